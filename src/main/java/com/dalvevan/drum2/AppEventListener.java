/*
 * Callback through which MusicDialogFragment hands the picked song's path to its host.
 */
package com.dalvevan.drum2;

/**
 * Implemented by the full-screen drum activities that host MusicDialogFragment.
 */
public interface AppEventListener {
    void onMusicSelected(String path);
}
