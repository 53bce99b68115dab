/*
 * Caches one app-open ad in a static field and shows it when the process comes to the foreground.
 * The constructor registers this object for activity callbacks, which keep currentActivity
 * pointing at the latest started or resumed activity. It also registers for process lifecycle
 * events, which AppOpenManager_LifecycleAdapter delivers. On process start, onStart shows the
 * cached ad into currentActivity if none is showing and InterstitialAdHelper.adEnabled is false,
 * then calls loadAd to fetch a replacement. onPause copies InterstitialAdHelper.adOpened into
 * adEnabled, and that value gates the show.
 */
package com.galrito.mxplayer.fullhdvideoplayer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.files.InterstitialAdHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MyApplication;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static so the ad outlives any single manager; the load callback sets it and dismissal clears
     * it.
     */
    public static AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApplication application;
    /**
     * Target for show(). Any activity's destroy nulls it, even an activity that wasn't current.
     */
    public Activity currentActivity;

    public static boolean isShowingAd = false;

    public AppOpenManager(MyApplication application) {
        Log.e("llll____Final","111..."+"AppOpenManager: ");
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    /**
     * Request an ad.
     */
    public void loadAd() {

        Log.e("llll.....", "........" + "appOpenAd ::: " + appOpenAd );
        Log.e("llll.....", "........" + "InterstitialAdHelper.AppOpen_Ad id ::: " + InterstitialAdHelper.openAdUnitId);

        // appOpenAd stays null until the load callback fires, so each call made before then sends
        // another request.
        if (appOpenAd == null) {
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAppOpenAdLoaded(AppOpenAd ad) {
                    // Called when an app open ad has loaded.
                    Log.e("llll............", "onAppOpenAdLoaded: ");
                    AppOpenManager.appOpenAd = ad;
                }

                @Override
                public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                    // Called when an app open ad has failed to load.

                    Log.e("llll____", "loadAdError :::: " + loadAdError.getMessage());
                    Log.e("llll____", "loadAdError----hhhhhhhhhhh :::: " + loadAdError);
                }
            };

            AdRequest request = new AdRequest.Builder().build();

            AppOpenAd.load(
                    application,
                    InterstitialAdHelper.openAdUnitId,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        Log.e("llll.....", "...onStart......::: " + isShowingAd );
        Log.e("llll.....", "...onStart......" + "appOpenAd ::: " + appOpenAd );

        if (!isShowingAd&&appOpenAd!=null) {
            Log.e("llll=======AppOpen", "Will show ad.");

            // adEnabled is true when an interstitial was open at the last process pause, so coming
            // back from it does not put an app-open ad on top.
            if(!InterstitialAdHelper.adEnabled){

                appOpenAd.show(currentActivity, new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("llll.....", "show.......onAdDismissedFullScreenContent......");
                        // Set the ad reference to null so you don't show the ad a second time.
                        appOpenAd = null;
                        // Clears the flag before loadAd so the next start can show the newly
                        // fetched ad.
                        isShowingAd = false;
                        loadAd();
                    }

                    // On failure appOpenAd is kept and isShowingAd stays false, so the next start
                    // tries to show the same ad again.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("llll.....", "show.......adError......::: " + adError.getMessage() );
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.e("llll.....", "show.......onAdShowedFullScreenContent......");
                        // Stops onStart from showing another ad while this one is on screen.
                        isShowingAd = true;
                    }
                });


            }

            Log.e("llll..App_onstart", "onStart");
        }
        // Reached on every start; loadAd() only requests while no ad is held.
        Log.e("llll=======AppOpen", "Can not show ad.");
        loadAd();
        Log.e("llll...App_onstart", "onStart");
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Start and resume both update it, so the last activity to come to the foreground wins.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference on every destroy, so a show attempted before the next start or
        // resume gets a null activity.
        currentActivity = null;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Log.e("llll...App_onstart", "onPause..." + "ads_load ::: " + InterstitialAdHelper.adOpened);

        // adOpened is read at each process pause, so its value at that moment decides whether the
        // following start may show an ad.
        if(!InterstitialAdHelper.adOpened){
            InterstitialAdHelper.adEnabled = false;
        }else {
            InterstitialAdHelper.adEnabled = true;
        }
    }

    /**
     * Only logs; the ad is shown from onStart, not here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

        Log.e("llll...App_onstart", "onResume");

    }

}
