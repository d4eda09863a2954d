/*
 * Records the microphone to AAC files in an MPEG-4 container, one file per start and stop pair.
 * Each tap flips the button and status text at once on the main thread, then posts startRecording
 * or stopRecording to recorderThread, which keeps the MediaRecorder calls off the UI. Failures and
 * the saved path come back through runOnUiThread. The posts run in tap order, so a stop finds the
 * recorder its start made, or null if that start failed.
 */
package com.dalvevan.drum2.Record.app.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvevan.drum2.MessageThread;
import com.dalvevan.drum2.R;

import java.io.File;
import java.io.IOException;

/**
 * Recorder screen. One button starts and stops recording the microphone to a new file in the
 * app's music folder. The MediaRecorder is only touched on recorderThread.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Compared only in onRequestPermissionsResult, to pick out the microphone request.
     */
    private static final int RECORD_REQUEST = 7;

    private MessageThread recorderThread;
    private MediaRecorder recorder;
    private Button recordButton;
    private TextView statusText;
    /** Set and read on the main thread only. */
    private File outputFile;
    /**
     * Tracks the button's state, not the recorder's: it turns true before the recorder has started
     * and goes back to false if startRecording fails.
     */
    private boolean isRecording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        recordButton = findViewById(R.id.btnRecord);
        statusText = findViewById(R.id.txtRecordStatus);
        recorderThread = new MessageThread("recorder");
        recordButton.setOnClickListener(v -> toggleRecording());
        if (!hasRecordPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_REQUEST);
        }
    }

    private boolean hasRecordPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    void toggleRecording() {
        // Checked on every tap because the request made in onCreate may have been denied.
        if (!hasRecordPermission()) {
            Toast.makeText(this, "Microphone permission denied", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isRecording) {
            // The millisecond timestamp keeps successive takes from overwriting one another in the
            // app-specific music folder.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "record_" + System.currentTimeMillis() + ".m4a");
            outputFile = file;
            isRecording = true;
            recordButton.setText("Stop");
            statusText.setText("Recording...");
            // The file is passed through the local, so the posted task records to this take's file
            // even if outputFile changes before it runs.
            recorderThread.post(() -> startRecording(file));
        } else {
            isRecording = false;
            recordButton.setText("Record");
            recorderThread.post(this::stopRecording);
        }
    }

    /** Runs on recorderThread. */
    private void startRecording(File file) {
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Setup failures of both kinds release the half-built recorder and null it, which
            // stopRecording reads as nothing to stop; the reset runs on the main thread because
            // isRecording and the views belong to it.
            recorder.release();
            recorder = null;
            runOnUiThread(() -> {
                isRecording = false;
                recordButton.setText("Record");
                statusText.setText("Recording failed: " + e.getMessage());
            });
        }
    }

    /** Runs on recorderThread. */
    private void stopRecording() {
        // Null when startRecording failed, so a stop after a failed start does nothing.
        if (recorder == null) {
            return;
        }
        recorder.stop();
        recorder.release();
        recorder = null;
        // outputFile is read inside the UI runnable, on the main thread that owns it.
        runOnUiThread(() -> statusText.setText("Saved: " + outputFile.getAbsolutePath()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which a cancelled request produces, counts as a denial.
        if (requestCode == RECORD_REQUEST && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "Microphone permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a take still running is stopped, so its file is closed before the thread quits.
        if (isRecording) {
            recorderThread.post(this::stopRecording);
        }
        // Posted, so the stop above runs before the thread's looper ends.
        recorderThread.post(recorderThread::quit2);
    }
}
