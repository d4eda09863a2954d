/* Stand-in for the jcplayer library: a playback status, with the members the app calls. */
package com.example.jean.jcplayer.general;

import com.example.jean.jcplayer.model.JcAudio;

public class JcStatus {
    private final long currentPosition;
    private final long duration;
    private final JcAudio jcAudio;

    public JcStatus(long currentPosition, long duration, JcAudio jcAudio) {
        this.currentPosition = currentPosition;
        this.duration = duration;
        this.jcAudio = jcAudio;
    }

    /** Position in ms. */
    public long getCurrentPosition() {
        return currentPosition;
    }

    /** Duration in ms. */
    public long getDuration() {
        return duration;
    }

    /** The audio that plays. */
    public JcAudio getJcAudio() {
        return jcAudio;
    }
}
