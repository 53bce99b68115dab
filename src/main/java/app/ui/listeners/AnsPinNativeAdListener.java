/*
 * Receives the callbacks for the Facebook native ad that AnsPinActivity requests, and builds the
 * ad's view from fields shared with that activity. onAdLoaded inflates ads_native_fb into
 * nativeAdContainer, fills it from activity.facebookNativeAd and binds the ad to the new layout.
 * onError may hand off to loadGoogleNativeAd; the remaining callbacks only log.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.files.InterstitialAdHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.AnsPinActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Splashscreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Facebook native ad callbacks for AnsPinActivity. It renders the loaded ad into
 * nativeAdContainer, and on error requests a replacement through AnsPinActivity.loadGoogleNativeAd when
 * nativeAdUnitId is set.
 */
public class AnsPinNativeAdListener implements NativeAdListener {
    public final AnsPinActivity activity;

    public AnsPinNativeAdListener(AnsPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("kkk...", "AnsPinActivity native  fb onAdClicked::: ");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("kkk...", "AnsPinActivity native  fb onAdLoaded::: ");

        // This runs before the identity check below, so the container becomes visible even when
        // the callback is then ignored.
        activity.nativeAdContainer.setVisibility(View.VISIBLE);

        // Rendering goes ahead only when the callback's ad is the very object the activity
        // currently holds. A callback for an earlier ad, or one arriving after facebookNativeAd
        // was cleared, returns here.
        if (activity.facebookNativeAd == null || activity.facebookNativeAd != ad) return;

        // Render native ad
        activity.facebookNativeAd.unregisterView();
        // The layout is inflated with attachToRoot false and then added by hand. The ad's previous
        // view binding was dropped just above, so it can be registered on this fresh layout.
        activity.adViewLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ads_native_fb, activity.nativeAdContainer, false);
        activity.nativeAdContainer.addView(activity.adViewLayout);

        LinearLayout adChoicesContainer = activity.adViewLayout.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is created for this ad with the container as its layout. The choices
        // container is emptied first, so only one options view sits at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.facebookNativeAd, activity.nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set views
        AdIconView nativeAdIcon = activity.adViewLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.adViewLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.adViewLayout.findViewById(R.id.native_ad_media);

        ViewGroup.LayoutParams layoutParams = nativeAdMedia.getLayoutParams();
        // The media height is one fifth of Splashscreen.screenHeight, so a 1920 px screen gives
        // 384 px. The width fills the parent.
        layoutParams.height = Splashscreen.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        nativeAdMedia.setLayoutParams(layoutParams);

        TextView nativeAdSocialContext = activity.adViewLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.adViewLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.adViewLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.adViewLayout.findViewById(R.id.native_ad_call_to_action);

        // Set data
        nativeAdTitle.setText(activity.facebookNativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.facebookNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.facebookNativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(activity.facebookNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.facebookNativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.facebookNativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to clicks. The media and icon views
        // are passed to registration separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registration is the last step, after every field has been filled. The ad is bound to the
        // whole layout with its media view and icon view.
        activity.facebookNativeAd.registerViewForInteraction(activity.adViewLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("kkk...", "AnsPinActivity native  fb onError::: ");

        // nativeAdUnitId is filled from google_native_v3 by SplashFirebaseListener. While it is
        // null, no fallback request is made.
        if (InterstitialAdHelper.nativeAdUnitId != null) {
            activity.loadGoogleNativeAd();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("kkk...", "AnsPinActivity native  fb onLoggingImpression::: ");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("kkk...", "AnsPinActivity native  fb onMediaDownloaded::: ");
    }
}
