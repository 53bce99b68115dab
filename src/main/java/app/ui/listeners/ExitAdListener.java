/*
 * Receives Facebook native ad callbacks for ExitActivity and keeps no state of its own. The ad
 * object, the container and the inflated root are all fields on the activity. When an ad loads, it
 * inflates ads_native_fb into nativeAdContainer, copies the ad's text into it and registers the
 * title and call-to-action for clicks. When loading fails, it hands off to the activity's Google
 * loader. The remaining callbacks only log.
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
import com.galrito.mxplayer.fullhdvideoplayer.activity.ExitActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Splashscreen;

import java.util.ArrayList;

/**
 * Builds the large native ad on the exit screen, and falls back to ExitActivity.loadGoogleAd when
 * the Facebook load fails.
 */
public class ExitAdListener implements NativeAdListener {
    public final ExitActivity activity;

    public ExitAdListener(ExitActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicks, impressions and media downloads are only logged under the "kkk..." tag and change no
     * views.
     */
    @Override
    public void onAdClicked(Ad ad) {
        Log.e("kkk...", "ExitActivity native  fb onAdClicked::: ");

    }

    @Override
    public void onAdLoaded(Ad ad) {

        Log.e("kkk...", "ExitActivity native  fb onAdLoaded::: ");

        // The container is shown before the identity check, so it becomes visible even when the
        // method returns early.
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
        // Only the ad the activity currently holds is rendered. A callback for another ad object,
        // or one arriving while nativeAd is null, leaves the layout as it is. The activity must
        // therefore assign nativeAd before the load can complete.
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Unregister last ad
        activity.nativeAd.unregisterView();
        // Add the Ad view into the ad container.

        activity.rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ads_native_fb, activity.nativeAdContainer, false);
        // addView appends the new root, and children already in the container are not removed
        // here.
        activity.nativeAdContainer.addView(activity.rootLayout);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = activity.rootLayout.findViewById(R.id.ad_choices_container);
        // Clearing adChoicesContainer before adding the options view leaves exactly one ad-choices
        // control in it.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = activity.rootLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.rootLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.rootLayout.findViewById(R.id.native_ad_media);

        ViewGroup.LayoutParams params = nativeAdMedia.getLayoutParams();
        // The media height is a fifth of the screen height saved by Splashscreen. For example, a
        // 1920 px screen gives a 384 px media view, and the width fills the parent.
        params.height = Splashscreen.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        nativeAdMedia.setLayoutParams(params);

        TextView nativeAdSocialContext = activity.rootLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.rootLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.rootLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.rootLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable. The media and icon views are
        // passed to registerViewForInteraction separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.nativeAd.registerViewForInteraction(activity.rootLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        Log.e("kkk...", "ExitActivity native  fb onError::: ");
        // loadGoogleAd is tried only when exitNativeAdUnitId has been set; otherwise the failure just
        // leaves the container as it is.
        if (InterstitialAdHelper.exitNativeAdUnitId != null) {
            activity.loadGoogleAd();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("kkk...", "ExitActivity native  fb onLoggingImpression::: ");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("kkk...", "ExitActivity native  fb onMediaDownloaded::: ");
    }
}
