/*
 * Google AdListener for the Next_act_ad screen. When the ad fails to load it logs the error code
 * and hides both ad layouts, so no empty ad space is left.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Next_act_ad;

public class NextActivityAdListener extends AdListener {
    public final Next_act_ad activity;

    public NextActivityAdListener(Next_act_ad activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("kkk...","SettingActivity native  google onAdFailedToLoad::: ");
        Log.d(">>>>ee--", " _next_act native errocode" + errorCode);

        // Both layouts are hidden with GONE, so the surrounding content closes the gap.
        activity.tempBigLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.GONE);
    }
}
