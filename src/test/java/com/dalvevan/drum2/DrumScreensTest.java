/*
 * Robolectric tests for the two launcher kits and the two full-screen kits. They cover pad sounds
 * and the hi-hat choke, the buttons that swap screens, the restart and store dialogs, the
 * no-network notice and the back-press interstitial. A SoundPool shadow registered through @Config
 * counts stop calls next to Robolectric's own playback record. Private fields such as soundPool
 * and interstitialAd are reached by reflection, and shared steps come from TestSupport.
 */
package com.dalvevan.drum2;

import static com.dalvevan.drum2.TestSupport.answerLatestDialog;
import static com.dalvevan.drum2.TestSupport.assertStarted;
import static com.dalvevan.drum2.TestSupport.idle;
import static com.dalvevan.drum2.TestSupport.start;
import static com.dalvevan.drum2.TestSupport.touchPad;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvevan.drum2.Drum.DrumMainActivity_S1;
import com.dalvevan.drum2.Drum.DrumMainActivity_S2;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DrumScreensTest.StopRecordingSoundPool.class)
public class DrumScreensTest {

    /** Records SoundPool.stop, which Robolectric leaves silent. */
    @Implements(SoundPool.class)
    public static class StopRecordingSoundPool extends ShadowSoundPool {
        /**
         * Stream ids passed to stop, in call order; checkPads only looks at how many there are.
         */
        final List<Integer> stopped = new ArrayList<>();

        @Implementation
        protected void stop(int streamId) {
            stopped.add(streamId);
        }
    }

