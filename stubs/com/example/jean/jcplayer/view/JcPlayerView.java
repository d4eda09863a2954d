/*
 * Stand-in for the jcplayer library (not served here): a small player view that streams a
 * playlist entry with MediaPlayer and reports its progress. Only the members the app calls.
 */
package com.example.jean.jcplayer.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;

public class JcPlayerView extends LinearLayout {
    private static final String CHANNEL = "jcplayer";
    private static final long REPORT_INTERVAL_MS = 1000;

    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<JcAudio> playlist = new ArrayList<>();
    private JcPlayerManagerListener listener;
    private MediaPlayer player;
    private JcAudio current;

    /** Reports the position while the player runs. */
    private final Runnable progressReport = new Runnable() {
        @Override
        public void run() {
            listener.onTimeChanged(new JcStatus(player.getCurrentPosition(), player.getDuration(), current));
            handler.postDelayed(this, REPORT_INTERVAL_MS);
        }
    };

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        addView(titleView);
    }

    /** Keeps the playlist and the listener that gets the reports. */
    public void initPlaylist(ArrayList<JcAudio> list, JcPlayerManagerListener listener) {
        this.playlist = list;
        this.listener = listener;
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    /** Streams the audio's URL; a failure stops the player and goes to onJcpError. */
    public void playAudio(JcAudio audio) {
        kill();
        current = audio;
        titleView.setText(audio.getTitle());
        player = new MediaPlayer();
        // Of the listener's methods, only onTimeChanged and onJcpError are ever called. The
        // library also reports prepared, playing, paused, continued, stopped and completed audio.
        player.setOnPreparedListener(mp -> {
            mp.start();
            handler.post(progressReport);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            fail(new IOException("Playback error " + what + " for " + audio.getPath()));
            return true;
        });
        try {
            player.setDataSource(audio.getPath());
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
    }

    private void fail(Throwable error) {
        kill();
        listener.onJcpError(error);
    }

    /** Stops and releases the player. */
    public void kill() {
        handler.removeCallbacks(progressReport);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Posts a plain notification naming what plays. */
    public void createNotification() {
        // Posts a title-only notification, without the playback controls the library's
        // notification offers.
        if (player == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Player", NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(1, new NotificationCompat.Builder(getContext(), CHANNEL)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(current.getTitle())
                .build());
    }
}
