/* Stand-in for the jcplayer library (not served here): the player's listener, with the members the app calls. */
package com.example.jean.jcplayer;

import com.example.jean.jcplayer.general.JcStatus;

public interface JcPlayerManagerListener {
    void onPreparedAudio(JcStatus status);

    /** Time advanced while playing. */
    void onTimeChanged(JcStatus status);

    void onPaused(JcStatus status);

    /** Playback failed. */
    void onJcpError(Throwable throwable);

    void onCompletedAudio();

    void onContinueAudio(JcStatus status);

    void onPlaying(JcStatus status);

    void onStopped(JcStatus status);
}
