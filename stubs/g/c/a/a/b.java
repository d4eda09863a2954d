/* Stand-in for the jcplayer library (not served here): the player's listener, under the names the app calls. */
package g.c.a.a;

import g.c.a.a.h.a;

public interface b {
    void g(a status);

    /** Time advanced while playing. */
    void n(a status);

    void b(a status);

    /** Playback failed. */
    void f(Throwable throwable);

    void l();

    void j(a status);

    void t(a status);

    void r(a status);
}
