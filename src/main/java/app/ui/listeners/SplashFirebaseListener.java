package app.ui.listeners;

import android.util.Log;

import app.files.InterstitialAdHelper;

import app.util.LogBuilder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MyApplication;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Splashscreen;

/**
 * Completion callback for the splash screen's remote config fetch. On success it activates the
 * fetched values and copies ad unit IDs, placement IDs, random choices and native-ad flags into
 * static fields of InterstitialAdHelper.
 */
public class SplashFirebaseListener implements OnCompleteListener<Void> {

        public final Splashscreen splashActivity;

        public SplashFirebaseListener(Splashscreen splashscreen) {
                this.splashActivity = splashscreen;
        }

        @Override
        public void onComplete(Task<Void> task) {
                // On failure nothing is activated or copied. The InterstitialAdHelper fields keep
                // their earlier values, and isConfigReady and pendingStart are not touched.
                if (task.isSuccessful()) {
                        Log.d(">>>>--", " task -isSuccessful== ");
                        // Activation must come before the reads below, or the getters return the
                        // previously active values instead of this fetch.
                        splashActivity.remoteConfig.activateFetched();
                        // This flag is static, so any Splashscreen instance that checks it sees
                        // it, not only splashActivity.
                        Splashscreen.pendingStart = true;

                        // The event names are sent exactly as written. Changing a string starts a
                        // new event in analytics instead of continuing this one.
                        MyApplication.analytics.logEvent("firebas_successfull", MyApplication.analyticsBundle);
                        Log.d(">>>>ee--", " firebas_successfull ");

                        splashActivity.isConfigReady = true;

                        // The key names must match the remote config keys exactly. A key
                        // renamed only here reads the config default instead of the remote
                        // value.
                        InterstitialAdHelper.carouselInstallPlacementA = LogBuilder.appendString(splashActivity.remoteConfig, "fb_native_v3", LogBuilder.newBuilder(""));
                        InterstitialAdHelper.carouselInstallPlacementB = LogBuilder.appendString(splashActivity.remoteConfig, "fb_native_exite_v3", LogBuilder.newBuilder(""));
                        InterstitialAdHelper.carouselInstallPlacementC = LogBuilder.appendString(splashActivity.remoteConfig, "fb_native_splash_v3", LogBuilder.newBuilder(""));
                        InterstitialAdHelper.carouselInstallPlacementD = LogBuilder.appendString(splashActivity.remoteConfig, "fb_native_banner_v3", LogBuilder.newBuilder(""));

                        InterstitialAdHelper.nativeAdUnitIdA = LogBuilder.appendString(splashActivity.remoteConfig, "google_small_native_v3", LogBuilder.newBuilder(""));
                        InterstitialAdHelper.nativeAdUnitIdB = LogBuilder.appendString(splashActivity.remoteConfig, "google_native_v3", LogBuilder.newBuilder(""));
                        InterstitialAdHelper.nativeAdUnitIdC = LogBuilder.appendString(splashActivity.remoteConfig, "google_native_exite_v3", LogBuilder.newBuilder(""));
                        InterstitialAdHelper.nativeAdUnitIdD = LogBuilder.appendString(splashActivity.remoteConfig, "google_native_splash_v3", LogBuilder.newBuilder(""));
                        InterstitialAdHelper.bannerAdUnitId = LogBuilder.appendString(splashActivity.remoteConfig, "google_banner_v3", LogBuilder.newBuilder(""));
                        InterstitialAdHelper.interstitialAdUnitId = LogBuilder.appendString(splashActivity.remoteConfig, "google_inter_v3", LogBuilder.newBuilder(""));
                        InterstitialAdHelper.openAdUnitId = LogBuilder.appendString(splashActivity.remoteConfig, "AppOpen_Ad", LogBuilder.newBuilder(""));

                        // The field letters do not follow the key order: choiceThree
                        // holds random_vp, choiceOne holds random_exite_inter and
                        // choiceTwo holds random_openwith.
                        InterstitialAdHelper.choiceThree = LogBuilder.appendString(splashActivity.remoteConfig, "random_vp", LogBuilder.newBuilder(""));
                        InterstitialAdHelper.choiceOne = LogBuilder.appendString(splashActivity.remoteConfig, "random_exite_inter", LogBuilder.newBuilder(""));
                        InterstitialAdHelper.choiceTwo = LogBuilder.appendString(splashActivity.remoteConfig, "random_openwith", LogBuilder.newBuilder(""));

                        // getBoolean gives false for a key missing from both remote and
                        // default config, so an absent flag reads as disabled.
                        InterstitialAdHelper.adFlagA = splashActivity.remoteConfig.getBoolean("native_bool");
                        InterstitialAdHelper.adFlagB = splashActivity.remoteConfig.getBoolean("native_exite_bool");
                        InterstitialAdHelper.adFlagC = splashActivity.remoteConfig.getBoolean("native_splash_bool");
                        InterstitialAdHelper.adFlagD = splashActivity.remoteConfig.getBoolean("native_nativeBanner_bool");

                        // These lines only log and change no state.
                        Log.d(">>>>--", " ss -fb_native "+ InterstitialAdHelper.carouselInstallPlacementA);
                        Log.d(">>>>--", " ss -fb_native_exite "+ InterstitialAdHelper.carouselInstallPlacementB);
                        Log.d(">>>>--", " ss -fb_native_splash "+ InterstitialAdHelper.carouselInstallPlacementC);
                        Log.d(">>>>--", " ss -fb_native_banner "+ InterstitialAdHelper.carouselInstallPlacementD);
                        Log.d(">>>>--", " ss -google===============  ");
                        Log.d(">>>>--", " ss -google_small_native  "+ InterstitialAdHelper.nativeAdUnitIdA);
                        Log.d(">>>>--", " ss -google_native  "+ InterstitialAdHelper.nativeAdUnitIdB);
                        Log.d(">>>>--", " ss -google_native_exite  "+ InterstitialAdHelper.nativeAdUnitIdC);
                        Log.d(">>>>--", " ss -google_native_splash  "+ InterstitialAdHelper.nativeAdUnitIdD);
                        Log.d(">>>>--", " ss -google_banner  "+ InterstitialAdHelper.bannerAdUnitId);
                        Log.d(">>>>--", " ss -google_inter  "+ InterstitialAdHelper.interstitialAdUnitId);
                        Log.d(">>>>--", " ss -AppOpen_Ad  "+ InterstitialAdHelper.openAdUnitId);
                        Log.d(">>>>--", " ss -boolean================  ");
                        Log.d(">>>>--", " ss -native_bool  "+ InterstitialAdHelper.adFlagA);
                        Log.d(">>>>--", " ss -native_exite_bool  "+ InterstitialAdHelper.adFlagB);
                        Log.d(">>>>--", " ss -native_splash_bool  "+ InterstitialAdHelper.adFlagC);
                        Log.d(">>>>--", " ss -native_nativeBanner_bool  "+ InterstitialAdHelper.adFlagD);
                        Log.d(">>>>--", " ss -random_vp  "+ InterstitialAdHelper.choiceThree);
                        Log.d(">>>>--", " ss -random_exite_inter  "+ InterstitialAdHelper.choiceOne);
                        Log.d(">>>>--", " ss -random_openwith  "+ InterstitialAdHelper.choiceTwo);

                } else {
                        Log.d(">>>>--", " task -fail ----== ");
                        MyApplication.analytics.logEvent("firebas_failed", MyApplication.analyticsBundle);
                        Log.d(">>>>ee--", " firebas_failed ");
                }
        }

}
