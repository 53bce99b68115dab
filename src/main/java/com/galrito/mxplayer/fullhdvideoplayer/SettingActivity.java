/*
 * Shows the settings screen and fills its native ad area. onCreate sizes a spacer to a fifth of
 * the screen height stored by Splashscreen, then picks the ad source from InterstitialAdHelper's
 * remote config fields. With fbNativeFirst set, a Facebook NativeAd loads only when a network is
 * connected, with SettingsNativeAdListener attached; offline, the temporary layout is hidden
 * instead. Otherwise loadGoogleNativeAd requests a Google unified native ad, inflates
 * ads_native_google for it and fills that view through populateAdView.
 */
package com.galrito.mxplayer.fullhdvideoplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.files.InterstitialAdHelper;
import app.files.SettingsNativeAdListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Splashscreen;

/**
 * Settings screen opened from the drawer. It holds a native ad area: Facebook when fbNativeFirst is set
 * (filled by SettingsNativeAdListener), else Google.
 */
public class SettingActivity extends AppCompatActivity {
    /**
     * Spacer whose height is set to a fifth of the screen height in onCreate.
     */
    public Space adSpace;
    public NativeAdLayout nativeAdContainer;
    /**
     * tempBigLayout holds the ad's space until an outcome: it is hidden when offline, when a
     * Google ad first arrives, or when the Google ad fails.
     */
    public FrameLayout tempBigLayout, adPlaceholder;
    public LinearLayout nativeAdLayout;
    public NativeAd facebookNativeAd;
    /**
     * Kept so that a newly loaded Google ad can destroy the one it replaces.
     */
    public UnifiedNativeAd googleNativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        tempBigLayout = findViewById(R.id.lytTempBig);
        adSpace = findViewById(R.id.space);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        ViewGroup.LayoutParams params = adSpace.getLayoutParams();
        // For example, a screen height of 1920 gives a 384 px spacer; if Splashscreen.screenHeight
        // is still 0, the spacer collapses.
        params.height = Splashscreen.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adSpace.setLayoutParams(params);
        if (InterstitialAdHelper.fbNativeFirst) {
            boolean isInternetConnected = false;
            // Any exception during the check is logged and treated as offline, which hides the
            // temporary layout.
            try {
                NetworkInfo networkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // All three conditions must hold; an available but unconnected network counts as
                // offline.
                if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                    isInternetConnected = true;
                }
            } catch (Exception e) {
                Log.e("Connectivity Exception", e.getMessage());
            }
            if (isInternetConnected) {
                // With a null placement id nothing loads and the temporary layout stays visible.
                if (InterstitialAdHelper.fbNativePlacementId != null) {
                    facebookNativeAd = new NativeAd(this, InterstitialAdHelper.fbNativePlacementId);
                    facebookNativeAd.loadAd();
                    facebookNativeAd.setAdListener(new SettingsNativeAdListener(this));
                }
            } else {
                tempBigLayout.setVisibility(View.GONE);
            }
        } else if (InterstitialAdHelper.nativeAdUnitId != null) {
            loadGoogleNativeAd();
        }
    }

    public final void loadGoogleNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialAdHelper.nativeAdUnitId);
        // Runs on every loaded ad; the previous ad is destroyed before its field is reused, so
        // only the shown ad stays alive.
        builder.forUnifiedNativeAd(loadedAd -> {
            if (googleNativeAd != null) {
                googleNativeAd.destroy();
            }
            googleNativeAd = loadedAd;
            // The swap from the temporary layout to the placeholder happens only on the first ad,
            // while the placeholder is still hidden.
            if (adPlaceholder.getVisibility() == View.GONE) {
                adPlaceholder.setVisibility(View.VISIBLE);
                tempBigLayout.setVisibility(View.GONE);
            }
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ads_native_google, null);
            populateAdView(loadedAd, adView);
            // Clearing first keeps exactly one ad view in the placeholder when a later ad arrives.
            adPlaceholder.removeAllViews();
            adPlaceholder.addView(adView);
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("kkk...", "SettingActivity native  google onAdFailedToLoad::: ");
                tempBigLayout.setVisibility(View.GONE);
                adPlaceholder.setVisibility(View.GONE);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the ad's assets to the inflated views. Each asset view is registered before it is
     * filled, and setNativeAd comes last.
     */
    public final void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        MediaView adMedia = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams lp = adMedia.getLayoutParams();
        // The media view takes the same fifth-of-screen height as the spacer in onCreate.
        lp.height = Splashscreen.screenHeight / 5;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adMedia.setLayoutParams(lp);
        adView.setMediaView(adMedia);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // A missing icon is GONE so it gives up its space, while a missing body or button below is
        // INVISIBLE and keeps its space in the layout.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        adView.setNativeAd(unifiedNativeAd);
    }
}
