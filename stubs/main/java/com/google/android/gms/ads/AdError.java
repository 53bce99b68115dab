// Stand-in for Google Mobile Ads (v19 API as the app calls it): the error a failed ad reports.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
