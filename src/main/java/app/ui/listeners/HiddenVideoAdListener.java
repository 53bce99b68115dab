/*
 * Fills the hidden-video screen's small native banner when the Facebook Audience Network banner ad
 * loads, and falls back to a Google native ad if it fails. On load it inflates
 * fb_native_small_banner into activity.fb_native_banner and copies the advertiser text and
 * call-to-action into the inflated views. It then registers the title and button as click targets.
 * It reads and writes the activity's nativeBannerAd, adView, fb_native_banner and ad_banner_txt
 * fields, so the activity must create the ad and its container before this callback runs. The
 * remaining callbacks only log.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.files.InterstitialAdHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.HiddenVideoActivity;

import java.util.ArrayList;

public class HiddenVideoAdListener implements NativeAdListener {
    public final HiddenVideoActivity activity;

    public HiddenVideoAdListener(HiddenVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("kkk...","HiddenVideoActivity native banner fb onAdClicked::: ");

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Hides the placeholder text so the inflated ad takes its place.
        activity.ad_banner_txt.setVisibility(View.GONE);
        // Drops any earlier view registration, because the views are rebuilt and registered again
        // at the end of this method.
        activity.nativeBannerAd.unregisterView();
        // With attachToRoot false, inflate returns the banner's own root, cast to LinearLayout,
        // and the next line attaches it.
        activity.adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_native_small_banner, activity.fb_native_banner, false);
        activity.fb_native_banner.addView(activity.adView);

        RelativeLayout adChoicesContainer = activity.adView.findViewById(R.id.ad_choices_container);
        // The ad-choices container is emptied first and this view is added at index 0, so the
        // container holds only the new view.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, activity.fb_native_banner);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView adUiTitle = activity.adView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = activity.adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView adIconView = activity.adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = activity.adView.findViewById(R.id.native_ad_call_to_action);


        nativeAdCallToAction.setText(activity.nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout, so the row does not shift when there
        // is no call to action.
        nativeAdCallToAction.setVisibility(activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adUiTitle.setText(activity.nativeBannerAd.getAdvertiserName());
        adSocialContext.setText(activity.nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(activity.nativeBannerAd.getSponsoredTranslation());

        // Only the title and the button react to taps; the icon view is passed to the SDK
        // separately.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(adUiTitle);
        clickableViews.add(nativeAdCallToAction);
        activity.nativeBannerAd.registerViewForInteraction(activity.adView, adIconView, clickableViews);

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("kkk...","HiddenVideoActivity native banner fb onError::: ");
        // Fall back to the Google native ad when one is configured
        if (InterstitialAdHelper.smallNativeAdUnitId != null) {
            // The Google fallback runs only when a small native unit id is set; otherwise the
            // banner area is left as it is.
            activity.loadGoogleNativeAd();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("kkk...","HiddenVideoActivity native banner fb onLoggingImpression::: ");

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("kkk...","HiddenVideoActivity native banner fb onMediaDownloaded::: ");

    }
}
