package com.dalvevan.drum2;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.AppLovinSdkUtils;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.dalvevan.drum2.adapter.PlaylistAdapter;

import g.c.a.a.b;
import g.c.a.a.i.a;

import java.util.ArrayList;

/**
 * Shows a fixed list of drum tracks and a player view. It is passed to the player as a listener in
 * w(playlist, this), and only n forwards anything to the list.
 */
public class PlaylistFragment extends Fragment implements b {

    private static final String TAG = PlaylistFragment.class.getSimpleName();

    private PlaylistAdapter playlistAdapter;

    private JcPlayerView playerView;

    private RecyclerView recyclerView;

    ArrayList<a> playlist;

    /**
     * Logs the status, then turns it into a 0..1 progress value for the row identified by
     * jcStatus.c().
     */
    private void updateProgress(g.c.a.a.h.a jcStatus) {
        long duration = jcStatus.b();
        long currentPosition = jcStatus.a();

        Log.d(TAG, "Song duration = " + duration + "\n song position = " + currentPosition);

        // 1 - (duration - position) / duration equals position / duration. For example, duration
        // 200000 and position 50000 give 1 - 150000/200000 = 0.25. The float cast keeps the
        // division from truncating to 0. The update is posted to the UI thread because the adapter
        // changes RecyclerView rows.
        AppLovinSdkUtils.runOnUiThread(() -> playlistAdapter.updateProgress(jcStatus.c(), 1 - (float) (duration - currentPosition) / duration));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is not attached here and the layout root's
        // params are not applied.
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.frag2, null);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        playerView = v.findViewById(R.id.jcplayer);
        // Hidden until a row is tapped. The click listener in setupList makes it visible.
        playerView.setVisibility(View.GONE);



        // The list is rebuilt each time the view is created. The add order here is the order the
        // rows appear.
        playlist = new ArrayList<>();

