/* Stand-in for the AppLovin MAX SDK: the helpers do their real work. */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Posts the runnable to the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Holds only a height, while the SDK's Size also has a width.
     */
    public static class Size {
        private final int height;

        public Size(int height) {
            this.height = height;
        }

        /** In dp. */
        public int getHeight() {
            return height;
        }
    }
}
