/*
 * Stand-in for Google Mobile Ads, an ad service that is not served here. Initialising does
 * nothing and no ad is ever served.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
