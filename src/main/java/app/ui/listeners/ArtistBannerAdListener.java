/*
 * Renders ArtistActivity's small Facebook native banner when its ad loads. The placeholder
 * adBannerText is hidden, fb_native_small_banner is inflated into fbAdLayout and filled from
 * activity.fbBannerAd, and the headline and button are registered as click targets. Other
 * callbacks log, apart from the Google fallback in onError.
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
import com.galrito.mxplayer.fullhdvideoplayer.activity.ArtistActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * ArtistBannerAdListener — handles loading and interaction of the Facebook native small banner
 * of ArtistActivity. When an ad fails to load, it falls back to the Google ad.
 */
public class ArtistBannerAdListener implements NativeAdListener {

    public final ArtistActivity activity;

    public ArtistBannerAdListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("kkk...", "ArtistActivity native banner fb onAdClicked::: ");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("kkk...", "ArtistActivity native banner fb onAdLoaded::: ");

        // Hide ad banner text
        activity.adBannerText.setVisibility(View.GONE);

        // Rendering always uses activity.fbBannerAd rather than the ad argument. That ad's
        // previous view binding is dropped before it is bound to the new layout.
        activity.fbBannerAd.unregisterView();

        // Inflate the ad layout into bannerLayout and add it to the native ad layout
        activity.bannerLayout = (LinearLayout) LayoutInflater
                .from(activity)
                .inflate(R.layout.fb_native_small_banner, activity.fbAdLayout, false);
        // Each load adds one more child to fbAdLayout; nothing here removes earlier children.
        activity.fbAdLayout.addView(activity.bannerLayout);

        // Setup AdChoices
        RelativeLayout adChoices = activity.bannerLayout.findViewById(R.id.ad_choices_container);
        // The choices container is cleared first, so exactly one AdOptionsView sits at index 0,
        // tied to this ad with fbAdLayout as its layout.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.fbBannerAd, activity.fbAdLayout);
        adChoices.removeAllViews();
        adChoices.addView(adOptionsView, 0);

        // Bind ad content
        TextView adHeadline = activity.bannerLayout.findViewById(R.id.native_ad_title);
        TextView adSocialContext = activity.bannerLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.bannerLayout.findViewById(R.id.native_ad_sponsored_label);
        // This small layout has an icon view but no media view, which is why registration below
        // takes only the icon.
        AdIconView adIcon   = activity.bannerLayout.findViewById(R.id.native_icon_view);
        Button adButton     = activity.bannerLayout.findViewById(R.id.native_ad_call_to_action);

        adButton.setText(activity.fbBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        adButton.setVisibility(activity.fbBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adHeadline.setText(activity.fbBannerAd.getAdvertiserName());
        adSocialContext.setText(activity.fbBannerAd.getAdSocialContext());
        sponsoredLabel.setText(activity.fbBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adHeadline);
        clickableViews.add(adButton);

        // The three-argument form binds the layout and the icon, with only the headline and the
        // button as clickable views.
        activity.fbBannerAd.registerViewForInteraction(activity.bannerLayout, adIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("kkk...", "ArtistActivity native banner fb onError::: ");

        // Fall back to Google native ad if available
        if (InterstitialAdHelper.smallNativeAdUnitId != null) {
            // smallNativeAdUnitId comes from google_small_native_v3 in SplashFirebaseListener. Without
            // it, a failed banner is not replaced.
            activity.loadGoogleAd();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("kkk...", "ArtistActivity native banner fb onLoggingImpression::: ");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("kkk...", "ArtistActivity native banner fb onMediaDownloaded::: ");
    }
}
