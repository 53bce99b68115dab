// Stand-in for Google Mobile Ads (v19 API as the app calls it): no ad can be had here, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The error code a load reports here: no fill, as no ad can be had. */
    static final int NO_FILL = 3;

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
