// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the state after initialization.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getAdapterStatusMap.
 */
public interface InitializationStatus {
}
