/*
 * Tests the recording screen in this package through Robolectric. The first test follows
 * MainActivity1's record button to it, grants the microphone, and checks that one click of
 * btnRecord starts a mic-to-MPEG-4 recording into the app's Music folder and a second click saves
 * and releases it. The second test denies the permission and checks that a click only repeats the
 * denial toast. Both tests read the screen's private recorder field by reflection and poll with
 * waitFor, which idles the main looper between checks.
 */
package com.dalvevan.drum2.Record.app.main;

import static android.Manifest.permission.RECORD_AUDIO;
import static com.dalvevan.drum2.TestSupport.start;
import static com.dalvevan.drum2.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.widget.TextView;

import com.dalvevan.drum2.MainActivity1;
import com.dalvevan.drum2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    /**
     * Gives null until the screen has assigned its recorder field, so callers can poll it before
     * recording starts. The field name must match the activity's, or getField throws.
     */
    private static ShadowMediaRecorder recorderOf(MainActivity screen) {
        MediaRecorder recorder = ReflectionHelpers.getField(screen, "recorder");
        return recorder == null ? null : shadowOf(recorder);
    }

    @Test
    public void recordButtonOpensTheRecorderWhichRecordsIntoTheMusicFolder() throws Exception {
        MainActivity1 kit = start(MainActivity1.class);
        kit.findViewById(R.id.record).performClick();
        Intent open = shadowOf(kit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // Granted before the screen is built. The second test shows that the screen asks for the
        // microphone when it starts, so granting first lets recording proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
        // Built from the captured intent instead of started afresh, so the screen sees whatever
        // MainActivity1 put into it.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        screen.findViewById(R.id.btnRecord).performClick();
        // Both parts are checked because the field may be set before prepare and start have moved
        // the recorder into the recording state.
        waitFor(() -> recorderOf(screen) != null && recorderOf(screen).getState() == ShadowMediaRecorder.STATE_RECORDING);
        ShadowMediaRecorder recording = recorderOf(screen);
        assertEquals(MediaRecorder.AudioSource.MIC, recording.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.MPEG_4, recording.getOutputFormat());
        String path = recording.getOutputPath();
        assertTrue(path.startsWith(screen.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath()));

        screen.findViewById(R.id.btnRecord).performClick();
        TextView status = screen.findViewById(R.id.txtRecordStatus);
        // The second click stops recording, and the status line then names the same path the
        // recorder wrote to.
        waitFor(() -> status.getText().toString().equals("Saved: " + path));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recording.getState());
    }

    @Test
    public void withoutTheMicrophonePermissionNothingIsRecorded() throws Exception {
        MainActivity screen = start(MainActivity.class);
        // Reuses the screen's own request code, so the activity takes the denial as the answer to
        // its request.
        int request = shadowOf(screen).getLastRequestedPermission().requestCode;
        screen.onRequestPermissionsResult(request, new String[]{RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Microphone permission denied", ShadowToast.getTextOfLatestToast());
        // Cleared so that the next assertion can only pass on a toast raised by the click.
        ShadowToast.reset();

        screen.findViewById(R.id.btnRecord).performClick();
        assertEquals("Microphone permission denied", ShadowToast.getTextOfLatestToast());
        // Gives any background work time to create a recorder before the check that none exists.
        Thread.sleep(200);
        assertNull(recorderOf(screen));
    }
}
