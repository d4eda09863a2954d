/* Stand-in for the AppLovin MAX SDK: settings that have nothing to change here. */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    /**
     * Both setters discard their argument, while the SDK applies it.
     */
    public void setVerboseLogging(boolean verbose) {
    }

    public void setMuted(boolean muted) {
    }
}
