/* Stand-in for the jcplayer library: a playback status, under the names the app calls. */
package g.c.a.a.h;

public class a {
    private final long position;
    private final long duration;
    private final g.c.a.a.i.a audio;

    public a(long position, long duration, g.c.a.a.i.a audio) {
        this.position = position;
        this.duration = duration;
        this.audio = audio;
    }

    /** Position in ms. */
    public long a() {
        return position;
    }

    /** Duration in ms. */
    public long b() {
        return duration;
    }

    /** The audio that plays. */
    public g.c.a.a.i.a c() {
        return audio;
    }
}
