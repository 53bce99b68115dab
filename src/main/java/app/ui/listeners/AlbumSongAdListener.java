/*
 * Handles native banner ad events for Album_Song_Activity, and each callback logs a line. If
 * loading fails and InterstitialAdHelper.smallNativeAdUnitId is set, the activity's
 * loadGoogleNativeAd fallback runs. When an ad arrives, the small banner layout is inflated into
 * fb_native_banner, filled from nativeBannerAd and registered for clicks. nativeBannerAd and
 * fb_native_banner must be set on the activity before onAdLoaded fires.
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
import com.galrito.mxplayer.fullhdvideoplayer.activity.Album_Song_Activity;

import java.util.ArrayList;

public class AlbumSongAdListener implements NativeAdListener {

    public final Album_Song_Activity activity;

    public AlbumSongAdListener(Album_Song_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("kkk...", "AlbumSongActivity native banner fb onMediaDownloaded::: ");

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("kkk...", "AlbumSongActivity native banner fb onError::: ");
        // Falls back only when InterstitialAdHelper.smallNativeAdUnitId is set; otherwise the banner
        // slot stays unchanged.
        if (InterstitialAdHelper.smallNativeAdUnitId != null) {
            activity.loadGoogleNativeAd();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("kkk...", "AlbumSongActivity native banner fb onAdLoaded::: ");

        // adBannerText is hidden once an ad loads, before the banner is built.
        activity.adBannerText.setVisibility(View.GONE);

        // Drops the registration left by an earlier load, so the ad can be registered with the new
        // adContainer below.
        activity.nativeBannerAd.unregisterView();
        // The layout is not attached at inflation; addView appends it. Each load therefore adds
        // another container to fb_native_banner, and adContainer holds the newest.
        activity.adContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_native_small_banner, activity.fb_native_banner, false);
        activity.fb_native_banner.addView(activity.adContainer);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = activity.adContainer.findViewById(R.id.ad_choices_container);

        // The AdChoices view goes into an emptied container at index 0, so only one is ever
        // present.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, activity.fb_native_banner);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView adUiTitle = activity.adContainer.findViewById(R.id.native_ad_title);
        TextView adUiSocialContext = activity.adContainer.findViewById(R.id.native_ad_social_context);
        TextView adUiSponsoredLabel = activity.adContainer.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = activity.adContainer.findViewById(R.id.native_icon_view);
        Button adUiCallToAction = activity.adContainer.findViewById(R.id.native_ad_call_to_action);

        adUiCallToAction.setText(activity.nativeBannerAd.getAdCallToAction());
        // A missing call to action makes the button INVISIBLE, not GONE, so the banner keeps its
        // size.
        adUiCallToAction.setVisibility(activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        adUiTitle.setText(activity.nativeBannerAd.getAdvertiserName());
        adUiSocialContext.setText(activity.nativeBannerAd.getAdSocialContext());
        adUiSponsoredLabel.setText(activity.nativeBannerAd.getSponsoredTranslation());

        ArrayList<View> clickableViews = new ArrayList<View>();
        clickableViews.add(adUiTitle);
        clickableViews.add(adUiCallToAction);
        // Registers adContainer with nativeAdIcon as the icon view. Only the title and the button
        // are clickable.
        activity.nativeBannerAd.registerViewForInteraction(activity.adContainer, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("kkk...", "AlbumSongActivity native banner fb onAdClicked::: ");

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("kkk...", "AlbumSongActivity native banner fb onLoggingImpression::: ");

    }
}
