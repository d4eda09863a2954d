/* Stand-in for the AppLovin MAX SDK: handed to SdkInitializationListener. */
package com.applovin.sdk;

/**
 * Has no members, unlike the SDK's configuration.
 */
public class AppLovinSdkConfiguration {
}
