/*
 * Handles callbacks for the native banner ad in AddPlaylistActivity, and each callback writes a
 * log line. On error, the activity's loadGoogleNativeAd fallback runs when
 * InterstitialAdHelper.smallNativeAdUnitId is set. On load, a small banner layout is inflated into
 * fbBannerLayout, its title, social context, sponsored label and call-to-action are filled from
 * fbBannerAd, and the title and button are registered for clicks. The listener reads and writes
 * the activity's ad fields directly, so fbBannerAd and fbBannerLayout must be set before
 * onAdLoaded fires.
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
import com.galrito.mxplayer.fullhdvideoplayer.activity.AddPlaylistActivity;

import java.util.ArrayList;

public class AddSongAdListener implements NativeAdListener {

    public final AddPlaylistActivity activity;

    public AddSongAdListener(AddPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("kkk...", "AddMySong native banner fb onMediaDownloaded::: ");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("kkk...", "AddMySong native banner fb onError::: ");

        // Falls back only when InterstitialAdHelper.smallNativeAdUnitId is set; otherwise the slot is
        // left as it is.
        if (InterstitialAdHelper.smallNativeAdUnitId != null) {
            activity.loadGoogleNativeAd();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("kkk...", "AddMySong native banner fb onAdLoaded::: ");

        // adBannerText is hidden as soon as an ad arrives, before the banner view is built.
        activity.adBannerText.setVisibility(View.GONE);

        // Clears the views registered by any earlier load, so that the ad can be registered with
        // the new container at the end of this method.
        activity.fbBannerAd.unregisterView();
        // The layout is inflated against fbBannerLayout for its layout params but is not attached,
        // and addView appends it. Repeated loads therefore stack containers, and linearContainer
        // refers to the newest one.
        activity.linearContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_native_small_banner, activity.fbBannerLayout, false);
        activity.fbBannerLayout.addView(activity.linearContainer);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = activity.linearContainer.findViewById(R.id.ad_choices_container);

        // The options view is placed at index 0 in a container that has just been emptied, so the
        // container holds at most one options icon.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.fbBannerAd, activity.fbBannerLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView adUiTitle = activity.linearContainer.findViewById(R.id.native_ad_title);
        TextView adUiSocialContext = activity.linearContainer.findViewById(R.id.native_ad_social_context);
        TextView adUiSponsoredLabel = activity.linearContainer.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = activity.linearContainer.findViewById(R.id.native_icon_view);
        Button adUiCallToAction = activity.linearContainer.findViewById(R.id.native_ad_call_to_action);

        adUiCallToAction.setText(activity.fbBannerAd.getAdCallToAction());
        // When the ad has no call to action, INVISIBLE rather than GONE keeps the button's space
        // in the banner.
        adUiCallToAction.setVisibility(activity.fbBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        adUiTitle.setText(activity.fbBannerAd.getAdvertiserName());
        adUiSocialContext.setText(activity.fbBannerAd.getAdSocialContext());
        adUiSponsoredLabel.setText(activity.fbBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to ad clicks. The social context and
        // sponsored label are left out of this list.
        ArrayList<View> clickableViews = new ArrayList<View>();
        clickableViews.add(adUiTitle);
        clickableViews.add(adUiCallToAction);
        activity.fbBannerAd.registerViewForInteraction(activity.linearContainer, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("kkk...", "AddMySong native banner fb onAdClicked::: ");

    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("kkk...", "AddMySong native banner fb onLoggingImpression::: ");

    }
}
