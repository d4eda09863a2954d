/*
 * Collects the device's music MP3 tracks longer than 30 seconds from MediaStore, optionally for
 * one album, into a list of Song. The external volume is queried first, only when StorageUtils
 * reports it mounted, and the internal volume is queried every time; each result is sorted by
 * display name and appended in that order. Each Song gets the file name without its extension, the
 * artist, the file path and an album-art content URI. Any exception is caught, and the list built
 * up to that point is returned.
 */
package com.dalvevan.drum2;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

public class SongLoader {

    public static ArrayList<Song> loadSongs(Context context, int albumId) throws Exception {
        ArrayList<Song> musicData = new ArrayList<>();
        try {

            // The ID, album ID, artist, display name and file path are read back per row; the
            // album name is requested but not read.
            String[] proj = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA};
            // MediaStore DURATION is in milliseconds, so 30000 keeps only tracks longer than 30
            // seconds.
            String mSelectionClause = MediaStore.Audio.Media.IS_MUSIC + " != 0"
                    + " AND " + MediaStore.Audio.Media.MIME_TYPE + "= 'audio/mpeg'"
                    + " AND " + MediaStore.Audio.Media.DURATION + " > 30000";
            String[] mSelectionArgs = null;
            // An albumId of -1 means all albums. Otherwise, for example 7, the clause gains an
            // album-ID placeholder and the arguments become ["7"].
            if (albumId != -1) {
                mSelectionClause += " AND " + MediaStore.Audio.Media.ALBUM_ID + "=?";
                mSelectionArgs = new String[]{String.valueOf(albumId)};
            }


            if (StorageUtils.isExternalStorageMounted()) {
                System.out.println("Sd Card is available");
                // The same projection, selection and name ordering are used for both volumes, so
                // the two blocks differ only in the volume and album-art base URI.
                Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        proj, mSelectionClause, mSelectionArgs,
                        MediaStore.Audio.Media.DISPLAY_NAME + " ASC");


                System.out.println("Songs List " + cursor.getCount() + "External Storage");
                while (cursor.moveToNext()) {
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));

                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    System.out.println(id);
                    long albumsId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                    System.out.println("Albums Id External ..." + albumsId);

                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));

                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

                    // The album ID becomes the last path segment of the external album-art URI.
                    Uri coverUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumsId);
                    // Example: "Rock.mp3" has its last dot at 4 and becomes "Rock". A name whose
                    // only dot is at 0, such as ".track", keeps its full name.
                    int extensionStart = title.lastIndexOf('.');
                    if (extensionStart > 0) {
                        title = title.substring(0, extensionStart);
                    }

                    musicData.add(new Song(((int) id), title, artist, path, coverUri.toString(), false, false));
                }
                // The cursor is closed before the internal query opens a new one.
                cursor.close();
            } else {
                System.out.println("Sd card is not available");
            }

            // This runs whether or not external storage was queried, so internal tracks always
            // follow any external ones.
            Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
                    proj, mSelectionClause, mSelectionArgs,
                    MediaStore.Audio.Media.DISPLAY_NAME + " ASC");
            System.out.println("Songs List " + cursor.getCount() + "External Storage");
            while (cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));

                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                System.out.println(id);
                long albumsId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                System.out.println("Albums Id internal ..." + albumsId);

                String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));

                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

                // Internal tracks get their art URI from the internal album-art base, with the
                // album ID appended.
                Uri coverUri = ContentUris.withAppendedId(Uri.parse("content://media/internal/audio/albumart"), albumsId);
                int extensionStart = title.lastIndexOf('.');
                if (extensionStart > 0) {
                    title = title.substring(0, extensionStart);
                }

                musicData.add(new Song(((int) id), title, artist, path, coverUri.toString(), false, false));
            }
            cursor.close();
        } catch (Exception e) {

        }
        // When a query throws, this still returns whatever rows were added before the failure.
        return musicData;
    }
}
