/*
 * Reacts to interstitial ad events for the main video activity. It records in
 * InterstitialAdHelper.adOpened whether an ad is on screen, and finishes the activity once the ad
 * is closed. A load failure is only logged with its error code, and a successful load does
 * nothing.
 */
package app.ui.listeners;

import android.util.Log;

import app.files.InterstitialAdHelper;

import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

public class InterstitialAdCloseListener extends com.google.android.gms.ads.AdListener {
    public final video_play_Main_Activity activity;

    public InterstitialAdCloseListener(final video_play_Main_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdClosed() {
        InterstitialAdHelper.adOpened = false;
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("fi----", "google_native---4444"+errorCode);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
        InterstitialAdHelper.adOpened = true;
    }

}
