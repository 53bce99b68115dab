/*
 * A posted task that first dismisses the progress dialog if it is still showing. It then shows the
 * main activity's static interstitial ad if that ad has finished loading. Both checks accept null,
 * so the task does nothing when there is no dialog and no loaded ad.
 */
package app.ui.listeners;

import android.app.ProgressDialog;

import com.google.android.gms.ads.InterstitialAd;
import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

public final class InterstitialShowRunnable implements Runnable {

    public final ProgressDialog progressDialog;

    public InterstitialShowRunnable(final ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        InterstitialAd ad = video_play_Main_Activity.interstitialAd;
        if (ad != null && ad.isLoaded()) {
            video_play_Main_Activity.interstitialAd.show();
        }
    }
}
