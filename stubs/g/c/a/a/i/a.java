/* Stand-in for the jcplayer library: one playlist entry, under the names the app calls. */
package g.c.a.a.i;

public class a {
    private final String title;
    private final String url;

    private a(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public static a a(String title, String url) {
        return new a(title, url);
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
