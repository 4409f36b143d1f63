// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an error while loading an ad.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's getResponseInfo.
 */
public class LoadAdError extends AdError {
}
