package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.util.Log;

/**
 * Called by VideosInFolder when back is pressed, before it finishes with RESULT_OK.
 */
public class BackPressHandler {
    public static void handleBackPress() {
        Log.d(">>>>--", " VideosInFolder back pressed ");
    }
}
