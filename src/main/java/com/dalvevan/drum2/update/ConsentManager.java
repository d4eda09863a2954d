/*
 * Checks for a newer app version. with() wraps a context in a ConsentForm, setListener stores the
 * callback, and check starts a background thread. That thread reads the installed versionName,
 * fetches the first line of the update_url page and compares the two with isNewer. Only a newer
 * version reaches the listener, posted to the main looper; every failure along the way is logged
 * and dropped.
 */
package com.dalvevan.drum2.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalvevan.drum2.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Version check: reads the latest version name from R.string.update_url and tells the listener
 * when it is newer than the installed versionName.
 */
public class ConsentManager {

    public interface UpdateListener {
        void onUpdateAvailable(String latestVersion);
    }

    public static ConsentForm with(Context context) {
        return new ConsentForm(context);
    }

    public static class ConsentForm {
        private final Context context;
        private UpdateListener listener;

        ConsentForm(Context context) {
            this.context = context;
        }

        public void setListener(UpdateListener listener) {
            this.listener = listener;
        }

        /**
         * Fetches off the main thread and calls the listener on the main thread. A failed fetch
         * or a version that is not newer changes nothing.
         */
        public void check() {
            // The URL is read on the calling thread, while the network work runs on the new
            // thread, since Android forbids network calls on the main thread.
            String url = context.getString(R.string.update_url);
            Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    String latest = fetch(url);
                    if (isNewer(latest, installed)) {
                        // The listener is read when this runnable runs, so setListener must have
                        // been called by then.
                        mainHandler.post(() -> listener.onUpdateAvailable(latest));
                    }
                } catch (Exception e) {
                    // Also catches the NumberFormatException that isNewer throws for a non-numeric
                    // version, so such a page is only logged.
                    Log.d("ConsentManager", "Update check failed: " + e);
                }
            }, "update-check").start();
        }
    }

    /** The first line of the page. */
    static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Each timeout caps its phase at five seconds, so a server that does not answer ends the
        // check instead of holding the thread.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Dotted numbers compared part by part, a missing part counting as 0: 1.10 is newer than 1.9,
     * and 1.0 equals 1. A part that is not a number throws NumberFormatException.
     */
    static boolean isNewer(String latest, String installed) {
        String[] latestParts = latest.split("\\.");
        String[] installedParts = installed.split("\\.");
        // Example: 1.2.1 against 1.3 stops at the second part, where 2 < 3, and returns false
        // without reading the third.
        for (int i = 0; i < Math.max(latestParts.length, installedParts.length); i++) {
            int latestPart = i < latestParts.length ? Integer.parseInt(latestParts[i].trim()) : 0;
            int installedPart = i < installedParts.length ? Integer.parseInt(installedParts[i].trim()) : 0;
            if (latestPart != installedPart) {
                return latestPart > installedPart;
            }
        }
        return false;
    }
}
