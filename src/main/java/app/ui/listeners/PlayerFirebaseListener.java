/*
 * Handles the end of a remote config fetch started by the player screen. On success it activates
 * the fetched values and raises the activity's two config flags. It then copies ad placement ids,
 * ad unit ids and network-order flags into InterstitialAdHelper's static fields, where other
 * screens such as the settings screen read them. Finally it draws a random number to decide
 * whether to load the player's exit interstitial into the activity's static field, which
 * onBackPressed shows once it has loaded.
 */
package app.ui.listeners;

import android.util.Log;

import app.files.InterstitialAdHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

import java.util.Random;

/**
 * Completion callback that copies ad settings from remoteConfig into InterstitialAdHelper's static
 * fields and may load an interstitial.
 */
public class PlayerFirebaseListener implements OnCompleteListener<Void> {
    /**
     * Kept for its remote config instance, its flags and as the context of the interstitial.
     */
    public final video_play_Main_Activity activity;

    public PlayerFirebaseListener(final video_play_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final Task<Void> task) {
        // When task.isSuccessful() is false nothing is assigned, so the helper fields keep their
        // earlier values.
        if (task.isSuccessful()) {
            // Fetched values only take effect once activated, so without this call the reads below
            // would return the previously active values.
            activity.remoteConfig.activateFetched();
            // Both flags stay false until a fetch succeeds; this listener sets them but never
            // reads them.
            activity.configFetched = true;
            activity.configReady = true;
            // Every field below is overwritten on each successful fetch, so the latest fetch
            // decides what later screens use.
            InterstitialAdHelper.fbNativePlacementId = activity.remoteConfig.getString("fb_native_v3");
            InterstitialAdHelper.fbExitNativePlacementId = activity.remoteConfig.getString("fb_native_exite_v3");
            InterstitialAdHelper.fbNativeBannerPlacementId = activity.remoteConfig.getString("fb_native_banner_v3");
            InterstitialAdHelper.smallNativeAdUnitId = activity.remoteConfig.getString("google_small_native_v3");
            InterstitialAdHelper.nativeAdUnitId = activity.remoteConfig.getString("google_native_v3");
            InterstitialAdHelper.exitNativeAdUnitId = activity.remoteConfig.getString("google_native_exite_v3");
            InterstitialAdHelper.interstitialAdUnitId = activity.remoteConfig.getString("google_inter_v3");
            InterstitialAdHelper.openWithAdOneIn = activity.remoteConfig.getString("random_openwith");
            // These flags choose which network's native ad a screen tries; for example,
            // SettingActivity loads the Facebook native ad when fbNativeFirst is true and the
            // Google one otherwise.
            InterstitialAdHelper.fbNativeFirst = activity.remoteConfig.getBoolean("native_bool");
            InterstitialAdHelper.fbExitNativeFirst = activity.remoteConfig.getBoolean("native_exite_bool");
            InterstitialAdHelper.fbSplashNativeFirst = activity.remoteConfig.getBoolean("native_splash_bool");
            InterstitialAdHelper.fbNativeBannerFirst = activity.remoteConfig.getBoolean("native_nativeBanner_bool");
            // Debug logs of every copied value under one tag, in the same order as the
            // assignments.
            Log.d(">>>>--", " vp -fb_native " + InterstitialAdHelper.fbNativePlacementId);
            Log.d(">>>>--", " vp -fb_native_exite " + InterstitialAdHelper.fbExitNativePlacementId);
            Log.d(">>>>--", " vp -fb_native_banner " + InterstitialAdHelper.fbNativeBannerPlacementId);
            Log.d(">>>>--", " vp -google===============  ");
            Log.d(">>>>--", " vp -google_small_native  " + InterstitialAdHelper.smallNativeAdUnitId);
            Log.d(">>>>--", " vp -google_native  " + InterstitialAdHelper.nativeAdUnitId);
            Log.d(">>>>--", " vp -google_native_exite  " + InterstitialAdHelper.exitNativeAdUnitId);
            Log.d(">>>>--", " vp -google_inter  " + InterstitialAdHelper.interstitialAdUnitId);
            Log.d(">>>>--", " vp -boolean================  ");
            Log.d(">>>>--", " vp -native_bool  " + InterstitialAdHelper.fbNativeFirst);
            Log.d(">>>>--", " vp -native_exite_bool  " + InterstitialAdHelper.fbExitNativeFirst);
            Log.d(">>>>--", " vp -native_splash_bool  " + InterstitialAdHelper.fbSplashNativeFirst);
            Log.d(">>>>--", " vp -native_nativeBanner_bool  " + InterstitialAdHelper.fbNativeBannerFirst);
            final Random random = new Random();
            // random_openwith must parse as a positive int: parseInt throws on non-numeric
            // text and nextInt throws on 0 or less. A value of 3 gives no in 0..2, about one
            // launch in three.
            final int no = random.nextInt(Integer.parseInt(InterstitialAdHelper.openWithAdOneIn));
            // The drawn number is logged so the chance of an interstitial can be checked per
            // launch.
            Log.d(">>>>", "open with random no " + no);
            // Only some launches load an interstitial, chosen at random
            if (no == 0) {
                Log.e("fi----", "google_nativekkk---");
                // Replaces the static field, which the activity's onCreate has just set to null,
                // so the back handler only sees this player's ad.
                video_play_Main_Activity.interstitialAd = new InterstitialAd(activity);
                video_play_Main_Activity.interstitialAd.setAdUnitId(InterstitialAdHelper.interstitialAdUnitId);
                // Loading is asynchronous, and onBackPressed checks isLoaded, so a back press
                // before the ad arrives exits normally.
                video_play_Main_Activity.interstitialAd.loadAd(new AdRequest.Builder().build());
                // Closing this ad finishes the activity (see InterstitialAdCloseListener).
                video_play_Main_Activity.interstitialAd.setAdListener(new InterstitialAdCloseListener(activity));
            }
        }
    }
}