    private static Intent nextStarted(Activity activity) {
        // Each call consumes the next started intent, so a null result means nothing more was
        // launched.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherShowsTheKitButtonsAndAnimatedBackground() {
        MainActivity1 activity = start(MainActivity1.class);
        ViewGroup pads = activity.findViewById(R.id.parent);
        assertEquals(14, pads.getChildCount());
        assertTrue(((AnimationDrawable) pads.getBackground()).isRunning());
        for (int id : new int[]{R.id.imgToggle, R.id.putar, R.id.imgMusicFiles, R.id.fullscreen, R.id.cachex, R.id.record}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The banner stand-ins never fill, so the AppLovin banner place stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.iklan).getVisibility());
    }

    @Test
    public void padsPlayTheirSamplesAndClosedHiHatStopsTheOpenOne() {
        // Child indexes of the open and closed hi-hat in each screen's pad order; the snare is 3.
        checkPads(start(MainActivity1.class), 10, 11);
        checkPads(start(MainActivity2.class), 9, 10);
        checkPads(start(DrumMainActivity_S1.class), 10, 11);
        checkPads(start(DrumMainActivity_S2.class), 9, 10);
    }

    /**
     * Touches the snare, then the open and the closed hi-hat. It works on any kit screen with a
     * soundPool field and pads under R.id.parent.
     */
    private static void checkPads(Activity activity, int openHiHat, int closedHiHat) {
        ViewGroup pads = activity.findViewById(R.id.parent);
        // The shadow is taken from this activity's own pool, so the counts cover only this
        // screen's sounds.
        SoundPool soundPool = ReflectionHelpers.getField(activity, "soundPool");
        StopRecordingSoundPool sounds = Shadow.extract(soundPool);

        touchPad(activity, pads.getChildAt(3));
        assertTrue(sounds.wasResourcePlayed(R.raw.a10snare));
        assertNotNull(pads.getChildAt(3).getAnimation());
        // A snare hit must not stop anything, so the single stop later can only come from the
        // closed hi-hat.
        assertTrue(sounds.stopped.isEmpty());

        touchPad(activity, pads.getChildAt(openHiHat));
        assertTrue(sounds.wasResourcePlayed(R.raw.a8openhh));
        touchPad(activity, pads.getChildAt(closedHiHat));
        assertTrue(sounds.wasResourcePlayed(R.raw.a1closehh));
        assertNotNull(pads.getChildAt(closedHiHat).getAnimation());
        // Exactly one stop: the closed hi-hat cutting off the open one that was just played.
        assertEquals(1, sounds.stopped.size());
        // One playback per touch, 3 in all, so no pad fires twice or sets off another sample.
        assertEquals(3, sounds.getResourcePlaybacks(R.raw.a10snare).size()
                + sounds.getResourcePlaybacks(R.raw.a8openhh).size() + sounds.getResourcePlaybacks(R.raw.a1closehh).size());
    }

    @Test
    public void swapAndFullscreenButtonsStartTheOtherScreens() {
        MainActivity1 main1 = start(MainActivity1.class);
        // Swapping kits starts the other launcher and kills the process; fullscreen then starts
        // the matching full-screen kit.
        main1.findViewById(R.id.putar).performClick();
        assertStarted(MainActivity2.class, main1);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        main1.findViewById(R.id.fullscreen).performClick();
        assertStarted(DrumMainActivity_S1.class, main1);

        MainActivity2 main2 = start(MainActivity2.class);
        main2.findViewById(R.id.putar).performClick();
        assertStarted(MainActivity1.class, main2);
        main2.findViewById(R.id.fullscreen).performClick();
        assertStarted(DrumMainActivity_S2.class, main2);

        DrumMainActivity_S1 s1 = start(DrumMainActivity_S1.class);
        s1.findViewById(R.id.putar).performClick();
        assertStarted(DrumMainActivity_S2.class, s1);
        DrumMainActivity_S2 s2 = start(DrumMainActivity_S2.class);
        s2.findViewById(R.id.putar).performClick();
        assertStarted(DrumMainActivity_S1.class, s2);
    }

    @Test
    public void restartDialogYesRelaunchesTheScreenAndNoOnlyCloses() {
        MainActivity1 main1 = start(MainActivity1.class);
        main1.findViewById(R.id.cachex).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main1.getString(R.string.delay), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No only dismisses the dialog and starts nothing.
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(nextStarted(main1));

        main1.findViewById(R.id.cachex).performClick();
        // Yes relaunches the same class; this tap opens a fresh dialog because the first one was
        // dismissed.
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertStarted(MainActivity1.class, main1);

        DrumMainActivity_S2 s2 = start(DrumMainActivity_S2.class);
        // The full-screen kit opens the same dialog from R.id.alert instead of R.id.cachex.
        s2.findViewById(R.id.alert).performClick();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertStarted(DrumMainActivity_S2.class, s2);
    }

    @Test
    public void storeDialogOpensLainnyaRatingAndEmail() {
        MainActivity2 main2 = start(MainActivity2.class);
        main2.findViewById(R.id.imgToggle).performClick();
        Dialog store = ShadowDialog.getLatestDialog();
        // A framework AlertDialog whose own views include btn2, give_rate and btn3.
        assertTrue(store instanceof AlertDialog);

        store.findViewById(R.id.btn2).performClick();
        // btn2 opens Back_Interstitial_lovin, and give_rate views R.string.link_app.
        assertStarted(Back_Interstitial_lovin.class, main2);
        store.findViewById(R.id.give_rate).performClick();
        Intent rate = nextStarted(main2);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(main2.getString(R.string.link_app), rate.getDataString());

        // No mail app: a toast instead of a crash.
        shadowOf(main2.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, and the screen turns that into the toast.
        store.findViewById(R.id.btn3).performClick();
        assertEquals("Error to open email app", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(main2));

        // Registering an activity with a SENDTO filter for mailto lets the same tap resolve and
        // start the email intent.
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(main2.getPackageManager()).addActivityIfNotPresent(mailApp);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(main2.getPackageManager()).addIntentFilterForActivity(mailApp, mailto);
        store.findViewById(R.id.btn3).performClick();
        Intent email = nextStarted(main2);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // Only the address and the start of the query are fixed; the subject text is not checked.
        assertTrue(email.getDataString().startsWith(main2.getString(R.string.email) + "?cc=&subject="));
    }

    @Test
    public void lainnyaScreenShowsItsLayoutAndBackLeaves() {
        Back_Interstitial_lovin lainnya = start(Back_Interstitial_lovin.class);
        ViewGroup content = lainnya.findViewById(android.R.id.content);
        // The first child of the layout's root holds the screen title.
        assertEquals("Lainnya", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        lainnya.onBackPressed();
        assertTrue(lainnya.isFinishing());
    }

    @Test
    public void fullScreenKitWithoutNetworkSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cut before start, because the kit checks connectivity while it starts up.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DrumMainActivity_S1 s1 = start(DrumMainActivity_S1.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No internet connection", shadowOf(dialog).getTitle().toString());
        assertEquals(s1.getString(R.string.iklan_alert), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void interstitialsNeverFillAndBackShowsOneThatIsReady() {
        DrumMainActivity_S1 s1 = start(DrumMainActivity_S1.class);
        // Null after start shows that no interstitial loaded in the test environment.
        assertNull(ReflectionHelpers.getField(s1, "interstitialAd"));
        boolean[] shown = {false};
        // An anonymous ad placed in the field makes back find a ready interstitial; its show only
        // flags that it was called.
        ReflectionHelpers.setField(s1, "interstitialAd", new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0] = true;
            }
        });
        s1.onBackPressed();
        assertTrue(shown[0]);
        // Back both shows the ready ad and finishes the screen.
        assertTrue(s1.isFinishing());
    }
}
