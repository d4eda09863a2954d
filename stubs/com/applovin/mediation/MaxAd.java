/* Stand-in for the AppLovin MAX SDK: a served ad (none is served here). */
package com.applovin.mediation;

/**
 * Declares no methods, unlike the SDK's MaxAd.
 */
public interface MaxAd {
}
