/*
 * Tests the update check that app screens run on start against a real HttpServer bound to the
 * address in update_url. The first test serves a newer version and checks that the dialog appears,
 * that its positive button opens link_app, and that on a second screen its negative button
 * dismisses it. The second test serves the same version and then no server at all, and checks that
 * no dialog appears. The last test calls ConsentManager.isNewer directly with worked version
 * pairs.
 */
package com.dalvevan.drum2.update;

import static com.dalvevan.drum2.TestSupport.answerLatestDialog;
import static com.dalvevan.drum2.TestSupport.idle;
import static com.dalvevan.drum2.TestSupport.start;
import static com.dalvevan.drum2.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dalvevan.drum2.Drum.DrumMainActivity_S1;
import com.dalvevan.drum2.MainActivity1;
import com.dalvevan.drum2.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private HttpServer server;
    /**
     * Counts the answers sent. The handler runs on the server's thread while the test reads the
     * count on its own, hence the atomic.
     */
    private final AtomicInteger answered = new AtomicInteger();

    /** A loopback server at update_url's address that answers the given version. */
    private void serveLatestVersion(String version) throws IOException {
        // The server must bind exactly the host and port the app requests. If update_url has no
        // port, getPort gives -1 and InetSocketAddress throws.
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.update_url));
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            // The trailing newline means the app's check must trim what it reads. For 1.2, the
            // body is four bytes, which is also the declared length.
            byte[] body = (version + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Counted only after the exchange is closed, so a waiter that sees 1 knows the full
            // body was sent.
            answered.incrementAndGet();
        });
        server.start();
    }

    @After
    public void stopServer() {
        if (server != null) {
            // Stopping with no delay frees the port, so the next test can bind the same address.
            server.stop(0);
        }
    }

    @Test
    public void newerVersionBringsTheUpdateDialog() throws Exception {
        serveLatestVersion("1.2");
        MainActivity1 kit = start(MainActivity1.class);
        // The dialog comes only after the background check has finished, so the test polls for it
        // instead of checking once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Please Update to new Version to continue use",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        Intent update = shadowOf(kit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(kit.getString(R.string.link_app), update.getDataString());

        // Cleared so that the wait below only ends on a dialog raised by the second screen.
        ShadowDialog.reset();
        start(DrumMainActivity_S1.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameVersionOrUnreachableServerShowsNothing() throws Exception {
        serveLatestVersion("1.0");
        start(MainActivity1.class);
        waitFor(() -> answered.get() == 1);
        // The wait proves the answer went out. The sleep and idle then give the app time to read
        // it and to post a dialog, if it were going to.
        Thread.sleep(300);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // With no server, the request fails. Setting the field to null keeps stopServer from
        // stopping the server again.
        server.stop(0);
        server = null;
        start(MainActivity1.class);
        Thread.sleep(300);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void versionsCompareAsDottedNumbersPartByPart() {
        // 10 beats 9 as a number, although 1.10 sorts before 1.9 as text. 1.0.1 is newer than 1.0,
        // while 1 is not newer than 1.0, so a missing part acts as 0 and only a larger part makes
        // a version newer.
        assertTrue(ConsentManager.isNewer("1.10", "1.9"));
        assertTrue(ConsentManager.isNewer("1.0.1", "1.0"));
        assertFalse(ConsentManager.isNewer("1", "1.0"));
        assertFalse(ConsentManager.isNewer("0.9.9", "1.0"));
    }
}
