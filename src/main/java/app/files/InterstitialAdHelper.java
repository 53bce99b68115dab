/*
 * Keeps ad configuration in mutable static fields and manages one shared interstitial ad.
 * loadInterstitial replaces the ad and resets the loaded and failed flags; its listener sets them
 * and logs each event to MyApplication.analytics. showInterstitial shows the ad once it is loaded,
 * and otherwise starts a new load when none exists or the last load failed. Opening an ad starts
 * loading the next one at once, and closing it reloads only after a failure. All state is static,
 * so every caller shares the same ad.
 */
package app.files;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MyApplication;

public class InterstitialAdHelper {

    /**
     * True between onAdOpened and onAdClosed.
     */
    public static boolean adOpened;
    public static boolean adEnabled = true;
    /**
     * These ids are public and non-final, so other code can replace them; interstitialAdUnitId is
     * read afresh on each load.
     */
    public static String fbNativePlacementId = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
    public static String fbExitNativePlacementId = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
    public static String fbSplashNativePlacementId = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";
    public static String fbNativeBannerPlacementId = "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--";

    public static String smallNativeAdUnitId = "/YOUR_NETWORK_CODE/all_format_video_player_app_native_du";
    public static String nativeAdUnitId = "/YOUR_NETWORK_CODE/all_format_video_player_app_native_du";
    public static String exitNativeAdUnitId = "/YOUR_NETWORK_CODE/all_format_video_player_app_native_du";
    public static String splashNativeAdUnitId = "/YOUR_NETWORK_CODE/all_format_video_player_app_native_du";
    public static String bannerAdUnitId = "/YOUR_NETWORK_CODE/all_format_video_player_app_banner_du";
    public static String interstitialAdUnitId = "/YOUR_NETWORK_CODE/all_format_video_player_app_interstitial_du";
    public static String openAdUnitId= "/YOUR_NETWORK_CODE/all_format_video_player_app_openad_du";

    public static String videoPlayAdOneIn = "3";
    public static String exitAdOneIn = "1";
    public static String openWithAdOneIn = "2";

    public static boolean fbNativeFirst = false;
    public static boolean fbExitNativeFirst = false;
    public static boolean fbSplashNativeFirst = false;
    public static boolean fbNativeBannerFirst = false;


    /**
     * Replaced on every loadInterstitial call, so a reference kept elsewhere may point to an ad
     * that is no longer current.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Both flags are cleared at the start of each load and set by the listener; showInterstitial
     * uses interstitialFailed to tell a pending load from a failed one.
     */
    public static boolean interstitialFailed;
    public static boolean interstitialLoaded;


    public static void loadInterstitial(final Context context) {
        Log.d(">>>>fi----", "common_inter_load_mathod_call");
        MyApplication.analytics.logEvent("common_inter_load_mathod_call", MyApplication.analyticsBundle);

        interstitialFailed = false;
        interstitialLoaded = false;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(InterstitialAdHelper.interstitialAdUnitId);

        interstitialAd.loadAd(new AdRequest.Builder().build());
        //Admob Interstitial
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adOpened = false;

                Log.d(">>>>fi----", "common_inter_onAdClosed_mathod_call");
                MyApplication.analytics.logEvent("common_inter_onAdClosed_mathod_call", MyApplication.analyticsBundle);

                // On close: nothing more if the next ad already loaded, reload if it failed, and
                // wait if it is still loading.
                if (interstitialLoaded) {
                    Log.d(">>>>fi----", "common_inter_onAdClosed_bool_true");
                    MyApplication.analytics.logEvent("common_inter_onAdClosed_bool_true", MyApplication.analyticsBundle);
                } else if (interstitialFailed) {
                    Log.d(">>>>fi----", "common_inter_onAdClosed_bool_false");
                    MyApplication.analytics.logEvent("common_inter_onAdClosed_bool_false", MyApplication.analyticsBundle);
                    loadInterstitial(context);
                } else {
                    Log.d(">>>>fi----", "common_inter_onAdClosed_inprogrese");
                    MyApplication.analytics.logEvent("common_inter_onAdClosed_inprogrese", MyApplication.analyticsBundle);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialFailed = true;
                Log.d(">>>>fi----", "common_inter_failed_" + errorCode);
                MyApplication.analytics.logEvent("common_inter_failed_" + errorCode, MyApplication.analyticsBundle);
            }

            @Override
            public void onAdLoaded() {
                interstitialLoaded = true;
                Log.d(">>>>fi----", "common_inter_load_successfully");
                MyApplication.analytics.logEvent("common_inter_load_successfully", MyApplication.analyticsBundle);
            }

            @Override
            public void onAdOpened() {
                adOpened = true;
                // Loading here, while the current ad is on screen, replaces interstitialAd and
                // resets the flags, so the checks in onAdClosed refer to this new ad.
                loadInterstitial(context);
                Log.d(">>>>fi----", "common_inter_onAdOpened");
                MyApplication.analytics.logEvent("common_inter_onAdOpened", MyApplication.analyticsBundle);

            }
        });
    }

    /**
     * Three outcomes: show a loaded ad, only log while a load is pending, or start a new load when
     * the last one failed or no ad exists yet; in the reload cases nothing is shown now, only on a
     * later call.
     */
    public static void showInterstitial(Context context) {
        Log.d(">>>>fi----", "common_inter_show_mathod_call");
        MyApplication.analytics.logEvent("common_inter_show_mathod_call", MyApplication.analyticsBundle);
        Log.d("i----", "req");

        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                Log.d("i----", "req");
                interstitialAd.show();
            } else {
                if (!interstitialFailed) {
                    Log.d(">>>>fi----", "common_inter_inprogrese");
                    MyApplication.analytics.logEvent("common_inter_inprogrese", MyApplication.analyticsBundle);
                } else {
                    Log.d(">>>>fi----", "common_inter_notload_failed");
                    loadInterstitial(context);
                    MyApplication.analytics.logEvent("common_inter_notload_failed", MyApplication.analyticsBundle);
                }
            }
        } else {
            loadInterstitial(context);
            MyApplication.analytics.logEvent("common_inter_null", MyApplication.analyticsBundle);
            Log.d(">>>>ee--", " common_inter_null ");

        }
    }
}
