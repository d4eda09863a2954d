/*
 * Lists a fixed set of drum tracks, streamed from URLs, and plays the one the user taps in a
 * JcPlayerView. The track list goes to the player first, and the RecyclerView adapter is then
 * built on the player's own copy, so a row position maps directly to a player entry. The player is
 * hidden until the first tap. Time ticks from the player become progress updates on the matching
 * row, posted to the UI thread. The player is killed when the fragment is destroyed, and asked for
 * its notification on each pause.
 */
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
import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.dalvevan.drum2.adapter.PlaylistAdapter;

import java.util.ArrayList;

/**
 * Shows a fixed list of drum tracks and a player view. It is passed to the player as a listener in
 * initPlaylist(playlist, this), and only onTimeChanged forwards anything to the list.
 */
public class PlaylistFragment extends Fragment implements JcPlayerManagerListener {

    private static final String TAG = PlaylistFragment.class.getSimpleName();

    /**
     * Created in setupList(), so it is null until onCreateView has run.
     */
    private PlaylistAdapter playlistAdapter;

    /**
     * Found in onCreateView and used by every lifecycle and click handler below.
     */
    private JcPlayerView playerView;

    private RecyclerView recyclerView;

    /**
     * Filled once per onCreateView. The player copy read in setupList() is what the list shows.
     */
    ArrayList<JcAudio> playlist;

    /**
     * Logs the status, then turns it into a 0..1 progress value for the row identified by
     * jcStatus.getJcAudio().
     */
    private void updateProgress(JcStatus jcStatus) {
        // Example: duration 200000 and position 50000 give 1 - 150000/200000 = 0.25.
        long duration = jcStatus.getDuration();
        long currentPosition = jcStatus.getCurrentPosition();

        Log.d(TAG, "Song duration = " + duration + "\n song position = " + currentPosition);

        // The adapter is touched on the UI thread through AppLovinSdkUtils.runOnUiThread, whatever
        // thread the player calls back on.
        AppLovinSdkUtils.runOnUiThread(() -> playlistAdapter.updateProgress(jcStatus.getJcAudio(), 1 - (float) (duration - currentPosition) / duration));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.frag2, null);
        recyclerView = v.findViewById(R.id.recyclerView);
        playerView = v.findViewById(R.id.jcplayer);
        // Stays gone until a row is tapped.
        playerView.setVisibility(View.GONE);



        // The order of the adds below is the order of the rows and of the player's playlist.
        playlist = new ArrayList<>();

