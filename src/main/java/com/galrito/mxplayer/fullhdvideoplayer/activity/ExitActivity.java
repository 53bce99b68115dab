/*
 * Runs the exit confirmation screen. On creation it may show an interstitial, sizes a spacer to a
 * fifth of the screen height, and starts loading one native ad. The Facebook ad loads only when
 * the device is online, and its results go to ExitAdListener, which is given this activity. The
 * Google ad goes through loadGoogleAd, which inflates a view, fills it in populateAdView and swaps
 * it into adPlaceholder. The three buttons open the store page, close this screen, or close the
 * task and set InterstitialAdHelper.adOpened.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.files.InterstitialAdHelper;
import app.ui.listeners.ExitAdListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.util.Random;

/**
 * Exit confirmation screen. It shows a native ad (Facebook or Google, chosen by
 * InterstitialAdHelper.fbExitNativeFirst) and, on a random share of visits, an interstitial.
 */
public class ExitActivity extends AppCompatActivity {
    public LinearLayout rootLayout;
    /**
     * adPlaceholder receives the inflated Google ad view. adTempContainer is hidden when a Google
     * ad loads, when the Google load fails, or when the Facebook path finds no network.
     */
    public FrameLayout adPlaceholder, adTempContainer;

    public TextView rateUsButton, noButton, yesButton;
    public RecyclerView recyclerView;
    public LinearLayout moreLayout;
    /**
     * Created only on the online Facebook path with a non-null placement id, so it stays null
     * otherwise.
     */
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public Space spacer;

    /**
     * Registers the loaded callback and the failure listener before build(), then sends a single
     * request. The callbacks touch adPlaceholder and adTempContainer, so onCreate must look those
     * views up before calling this.
     */
    public final void loadGoogleAd() {
        AdLoader.Builder builder = new AdLoader.Builder(ExitActivity.this, InterstitialAdHelper.exitNativeAdUnitId);
        builder.forUnifiedNativeAd(
                loadedAd -> {
                    // Destroys the previously held ad before the field is overwritten, so the
                    // earlier ad is released rather than dropped.
                    if (unifiedNativeAd != null) {
                        unifiedNativeAd.destroy();
                    }

                    unifiedNativeAd = loadedAd;
                    // A placeholder hidden by an earlier failure is made visible again, and the
                    // temporary container is hidden in its place.
                    if (adPlaceholder.getVisibility() == View.GONE) {
                        adPlaceholder.setVisibility(View.VISIBLE);
                        adTempContainer.setVisibility(View.GONE);
                    }
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.ads_native_google, null);
                    populateAdView(loadedAd, adView);
                    // Clearing first keeps at most one ad view in the placeholder when ads arrive
                    // repeatedly.
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);
                });

        AdLoader adLoader = builder.withAdListener(
                new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("kkk...", "ExitActivity native  google onAdFailedToLoad::: ");
                        // Hiding both containers on failure leaves no empty ad area on screen.
                        adTempContainer.setVisibility(View.GONE);
                        adPlaceholder.setVisibility(View.GONE);

                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Holds the latest Google ad so the next loaded callback can destroy it.
     */
    public UnifiedNativeAd unifiedNativeAd;

    /**
     * Binds each child view to its asset role, fills the text and icon, and calls setNativeAd last
     * so the ad is attached to populated views. The media view height is screenHeight / 5, for
     * example 1920 / 5 = 384 px. A missing icon is set to GONE and collapses. A missing body or
     * call to action is set to INVISIBLE and keeps its space.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        com.google.android.gms.ads.formats.MediaView mediaView = adView.findViewById(R.id.ad_media);
        final ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        params.height = Splashscreen.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(params);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit);
        // Logs stack frames 2 to 4, so the stack must be at least five frames deep.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + ste[i].toString());
        }

        // Show an interstitial on a random share of exits
        Random randomExit = new Random();
        // nextInt(n) returns 0..n-1, so the interstitial shows with probability 1/n. For example,
        // an exitAdOneIn of "4" shows it on one exit in four. exitAdOneIn must parse as a positive
        // integer, or parseInt or nextInt throws.
        int random_exite_inter = randomExit
                .nextInt(Integer.parseInt(InterstitialAdHelper.exitAdOneIn));
        Log.d(">>>>--", "random_exite_inter -- " + random_exite_inter);
        // Only a result of 0 triggers the interstitial, so every other result skips it.
        if (random_exite_inter == 0) {
            InterstitialAdHelper.showInterstitial(ExitActivity.this);
        }

        adTempContainer = findViewById(R.id.lytTempBig);
        spacer = findViewById(R.id.space);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        rateUsButton = findViewById(R.id.rate_us);
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        recyclerView = findViewById(R.id.recycler_view);
        moreLayout = findViewById(R.id.ll_more);

        Log.e("kkk...", ".......................space....................." + spacer);
        // Splashscreen.screenHeight is a static field read here, so a value of 0 gives the spacer
        // zero height.
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        params.height = Splashscreen.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spacer.setLayoutParams(params);

        // Connectivity is checked only on the Facebook path. Any exception during the check leaves
        // online false.
        if (InterstitialAdHelper.fbExitNativeFirst) {
            boolean online = false;
            try {
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();

                if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                    online = true;
                }
            } catch (Exception e) {
                Log.e("Connectivity Exception", e.getMessage());
                online = false;
            }

            if (online) {
                if (InterstitialAdHelper.fbExitNativePlacementId != null) {
                    // The ad is created only when online and a placement id exists. The listener
                    // is attached after loadAd is called.
                    nativeAd = new NativeAd(this, InterstitialAdHelper.fbExitNativePlacementId);
                    nativeAd.loadAd();
                    com.facebook.ads.AdListener adListener = new ExitAdListener(ExitActivity.this);
                    nativeAd.setAdListener(adListener);
                }
            } else {
                // When offline, no ad is requested and only the temporary container is hidden.
                adTempContainer.setVisibility(View.GONE);
            }

        } else {
            // The Google path skips the connectivity check and relies on onAdFailedToLoad to hide
            // the containers.
            if (InterstitialAdHelper.exitNativeAdUnitId != null) {
                loadGoogleAd();
            }

        }

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appName = getPackageName();
                try {
                    // Tries the market: scheme first. If no app handles it,
                    // ActivityNotFoundException sends the user to the https store page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                } catch (ActivityNotFoundException exception) {
                    StringBuilder builder = new StringBuilder("https://play.google.com/store/apps/details?id=").append(appName);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString())));
                }
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this activity, so the previous screen shows again.
                finish();

            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity. The flag is set afterwards for use outside this class.
                finishAffinity();
                InterstitialAdHelper.adOpened = true;
            }
        });

    }

    /**
     * The empty override ignores the back key, so this screen can only be left through its buttons
     * or the system.
     */
    @Override
    public void onBackPressed() {

    }
}
