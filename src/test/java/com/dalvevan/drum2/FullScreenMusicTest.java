/*
 * Robolectric tests of the full-screen kits' song button, which opens MusicDialogFragment over a
 * seeded media store. A pick must dismiss the dialog, start a looping MediaPlayer and spin the
 * button. The next tap must release the player and stop the spin, and an empty store must give the
 * dialog's no-songs message.
 */
package com.dalvevan.drum2;

import static com.dalvevan.drum2.TestSupport.idle;
import static com.dalvevan.drum2.TestSupport.mediaStore;
import static com.dalvevan.drum2.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevan.drum2.Drum.DrumMainActivity_S1;
import com.dalvevan.drum2.Drum.DrumMainActivity_S2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FullScreenMusicTest {

    @Test
    public void pickedSongLoopsWithTheButtonTurningUntilTheNextTap() {
        TestSupport.SongsProvider store = mediaStore();
        // addSong returns the path the picker hands back, and only this path gets media info,
        // because ShadowMediaPlayer cannot prepare a source it has no info for.
        String groove = store.addSong("Groove.mp3", 200_000);
        store.addSong("Ballad.mp3", 200_000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(groove), new MediaInfo(200_000, 0));

        // The same store serves both screens, so each pass sees the same two songs.
        for (Class<? extends Activity> screen : Arrays.asList(DrumMainActivity_S1.class, DrumMainActivity_S2.class)) {
            Activity kit = start(screen);
            View button = kit.findViewById(R.id.btn_music_play);
            button.performClick();
            idle();
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            ListView songs = dialog.getListView();
            assertEquals(2, songs.getAdapter().getCount());
            // Groove is at index 1, so the click below picks the song that has media info.
            assertEquals("Groove", songs.getAdapter().getItem(1).toString());
            songs.performItemClick(songs.getAdapter().getView(1, null, songs), 1, 1);
            idle();
            assertFalse(dialog.isShowing());

            MediaPlayer player = ReflectionHelpers.getField(kit, "mediaPlayer");
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            assertTrue(player.isLooping());
            assertTrue(button.getAnimation() instanceof RotateAnimation);

            button.performClick();
            // END is the shadow's state after release, so the tap frees the player rather than
            // pausing it.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
            assertNull(button.getAnimation());
        }
    }

    @Test
    public void withoutSongsTheDialogSaysSo() {
        mediaStore();
        Activity kit = start(DrumMainActivity_S2.class);
        kit.findViewById(R.id.btn_music_play).performClick();
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No songs found", message.getText().toString());
    }
}
