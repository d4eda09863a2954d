/*
 * Holds a track's title and file path. Of its seven constructor arguments, only those two are
 * kept.
 */
package com.dalvevan.drum2;

public class Song {
    public String title = "";
    public String path = "";

    public Song(int id, String title, String artist, String path, String coverUri, boolean playing, boolean selected) {
        this.title = title;
        this.path = path;
    }

    String getTitle() {
        return title;
    }

    String getPath() {
        return path;
    }
}