        playlist.add(a.a("Blues 01", "https://docs.google.com/uc?export=download&id=1CnkBGn5-JubKGHhijS5SubUlhGTWsuYO"));
        playlist.add(a.a("Blues 02", "https://docs.google.com/uc?export=download&id=1ctmwKfvHjY_P1NYr5sMsimwxkCwB6ZiZ"));
        playlist.add(a.a("Country 01", "https://docs.google.com/uc?export=download&id=1lnwFbivHL4OUWNmvzKFEFYZrH6442pzR"));
        playlist.add(a.a("Country 02", "https://docs.google.com/uc?export=download&id=17rCuAMECeYfZxj_UYa1maIBtHe-34vDF"));
        playlist.add(a.a("Dubstep 01", "https://docs.google.com/uc?export=download&id=1LXKu5tz-kTvemTgJQ25rdjPCATbeCFr1"));
        playlist.add(a.a("Dubstep 02", "https://docs.google.com/uc?export=download&id=1xcLy6ZqUoz3vDQX0RrXPczvaRytkzjja"));
        playlist.add(a.a("Funk 01", "https://docs.google.com/uc?export=download&id=17fV-kzDemTPFzsbWikT13CmUrcAyv6uh"));
        playlist.add(a.a("Funk 02", "https://docs.google.com/uc?export=download&id=1Puh6b4Qncat8tSYCaWHD2F5zKV6bSiFW"));
        playlist.add(a.a("Gospel 01", "https://docs.google.com/uc?export=download&id=1bipTXWE6j2ongdD7qWa-p94BsZO5MTFp"));
        playlist.add(a.a("Gospel 02", "https://docs.google.com/uc?export=download&id=1PZdRCxlal6PL1gS82IFabQoAYTFXFBUS"));
        playlist.add(a.a("Hard rock 01", "https://docs.google.com/uc?export=download&id=1QflqWcz0j1pvvsCjjbnsB6ZfIxI0hNHL"));
        playlist.add(a.a("Hard rock 02", "https://docs.google.com/uc?export=download&id=1pPjyYp8Jf9gUWe5aNYe7iGVA2MvpLdse"));
        playlist.add(a.a("Heavy metal 01", "https://docs.google.com/uc?export=download&id=1F_Vz6LidBdkHLpOIVGxJJGBWXiSRUQS5"));
        playlist.add(a.a("Heavy metal 02", "https://docs.google.com/uc?export=download&id=1NVu6z8W6e6lMMarGBI2ecDArrcZ38eyg"));
        playlist.add(a.a("Heavy metal 03", "https://docs.google.com/uc?export=download&id=1cUYJSgz-5BbRePB2YeuGgYcI3xof4eAr"));
        playlist.add(a.a("Hip hop 01", "https://docs.google.com/uc?export=download&id=1pTaBMeHQwDE-EnC1vq-Zm3eEgz3OrWU0"));
        playlist.add(a.a("Hip hop 02", "https://docs.google.com/uc?export=download&id=1SEeHuJ09feRNkDiAY_YNH7rQwn715aoc"));
        playlist.add(a.a("House 01", "https://docs.google.com/uc?export=download&id=1k_CdRDPp0hRpllb5zSXeCwHjd8S-REHZ"));
        playlist.add(a.a("House 02", "https://docs.google.com/uc?export=download&id=1eDQj55tgBCcoOxwQ7HG9u5Lvfb4JQN1-"));
        playlist.add(a.a("Latin 01", "https://docs.google.com/uc?export=download&id=1_TsARumX9L_uuoFB2Y1RkRO-7nnaYuz0"));
        playlist.add(a.a("Latin 02", "https://docs.google.com/uc?export=download&id=1X2BA-UhQ4iX88b47FiWbCZ-rtBZo5Ga_"));
        playlist.add(a.a("Pop 01", "https://docs.google.com/uc?export=download&id=1PJG_YqqG3MbysYxd47qgjFy7X6lrsh6O"));
        playlist.add(a.a("Pop 02", "https://docs.google.com/uc?export=download&id=1Mskpup4co1xlCMvYKXvKxAyssQnkmWj3"));
        playlist.add(a.a("Pop 03", "https://docs.google.com/uc?export=download&id=1RUJqg94XjVwdl7DlAWN4Q8lt4_ntFch9"));
        playlist.add(a.a("Reggae 01", "https://docs.google.com/uc?export=download&id=1OSDIrta5vYP7ooiYjrlBTeLw5N0LJp6l"));
        playlist.add(a.a("Reggae 02", "https://docs.google.com/uc?export=download&id=1jaGOKiUPCvQv-1MG6wl1D1f41pFx0KAv"));
        playlist.add(a.a("Rock 01", "https://docs.google.com/uc?export=download&id=1z6ML-2YfNlkukMYYwfDrqGZCkQEpK9d-"));
        playlist.add(a.a("Rock 02", "https://docs.google.com/uc?export=download&id=1DCBWsQafxeZb4umjqOqtbrcdwRBmkiXH"));
        playlist.add(a.a("Rock 03", "https://docs.google.com/uc?export=download&id=1rBtJoEl84HSUDRMdL7Ss6CWx0UvFZyHj"));
        playlist.add(a.a("Rock 04", "https://docs.google.com/uc?export=download&id=1zGSKtqu_TlOCtB_EEokkVYEycgmgfTMj"));
        playlist.add(a.a("Synth 01", "https://docs.google.com/uc?export=download&id=1LEavWPA1JdQMGAM7Zyc1HTaEKaAgtNHZ"));
        playlist.add(a.a("Synth 02", "https://docs.google.com/uc?export=download&id=1rc3GroDrg7bgxwnRI6EYYY3EgCUTYlXC"));
        playlist.add(a.a("Synth 03", "https://docs.google.com/uc?export=download&id=1-XExFYsQ9lHpXMfVL7AYTpyZjMiGv8dI"));





        // setupList builds the adapter from playerView.getMyPlaylist(), so the player must receive
        // the list before that call.
        playerView.w(playlist, this);
        setupList();

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerView.y();
    }

    @Override
    public void onPause() {
        super.onPause();
        playerView.s();
    }

    /**
     * Adapter positions index playerView.getMyPlaylist(), so a tapped position selects the same
     * entry the row shows.
     */
    protected void setupList() {
        playlistAdapter = new PlaylistAdapter(playerView.getMyPlaylist());
        playlistAdapter.setOnItemClickListener(position -> {
            playerView.C(playerView.getMyPlaylist().get(position));

            playerView.setVisibility(View.VISIBLE);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(playlistAdapter);
        ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Left empty, so this status event has no effect on the list.
     */
    @Override
    public void g(g.c.a.a.h.a jcStatus) {

    }

    /**
     * The only status callback acted on here. It drives the per-row progress.
     */
    @Override
    public void n(g.c.a.a.h.a jcStatus) {
        updateProgress(jcStatus);
    }

    @Override
    public void b(g.c.a.a.h.a jcStatus) {

    }

    @Override
    public void f(Throwable throwable) {

    }

    @Override
    public void l() {

    }

    @Override
    public void j(g.c.a.a.h.a jcStatus) {

    }

    @Override
    public void t(g.c.a.a.h.a jcStatus) {

    }

    @Override
    public void r(g.c.a.a.h.a jcStatus) {

    }
}
