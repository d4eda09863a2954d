/* Stand-in for Google Mobile Ads: the status handed to OnInitializationCompleteListener. */
package com.google.android.gms.ads.initialization;

/**
 * Empty here, unlike the library's getAdapterStatusMap.
 */
public interface InitializationStatus {
}
