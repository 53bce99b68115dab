/*
 * Handles the callbacks of one native ad on the settings screen, working directly on that
 * activity's fields. It takes the ad from facebookNativeAd, inflates a layout into
 * nativeAdContainer, stores that layout in nativeAdLayout, and fills it from the ad's text fields
 * before registering views for interaction. The error callback hands off to the activity's
 * loadGoogleNativeAd under one condition, and the remaining callbacks only log.
 */
package app.files;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.SettingActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Splashscreen;

import java.util.ArrayList;

/**
 * Fills the settings screen's native ad container when the ad loads, and calls loadGoogleNativeAd
 * on a load error.
 */
public class SettingsNativeAdListener implements NativeAdListener {

    /**
     * Screen whose container, ad and layout fields this listener reads and writes.
     */
    public final SettingActivity activity;

    public SettingsNativeAdListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(final Ad ad) {
        Log.e("kkk...","SettingActivity native  fb onAdClicked::: ");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("kkk...","SettingActivity native  fb onAdLoaded::: ");
        // The container is shown before the identity check below, so it becomes visible even when
        // the loaded ad is not the one the activity currently holds.
        activity.nativeAdContainer.setVisibility(View.VISIBLE);

        NativeAd nativeAd = activity.facebookNativeAd;
        // Only the ad object the activity currently holds is rendered; a callback for any other ad
        // leaves the container without a filled layout.
        if (nativeAd != null && nativeAd == ad) {
            // Drops any earlier view registration for this ad before it is bound to the newly
            // inflated layout.
            nativeAd.unregisterView();
            // With attachToRoot false the container only supplies layout params, and the view is
            // added on the next line; children already in the container are left in place, so each
            // matching load adds another layout.
            activity.nativeAdLayout = (LinearLayout) LayoutInflater.from(activity)
                    .inflate(R.layout.ads_native_fb, activity.nativeAdContainer, false);
            activity.nativeAdContainer.addView(activity.nativeAdLayout);

            LinearLayout adChoicesContainer = activity.nativeAdLayout.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.nativeAdContainer);
            // The ad-choices slot is emptied first so the options view is its only child, at index
            // 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            AdIconView iconView = activity.nativeAdLayout.findViewById(R.id.native_ad_icon);
            TextView titleView = activity.nativeAdLayout.findViewById(R.id.native_ad_title);
            MediaView mediaView = activity.nativeAdLayout.findViewById(R.id.native_ad_media);
            // Media view takes a fifth of the screen height and the full width
            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
            // For example, a screenHeight of 1920 gives a media height of 384 pixels; if the
            // static value is still 0, the media view gets zero height.
            layoutParams.height = Splashscreen.screenHeight / 5;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaView.setLayoutParams(layoutParams);
            TextView socialContextView = activity.nativeAdLayout.findViewById(R.id.native_ad_social_context);
            TextView bodyView = activity.nativeAdLayout.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = activity.nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
            Button callToActionButton = activity.nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

            titleView.setText(nativeAd.getAdvertiserName());
            bodyView.setText(nativeAd.getAdBodyText());
            socialContextView.setText(nativeAd.getAdSocialContext());
            // INVISIBLE hides the button but keeps its space in the layout, and its text is still
            // set on the next line.
            callToActionButton.setVisibility(!nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
            callToActionButton.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Only the title and the call-to-action button are passed as clickable views; the
            // media and icon views go to the registration call as separate arguments.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleView);
            clickableViews.add(callToActionButton);
            nativeAd.registerViewForInteraction(activity.nativeAdLayout, mediaView, iconView, clickableViews);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("kkk...","SettingActivity native  fb onError::: ");

        // The fallback runs only while the static interstitial ad reference is non-null; otherwise
        // the error leaves the container unchanged.
        if (InterstitialAdHelper.interstitialAd != null) {
            activity.loadGoogleNativeAd();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("kkk...","SettingActivity native  fb onLoggingImpression::: ");

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("kkk...","SettingActivity native  fb onMediaDownloaded::: ");
    }

}