        playlist.add(JcAudio.createFromURL("Blues 01", "https://docs.google.com/uc?export=download&id=1CnkBGn5-JubKGHhijS5SubUlhGTWsuYO"));
        playlist.add(JcAudio.createFromURL("Blues 02", "https://docs.google.com/uc?export=download&id=1ctmwKfvHjY_P1NYr5sMsimwxkCwB6ZiZ"));
        playlist.add(JcAudio.createFromURL("Country 01", "https://docs.google.com/uc?export=download&id=1lnwFbivHL4OUWNmvzKFEFYZrH6442pzR"));
        playlist.add(JcAudio.createFromURL("Country 02", "https://docs.google.com/uc?export=download&id=17rCuAMECeYfZxj_UYa1maIBtHe-34vDF"));
        playlist.add(JcAudio.createFromURL("Dubstep 01", "https://docs.google.com/uc?export=download&id=1LXKu5tz-kTvemTgJQ25rdjPCATbeCFr1"));
        playlist.add(JcAudio.createFromURL("Dubstep 02", "https://docs.google.com/uc?export=download&id=1xcLy6ZqUoz3vDQX0RrXPczvaRytkzjja"));
        playlist.add(JcAudio.createFromURL("Funk 01", "https://docs.google.com/uc?export=download&id=17fV-kzDemTPFzsbWikT13CmUrcAyv6uh"));
        playlist.add(JcAudio.createFromURL("Funk 02", "https://docs.google.com/uc?export=download&id=1Puh6b4Qncat8tSYCaWHD2F5zKV6bSiFW"));
        playlist.add(JcAudio.createFromURL("Gospel 01", "https://docs.google.com/uc?export=download&id=1bipTXWE6j2ongdD7qWa-p94BsZO5MTFp"));
        playlist.add(JcAudio.createFromURL("Gospel 02", "https://docs.google.com/uc?export=download&id=1PZdRCxlal6PL1gS82IFabQoAYTFXFBUS"));
        playlist.add(JcAudio.createFromURL("Hard rock 01", "https://docs.google.com/uc?export=download&id=1QflqWcz0j1pvvsCjjbnsB6ZfIxI0hNHL"));
        playlist.add(JcAudio.createFromURL("Hard rock 02", "https://docs.google.com/uc?export=download&id=1pPjyYp8Jf9gUWe5aNYe7iGVA2MvpLdse"));
        playlist.add(JcAudio.createFromURL("Heavy metal 01", "https://docs.google.com/uc?export=download&id=1F_Vz6LidBdkHLpOIVGxJJGBWXiSRUQS5"));
        playlist.add(JcAudio.createFromURL("Heavy metal 02", "https://docs.google.com/uc?export=download&id=1NVu6z8W6e6lMMarGBI2ecDArrcZ38eyg"));
        playlist.add(JcAudio.createFromURL("Heavy metal 03", "https://docs.google.com/uc?export=download&id=1cUYJSgz-5BbRePB2YeuGgYcI3xof4eAr"));
        playlist.add(JcAudio.createFromURL("Hip hop 01", "https://docs.google.com/uc?export=download&id=1pTaBMeHQwDE-EnC1vq-Zm3eEgz3OrWU0"));
        playlist.add(JcAudio.createFromURL("Hip hop 02", "https://docs.google.com/uc?export=download&id=1SEeHuJ09feRNkDiAY_YNH7rQwn715aoc"));
        playlist.add(JcAudio.createFromURL("House 01", "https://docs.google.com/uc?export=download&id=1k_CdRDPp0hRpllb5zSXeCwHjd8S-REHZ"));
        playlist.add(JcAudio.createFromURL("House 02", "https://docs.google.com/uc?export=download&id=1eDQj55tgBCcoOxwQ7HG9u5Lvfb4JQN1-"));
        playlist.add(JcAudio.createFromURL("Latin 01", "https://docs.google.com/uc?export=download&id=1_TsARumX9L_uuoFB2Y1RkRO-7nnaYuz0"));
        playlist.add(JcAudio.createFromURL("Latin 02", "https://docs.google.com/uc?export=download&id=1X2BA-UhQ4iX88b47FiWbCZ-rtBZo5Ga_"));
        playlist.add(JcAudio.createFromURL("Pop 01", "https://docs.google.com/uc?export=download&id=1PJG_YqqG3MbysYxd47qgjFy7X6lrsh6O"));
        playlist.add(JcAudio.createFromURL("Pop 02", "https://docs.google.com/uc?export=download&id=1Mskpup4co1xlCMvYKXvKxAyssQnkmWj3"));
        playlist.add(JcAudio.createFromURL("Pop 03", "https://docs.google.com/uc?export=download&id=1RUJqg94XjVwdl7DlAWN4Q8lt4_ntFch9"));
        playlist.add(JcAudio.createFromURL("Reggae 01", "https://docs.google.com/uc?export=download&id=1OSDIrta5vYP7ooiYjrlBTeLw5N0LJp6l"));
        playlist.add(JcAudio.createFromURL("Reggae 02", "https://docs.google.com/uc?export=download&id=1jaGOKiUPCvQv-1MG6wl1D1f41pFx0KAv"));
        playlist.add(JcAudio.createFromURL("Rock 01", "https://docs.google.com/uc?export=download&id=1z6ML-2YfNlkukMYYwfDrqGZCkQEpK9d-"));
        playlist.add(JcAudio.createFromURL("Rock 02", "https://docs.google.com/uc?export=download&id=1DCBWsQafxeZb4umjqOqtbrcdwRBmkiXH"));
        playlist.add(JcAudio.createFromURL("Rock 03", "https://docs.google.com/uc?export=download&id=1rBtJoEl84HSUDRMdL7Ss6CWx0UvFZyHj"));
        playlist.add(JcAudio.createFromURL("Rock 04", "https://docs.google.com/uc?export=download&id=1zGSKtqu_TlOCtB_EEokkVYEycgmgfTMj"));
        playlist.add(JcAudio.createFromURL("Synth 01", "https://docs.google.com/uc?export=download&id=1LEavWPA1JdQMGAM7Zyc1HTaEKaAgtNHZ"));
        playlist.add(JcAudio.createFromURL("Synth 02", "https://docs.google.com/uc?export=download&id=1rc3GroDrg7bgxwnRI6EYYY3EgCUTYlXC"));
        playlist.add(JcAudio.createFromURL("Synth 03", "https://docs.google.com/uc?export=download&id=1-XExFYsQ9lHpXMfVL7AYTpyZjMiGv8dI"));





        // Must run before setupList(), which reads playerView.getMyPlaylist(). This fragment is
        // also registered here as the player listener.
        playerView.initPlaylist(playlist, this);
        setupList();

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player together with the fragment, so playback does not outlive it.
        playerView.kill();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Asks the player for its notification each time the fragment leaves the foreground.
        playerView.createNotification();
    }

    protected void setupList() {
        // The adapter uses the player's list rather than the local one, so a clicked position
        // indexes the same entry that playAudio receives.
        playlistAdapter = new PlaylistAdapter(playerView.getMyPlaylist());
        // A tap plays the entry at that position and then shows the player view, which was hidden
        // in onCreateView.
        playlistAdapter.setOnItemClickListener(position -> {
            playerView.playAudio(playerView.getMyPlaylist().get(position));

            playerView.setVisibility(View.VISIBLE);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(playlistAdapter);
        ((androidx.recyclerview.widget.SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onPreparedAudio(JcStatus jcStatus) {

    }

    @Override
    public void onTimeChanged(JcStatus jcStatus) {
        // Called on each playback time change; the tick becomes a progress update for the row of
        // the audio that is playing.
        updateProgress(jcStatus);
    }

    @Override
    public void onPaused(JcStatus jcStatus) {

    }

    @Override
    public void onJcpError(Throwable throwable) {

    }

    @Override
    public void onCompletedAudio() {

    }

    @Override
    public void onContinueAudio(JcStatus jcStatus) {

    }

    @Override
    public void onPlaying(JcStatus jcStatus) {

    }

    @Override
    public void onStopped(JcStatus jcStatus) {

    }
}
