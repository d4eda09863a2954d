/*
 * Robolectric tests of the launcher kits' song button and the Music1 picker screen it opens for a
 * result. The picker's tabs are covered one by one. They include the device song list with its
 * length filter, the loops playlist with per-row progress, and three web tabs that load fixed
 * links and pass downloads to DownloadManager. The permission, offline and leave paths are covered
 * too. Helpers here grant storage, switch ViewPager pages and find the fragment a tab shows.
 */
package com.dalvevan.drum2;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.dalvevan.drum2.TestSupport.answerLatestDialog;
import static com.dalvevan.drum2.TestSupport.assertStarted;
import static com.dalvevan.drum2.TestSupport.idle;
import static com.dalvevan.drum2.TestSupport.mediaStore;
import static com.dalvevan.drum2.TestSupport.start;
import static com.dalvevan.drum2.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicScreensTest {

    private static void grantStorage() {
        // Granted before the screen is built, since Music1 asks for storage on start and a denial
        // leaves it with no tabs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
    }

    private static <T extends Fragment> T fragment(Music1 music, Class<T> type) {
        // Searches every fragment the activity's manager holds; no match fails the test.
        for (Fragment fragment : music.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static Music1 showTab(Music1 music, int position) {
        ((ViewPager) music.findViewById(R.id.viewPager)).setCurrentItem(position);
        // Idling lets the pager create and attach the fragment for the new page before the caller
        // looks for it.
        idle();
        return music;
    }

    private static int musicIcon(Activity kit) {
        // Reads the resource id the icon was created from, which is how these tests tell ic_music
        // from ic_pause.
        return shadowOf(((ImageView) kit.findViewById(R.id.imgMusicFiles)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickedSongPlaysOnTheKitAndTheNextTapStopsIt() throws Exception {
        TestSupport.SongsProvider store = mediaStore();
        String beat = store.addSong("Beat.mp3", 180_000);
        store.addSong("Anthem.mp3", 240_000);
        store.addSong("Jingle.mp3", 20_000);
        grantStorage();

        MainActivity1 kit = start(MainActivity1.class);
        kit.findViewById(R.id.imgMusicFiles).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(kit).getNextStartedActivityForResult();
        // Request code 6 is the one the kit uses for the picker.
        assertEquals(6, pick.requestCode);
        assertEquals(Music1.class.getName(), pick.intent.getComponent().getClassName());

        // The picker is built from the captured intent so that its result can be handed back to
        // the kit by hand.
        Music1 music = Robolectric.buildActivity(Music1.class, pick.intent).setup().get();
        assertEquals(5, ((TabLayout) music.findViewById(R.id.tabs)).getTabCount());
        RecyclerView songs = fragment(music, SongListFragment1.class).getView().findViewById(R.id.recyclerViewSongs);
        // The adapter is attached only after the songs are loaded, hence the wait before counting
        // rows.
        waitFor(() -> songs.getAdapter() != null);
        idle();
        // The 20 s jingle is left out; the rest are sorted by name.
        assertEquals(2, songs.getAdapter().getItemCount());
        // Anthem sits at 0 and Beat at 1, so the row clicked is Beat.
        View beatRow = songs.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Beat", ((TextView) beatRow.findViewById(R.id.txtMusicName)).getText().toString());
        beatRow.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        assertEquals(beat, shadowOf(music).getResultIntent().getStringExtra("filePath"));
        assertTrue(music.isFinishing());

        // Media info is added before the result arrives, so the kit's player can prepare Beat at
        // 180 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beat), new MediaInfo(180_000, 0));
        shadowOf(kit).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(music).getResultIntent());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(kit.mediaPlayer).getState());
        assertEquals(R.drawable.ic_pause, musicIcon(kit));

        // A tap while playing stops the player and releases it, resets the icon and relaunches the
        // kit, killing the process.
        kit.findViewById(R.id.imgMusicFiles).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(kit.mediaPlayer).getState());
        assertEquals(R.drawable.ic_music, musicIcon(kit));
        assertStarted(MainActivity1.class, kit);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void songEndingByItselfLetsTheNextTapPickAgain() {
        String song = "/sdcard/Music/Short.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new MediaInfo(40_000, 0));
        songEndsThenTapPicks(start(MainActivity1.class), Music1.class, song);
        songEndsThenTapPicks(start(MainActivity2.class), Music2.class, song);
    }

    /**
     * Works for either launcher kit paired with its own picker class.
     */
    private static void songEndsThenTapPicks(Activity kit, Class<? extends Activity> picker, String song) {
        kit.findViewById(R.id.imgMusicFiles).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(kit).getNextStartedActivityForResult();
        // The result is delivered directly, so the picker screen itself is never built here.
        shadowOf(kit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("filePath", song));

        // Idling 41 s runs past the end of the 40 s song, so its completion has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals(R.drawable.ic_music, musicIcon(kit));
        kit.findViewById(R.id.imgMusicFiles).performClick();
        assertEquals(picker.getName(), shadowOf(kit).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Unlike the stop in the first test, a song that ended by itself sends the tap to the
        // picker with no restart or kill.
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void deniedStorageShowsNoTabs() {
        Music1 music = Robolectric.buildActivity(Music1.class).setup().get();
        // 154 is the code Music1 uses for its storage request; the denial is fed back with the
        // same code, leaving no tabs.
        assertEquals(154, shadowOf(music).getLastRequestedPermission().requestCode);
        music.onRequestPermissionsResult(154, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permissions denied.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TabLayout) music.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void noLongSongsShowsTheEmptyText() throws Exception {
        TestSupport.SongsProvider store = mediaStore();
        // The only song is 20 s long, below the length the list accepts, so the empty text must
        // appear.
        store.addSong("Jingle.mp3", 20_000);
        grantStorage();
        Music1 music = Robolectric.buildActivity(Music1.class).setup().get();
        View empty = fragment(music, SongListFragment1.class).getView().findViewById(R.id.txtNoSongFound);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The provider also confirms that every cursor it handed out was closed.
        assertTrue(store.allCursorsClosed());
    }

    @Test
    public void loopsTabPlaysTheTappedLoopAndMovesItsProgress() {
        grantStorage();
        Music1 music = showTab(Robolectric.buildActivity(Music1.class).setup().get(), 1);
        PlaylistFragment loops = fragment(music, PlaylistFragment.class);
        RecyclerView list = loops.getView().findViewById(R.id.recyclerView);
        // 33 rows, one per entry of the fragment's playlist.
        assertEquals(33, list.getAdapter().getItemCount());
        View player = loops.getView().findViewById(R.id.jcplayer);
        // The player view stays hidden until a loop is tapped.
        assertEquals(View.GONE, player.getVisibility());

        // Media info for the first loop's path, 100 s long, lets the shadow player run it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(loops.playlist.get(0).getPath()), new MediaInfo(100_000, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, player.getVisibility());
        // 10 s of 100 s is a fraction of about 0.1, which PlaylistAdapter scales to the bar; the
        // first row must reach at least 9 while the untapped row stays at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ProgressBar first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progressLoop);
        ProgressBar second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.progressLoop);
        assertTrue(first.getProgress() >= 9);
        assertEquals(0, second.getProgress());
    }

    @Test
    public void webTabsLoadTheirLinksAndHandDownloadsToDownloadManager() {
        grantStorage();
        Music1 music = Robolectric.buildActivity(Music1.class).setup().get();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) music.getSystemService(Context.DOWNLOAD_SERVICE));
        Class<?>[] tabs = {NetworkWebFragment.class, SecondWebFragment.class, ThirdWebFragment.class};
        int[] links = {R.string.link1, R.string.link2, R.string.link3};
        // Tabs 2 to 4 map to link1 to link3 in order.
        for (int i = 0; i < tabs.length; i++) {
            showTab(music, 2 + i);
            WebView web = fragment(music, tabs[i].asSubclass(Fragment.class)).getView().findViewById(R.id.webview);
            assertEquals(music.getString(links[i]), shadowOf(web).getLastLoadedUrl());
            shadowOf(web).getDownloadListener().onDownloadStart(
                    "https://example.org/files/loop" + i + ".mp3", "Agent", null, "audio/mpeg", 1000);
            // Requests accumulate across tabs, so after tab i there are i + 1.
            assertEquals(i + 1, downloads.getRequestCount());
            ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads.getRequest(i));
            // The download title is the last path segment of the URL.
            assertEquals("loop" + i + ".mp3", request.getTitle().toString());
            // A page's inline data download is not one DownloadManager can fetch: no crash, no request.
            shadowOf(web).getDownloadListener().onDownloadStart("data:text/plain,hi", "Agent", null, "text/plain", 2);
            assertEquals(i + 1, downloads.getRequestCount());
        }
        // Checked once, after all six attempts, so this is the text of the last toast shown.
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void indonesiaTabOfflineShowsTheNoNetworkDialog() {
        grantStorage();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Tab 2 checks connectivity when it is shown; offline it opens a dialog titled
        // R.string.con1.
        Music1 music = showTab(Robolectric.buildActivity(Music1.class).setup().get(), 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(music.getString(R.string.con1), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void shutdownWebTextAndBackLeadOutOfTheMusicScreen() {
        grantStorage();
        Music1 music = Robolectric.buildActivity(Music1.class).setup().get();
        music.findViewById(R.id.shutdown).performClick();
        assertEquals(music.getString(R.string.music),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // No keeps the screen and starts nothing; Yes goes to MainActivity1.
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(music).getNextStartedActivity());
        music.findViewById(R.id.shutdown).performClick();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertStarted(MainActivity1.class, music);

        // The web button views R.string.link3, the same link the third web tab loads.
        music.findViewById(R.id.web).performClick();
        Intent web = shadowOf(music).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(music.getString(R.string.link3), web.getDataString());

        // Back goes to MainActivity1 too.
        music.onBackPressed();
        assertStarted(MainActivity1.class, music);
    }
}
