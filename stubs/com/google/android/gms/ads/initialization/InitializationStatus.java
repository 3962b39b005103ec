// Stand-in for Google Mobile Ads' InitializationStatus (not served): an empty status that
// AdsCore.initialize hands to its callback; no ad SDK is started.
package com.google.android.gms.ads.initialization;

/**
 * An empty final class here; the real one is an interface with getAdapterStatusMap.
 */
public final class InitializationStatus {
}
