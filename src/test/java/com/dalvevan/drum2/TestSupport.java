/*
 * Gives the tests one way to drive Robolectric's paused main looper. idle advances its clock a
 * little, start and answerLatestDialog call it after acting, and waitFor keeps calling it while
 * background work finishes. touchPad turns a pad's layout margins into a window touch. mediaStore
 * registers SongsProvider under the media authority, so the app's MediaStore queries run as SQL
 * against in-memory tables that tests fill with addSong.
 */
package com.dalvevan.drum2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers shared by the tests: the main looper, pad touches and a MediaStore of songs. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs what is due on the main looper, with a little clock for layout and posted work. */
    public static void idle() {
        // idleFor moves the looper clock forward by 20 ms and runs everything due by then. A post
        // delayed by 100 ms therefore needs five calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Creates, starts and shows a screen the way the launcher does. */
    public static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, postCreate, resume and makes the window visible. The idle that
        // follows runs work those steps posted, such as layout.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Asserts that the next screen the activity started is the given one. */
    public static void assertStarted(Class<? extends Activity> screen, Activity from) {
        // getNextStartedActivity removes the intent it returns, so two calls check two successive
        // starts. When nothing was started, it gives null and this fails with a
        // NullPointerException, not an assertion message.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks a button of the newest appcompat dialog and lets its handler run. */
    public static void answerLatestDialog(int which) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // The click only queues the dialog's follow-up work; idle runs it before the caller checks
        // results.
        idle();
    }

    /** Keeps the main looper running until work done on other threads shows. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks at most 250 times, with a 20 ms sleep and 20 ms of looper clock each time, so it
        // gives up after about five seconds. The condition is then evaluated once more for the
        // assertion message.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** A finger down on the middle of a pad, in the fullscreen window's coordinates. */
    public static void touchPad(Activity activity, View pad) {
        // The pad must have RelativeLayout params with explicit pixel width and height. A negative
        // MATCH_PARENT or WRAP_CONTENT value would move the point off the pad.
        RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) pad.getLayoutParams();
        float x = place.leftMargin + place.width / 2f;
        // The margins are relative to the pads' layout, while the event is in window coordinates,
        // so relativeLayout1's height is added. For example, topMargin 200, height 100 and a
        // 50-pixel relativeLayout1 give y = 300.
        float y = place.topMargin + place.height / 2f + activity.findViewById(R.id.relativeLayout1).getHeight();
        // Goes straight to the activity's onTouchEvent, skipping view dispatch, so only the
        // activity's own handling of the coordinates sees it.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Registers a MediaStore whose audio tables evaluate the app's queries, with external storage mounted. */
    public static SongsProvider mediaStore() {
        // Mounted first, so app code that checks the storage state goes on to query the store.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Robolectric.setupContentProvider(SongsProvider.class, "media");
    }

    /** content://media/{external,internal}/audio/media, each an in-memory SQLite table. */
    public static class SongsProvider extends ContentProvider {
        /**
         * Set in onCreate, which setupContentProvider calls before returning the provider.
         */
        private SQLiteDatabase db;
        /**
         * Keeps every cursor query has handed out, so allCursorsClosed can check them. The list
         * only grows.
         */
        private final java.util.List<Cursor> cursors = new java.util.ArrayList<>();

        /** True once every cursor this store handed out has been closed. */
        public boolean allCursorsClosed() {
            return cursors.stream().allMatch(Cursor::isClosed);
        }

        @Override
        public boolean onCreate() {
            // A null path makes SQLite keep the database in memory, so each registered provider
            // starts empty.
            db = SQLiteDatabase.create(null);
            for (String volume : new String[]{"external", "internal"}) {
                // Only the columns the app's queries use. Both volumes get a table, but addSong
                // fills only external, so queries on internal return empty cursors.
                db.execSQL("CREATE TABLE " + volume + " (_id INTEGER PRIMARY KEY, album_id INTEGER, album TEXT,"
                        + " artist TEXT, _display_name TEXT, _data TEXT, is_music INTEGER, mime_type TEXT, duration INTEGER)");
            }
            return true;
        }

        /** Adds an mp3 song on external storage and returns its path. */
        public String addSong(String fileName, long durationMs) {
            ContentValues song = new ContentValues();
            song.put("album_id", 1);
            song.put("album", "Album");
            song.put("artist", "Artist");
            song.put("_display_name", fileName);
            song.put("_data", "/sdcard/Music/" + fileName);
            song.put("is_music", 1);
            song.put("mime_type", "audio/mpeg");
            song.put("duration", durationMs);
            // _id is an INTEGER PRIMARY KEY, so SQLite numbers rows itself. Adding the same file
            // name twice gives two rows.
            db.insert("external", null, song);
            return "/sdcard/Music/" + fileName;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = db.query(uri.getPathSegments().get(0), projection, selection, selectionArgs, null, null, sortOrder);
            cursors.add(cursor);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The store is read-only: getType and insert give null, and delete and update report
            // zero rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
