// Stand-in for Google Mobile Ads (v19 API as the app calls it): the error of a load that failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
