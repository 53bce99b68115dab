/*
 * Reacts to a Facebook native banner ad for MusicListActivity. When the ad loads, it inflates a
 * small banner layout into the activity's facebookAdLayout, fills it from the activity's
 * facebookBannerAd and registers it for clicks. It reads and writes the activity's fields
 * adBannerText, facebookBannerAd, facebookAdLayout and adContainer directly. The other callbacks
 * only log.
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
import com.galrito.mxplayer.fullhdvideoplayer.activity.MusicListActivity;

import java.util.ArrayList;

/**
 * Fills the music list's small native banner slot. On error it falls back to loadGoogleAd, but
 * only if smallNativeAdUnitId is set.
 */
public class MusicNativeAdListener implements NativeAdListener {
    /**
     * The screen whose ad fields this listener reads and replaces.
     */
    public final MusicListActivity activity;

    public MusicNativeAdListener(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("kkk...", "SongListActivity native banner fb onError::: ");
        // Without a smallNativeAdUnitId the error ends here, and no other ad is requested.
        if (InterstitialAdHelper.smallNativeAdUnitId != null) {
            activity.loadGoogleAd();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("kkk...", "SongListActivity native banner fb onAdLoaded::: ");
        // The placeholder text is hidden first, once a banner is there to replace it.
        activity.adBannerText.setVisibility(View.GONE);
        // onAdLoaded uses the activity's facebookBannerAd, not the ad argument, so that field must
        // hold the ad that loaded. Views from an earlier registration are released before new ones
        // are registered at the end.
        activity.facebookBannerAd.unregisterView();
        // Inflate the banner layout into the ad container
        activity.adContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_native_small_banner, activity.facebookAdLayout, false);
        // adContainer now refers to the newly inflated layout, which is appended to
        // facebookAdLayout.
        activity.facebookAdLayout.addView(activity.adContainer);

        // Adding the Ad Choices Icon
        RelativeLayout adChoicesContainer = activity.adContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.facebookBannerAd, activity.facebookAdLayout);
        // The container is cleared before the options view goes in at index 0, so it holds one
        // AdChoices view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = activity.adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.adContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.adContainer.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = activity.adContainer.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = activity.adContainer.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(activity.facebookBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                activity.facebookBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(activity.facebookBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.facebookBannerAd.getAdSocialContext());
        sponsoredLabel.setText(activity.facebookBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view fills the ad's image slot. Of the other views, only the title and the
        // button take clicks.
        activity.facebookBannerAd.registerViewForInteraction(
                activity.adContainer, nativeAdIconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("kkk...", "SongListActivity native banner fb onAdClicked::: ");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("kkk...", "SongListActivity native banner fb onLoggingImpression::: ");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("kkk...", "SongListActivity native banner fb onMediaDownloaded::: ");
    }
}
