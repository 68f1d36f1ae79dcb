/*
 * Stand-in for Google Mobile Ads' native ad type. The ad service is not served here, so no
 * instance is ever made.
 */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
