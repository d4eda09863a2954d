/*
 * Builds a song picker dialog from SongLoader's list. A load that throws shows the same empty
 * message as a store with no songs. A tap passes the chosen song's path to the hosting activity,
 * which must implement AppEventListener.
 */
package com.dalvevan.drum2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * Lists the device's songs by title. A pick goes to the host's AppEventListener and closes the
 * dialog.
 */
public class MusicDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<Song> songs;
        try {
            songs = SongLoader.loadSongs(getActivity(), -1);
        } catch (Exception e) {
            songs = new ArrayList<>();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Songs");
        if (songs.isEmpty()) {
            builder.setMessage("No songs found");
            return builder.create();
        }
        String[] titles = new String[songs.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = songs.get(i).getTitle();
        }
        // songs is reassigned in the catch, so it is not effectively final; this final alias lets
        // the click lambda capture it, and its index order matches titles.
        final ArrayList<Song> pickable = songs;
        // setItems dismisses the dialog after the click.
        builder.setItems(titles, (dialog, which) ->
                ((AppEventListener) getActivity()).onMusicSelected(pickable.get(which).getPath()));
        return builder.create();
    }
}
