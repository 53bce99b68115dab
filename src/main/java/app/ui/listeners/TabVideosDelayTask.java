/*
 * TimerTask for Tab_Videos_Activity. When it fires, it logs the activity's timerTask, then posts
 * work to the UI thread that closes progressDialog and shows interstitialAd.
 */
package app.ui.listeners;

import android.util.Log;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Tab_Videos_Activity;

import java.util.TimerTask;

public class TabVideosDelayTask extends TimerTask {
    public final Tab_Videos_Activity activity;

    public TabVideosDelayTask(Tab_Videos_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.e("llll", "run: llll" + activity.timerTask);
        // A Timer runs tasks on its own background thread, and dialogs and ads must be touched on
        // the main thread, hence runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                activity.interstitialAd.show();
            }
        });
    }
}
