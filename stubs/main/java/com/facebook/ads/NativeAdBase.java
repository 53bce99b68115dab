// Stand-in for Facebook Audience Network (as the app calls it): no native ad can be had here; every load fails on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    /** The error code a load reports here: no network can serve an ad. */
    private static final int NETWORK_ERROR_CODE = 1000;

    private AdListener listener;

    /** Takes the plain AdListener type, as two callers hold their NativeAdListener under it. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports the failure later on the main thread, to the listener set by then. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError(NETWORK_ERROR_CODE, "No ad can be had here."));
            }
        });
    }

    /** Nothing is ever bound, as no ad loads. */
    public void unregisterView() {
    }

    // No ad ever loads, so it has no texts.
    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
