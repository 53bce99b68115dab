/*
 * Completion callback for the splash screen's Remote Config fetch. On success it activates the
 * fetched values, marks the splash screen ready through pendingStart and isConfigReady, and logs
 * an analytics event. It then copies every ad placement ID, ad-rate string and per-slot boolean
 * into static fields of InterstitialAdHelper, where ad listeners such as AnsPinNativeAdListener
 * and ArtistBannerAdListener read them. On failure it only logs a failure event, so none of those
 * fields or readiness flags are written.
 */
package app.ui.listeners;

import android.util.Log;

import app.files.InterstitialAdHelper;


import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MyApplication;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Splashscreen;

public class SplashFirebaseListener implements OnCompleteListener<Void> {

        public final Splashscreen splashActivity;

        public SplashFirebaseListener(Splashscreen splashscreen) {
                this.splashActivity = splashscreen;
        }

        @Override
        public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                        Log.d(">>>>--", " task -isSuccessful== ");
                        // Activation has to come before the getString and getBoolean calls below,
                        // because those return the active values; reading first would copy the
                        // previously active configuration.
                        splashActivity.remoteConfig.activateFetched();
                        // Both readiness markers are set only on this success path: pendingStart
                        // is static on Splashscreen, while isConfigReady belongs to the instance
                        // passed in.
                        Splashscreen.pendingStart = true;

                        MyApplication.analytics.logEvent("firebas_successfull", MyApplication.analyticsBundle);
                        Log.d(">>>>ee--", " firebas_successfull ");

                        splashActivity.isConfigReady = true;

                        // Four Facebook native placement IDs, one for each slot named by its key:
                        // regular, exit, splash and banner.
                        InterstitialAdHelper.fbNativePlacementId = splashActivity.remoteConfig.getString("fb_native_v3");
                        InterstitialAdHelper.fbExitNativePlacementId = splashActivity.remoteConfig.getString("fb_native_exite_v3");
                        InterstitialAdHelper.fbSplashNativePlacementId = splashActivity.remoteConfig.getString("fb_native_splash_v3");
                        InterstitialAdHelper.fbNativeBannerPlacementId = splashActivity.remoteConfig.getString("fb_native_banner_v3");

                        // Google ad unit IDs. nativeAdUnitId and smallNativeAdUnitId are the
                        // values the native ad listeners null-check before requesting a Google
                        // replacement.
                        InterstitialAdHelper.smallNativeAdUnitId = splashActivity.remoteConfig.getString("google_small_native_v3");
                        InterstitialAdHelper.nativeAdUnitId = splashActivity.remoteConfig.getString("google_native_v3");
                        InterstitialAdHelper.exitNativeAdUnitId = splashActivity.remoteConfig.getString("google_native_exite_v3");
                        InterstitialAdHelper.splashNativeAdUnitId = splashActivity.remoteConfig.getString("google_native_splash_v3");
                        InterstitialAdHelper.bannerAdUnitId = splashActivity.remoteConfig.getString("google_banner_v3");
                        InterstitialAdHelper.interstitialAdUnitId = splashActivity.remoteConfig.getString("google_inter_v3");
                        InterstitialAdHelper.openAdUnitId = splashActivity.remoteConfig.getString("AppOpen_Ad");

                        // These three values are stored exactly as fetched, as strings; nothing
                        // here parses them.
                        InterstitialAdHelper.videoPlayAdOneIn = splashActivity.remoteConfig.getString("random_vp");
                        InterstitialAdHelper.exitAdOneIn = splashActivity.remoteConfig.getString("random_exite_inter");
                        InterstitialAdHelper.openWithAdOneIn = splashActivity.remoteConfig.getString("random_openwith");

                        // Four boolean flags, one per native slot, following the same regular,
                        // exit, splash and banner split as the placement IDs.
                        InterstitialAdHelper.fbNativeFirst = splashActivity.remoteConfig.getBoolean("native_bool");
                        InterstitialAdHelper.fbExitNativeFirst = splashActivity.remoteConfig.getBoolean("native_exite_bool");
                        InterstitialAdHelper.fbSplashNativeFirst = splashActivity.remoteConfig.getBoolean("native_splash_bool");
                        InterstitialAdHelper.fbNativeBannerFirst = splashActivity.remoteConfig.getBoolean("native_nativeBanner_bool");

                        // Logs every value copied above, so the fetched configuration can be
                        // checked in logcat.
                        Log.d(">>>>--", " ss -fb_native "+ InterstitialAdHelper.fbNativePlacementId);
                        Log.d(">>>>--", " ss -fb_native_exite "+ InterstitialAdHelper.fbExitNativePlacementId);
                        Log.d(">>>>--", " ss -fb_native_splash "+ InterstitialAdHelper.fbSplashNativePlacementId);
                        Log.d(">>>>--", " ss -fb_native_banner "+ InterstitialAdHelper.fbNativeBannerPlacementId);
                        Log.d(">>>>--", " ss -google===============  ");
                        Log.d(">>>>--", " ss -google_small_native  "+ InterstitialAdHelper.smallNativeAdUnitId);
                        Log.d(">>>>--", " ss -google_native  "+ InterstitialAdHelper.nativeAdUnitId);
                        Log.d(">>>>--", " ss -google_native_exite  "+ InterstitialAdHelper.exitNativeAdUnitId);
                        Log.d(">>>>--", " ss -google_native_splash  "+ InterstitialAdHelper.splashNativeAdUnitId);
                        Log.d(">>>>--", " ss -google_banner  "+ InterstitialAdHelper.bannerAdUnitId);
                        Log.d(">>>>--", " ss -google_inter  "+ InterstitialAdHelper.interstitialAdUnitId);
                        Log.d(">>>>--", " ss -AppOpen_Ad  "+ InterstitialAdHelper.openAdUnitId);
                        Log.d(">>>>--", " ss -boolean================  ");
                        Log.d(">>>>--", " ss -native_bool  "+ InterstitialAdHelper.fbNativeFirst);
                        Log.d(">>>>--", " ss -native_exite_bool  "+ InterstitialAdHelper.fbExitNativeFirst);
                        Log.d(">>>>--", " ss -native_splash_bool  "+ InterstitialAdHelper.fbSplashNativeFirst);
                        Log.d(">>>>--", " ss -native_nativeBanner_bool  "+ InterstitialAdHelper.fbNativeBannerFirst);
                        Log.d(">>>>--", " ss -random_vp  "+ InterstitialAdHelper.videoPlayAdOneIn);
                        Log.d(">>>>--", " ss -random_exite_inter  "+ InterstitialAdHelper.exitAdOneIn);
                        Log.d(">>>>--", " ss -random_openwith  "+ InterstitialAdHelper.openWithAdOneIn);

                } else {
                        // Failure path: no InterstitialAdHelper field is assigned, so each one
                        // keeps whatever value it already had.
                        Log.d(">>>>--", " task -fail ----== ");
                        MyApplication.analytics.logEvent("firebas_failed", MyApplication.analyticsBundle);
                        Log.d(">>>>ee--", " firebas_failed ");
                }
        }

}
