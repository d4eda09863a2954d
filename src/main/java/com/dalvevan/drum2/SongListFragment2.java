/*
 * Lists the songs returned by SongLoader.loadSongs as tappable rows inside a Music2 page.
 * onCreateView starts LoadSongsTask2, which fills the shared songs field off the main thread.
 * onPostExecute, on the main thread, shows either the no-song message or SongAdapter2. Tapping a
 * row hands that song's path, with isRecording false, back to the host activity's caller and
 * finishes the host.
 */
package com.dalvevan.drum2;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SongListFragment2 extends Fragment {
    RecyclerView recyclerView;
    ArrayList<Song> songs;
    TextView noSongText;
    Music2 activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frag1, null);
        // The host must be Music2 for this cast, since the row tap sets its result and finishes
        // it.
        activity = (Music2) getActivity();
        noSongText = view.findViewById(R.id.txtNoSongFound);
        recyclerView = view.findViewById(R.id.recyclerViewSongs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        new LoadSongsTask2().execute();
        return view;
    }

    class LoadSongsTask2 extends AsyncTask<String, String, String> {
        protected String doInBackground(String... strings) {
            try {
                // Exceptions are printed and swallowed, leaving songs unchanged (null on a first
                // load), which onPostExecute shows as the no-song message.
                songs = SongLoader.loadSongs(getActivity(), -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Null and empty lists are treated alike: the message becomes visible and no
            // adapter is set.
            if (songs == null || songs.size() <= 0) {
                noSongText.setVisibility(View.VISIBLE);
            } else {
                // GONE hides the message. The adapter is created only for a non-empty list, so its
                // size call never sees null.
                noSongText.setVisibility(View.GONE);
                recyclerView.setAdapter(new SongAdapter2());
            }
        }
    }

    class SongAdapter2 extends RecyclerView.Adapter<SongListFragment2.SongAdapter2.SongViewHolder> {

        public class SongViewHolder extends RecyclerView.ViewHolder {
            private TextView titleText;
            private SongViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.txtMusicName);
            }
        }

        @Override
        public void onBindViewHolder(SongViewHolder holder, int position) {
            // Reads songs by index, as getItemCount does, so the list must stay unchanged while
            // the adapter is attached.
            holder.titleText.setText(songs.get(position).getTitle());
            // The position captured here is the one from this bind. A recycled row gets a fresh
            // listener with its new position when it is rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Hand the chosen song back to the caller
                    Intent returnValIntentSound = new Intent();
                    returnValIntentSound.putExtra("filePath", songs.get(position).getPath());
                    returnValIntentSound.putExtra("isRecording", false);
                    activity.setResult(Activity.RESULT_OK, returnValIntentSound);
                    activity.finish();
                }
            });
        }

        @Override
        public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_list_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }
    }
}
