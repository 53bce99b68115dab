/*
 * Receives Facebook native banner callbacks for Tab_Videos_Activity. On load, it hides
 * adBannerText and inflates fb_native_small_banner into fbNativeBanner, storing the root in
 * bottomLayout. It then fills the ad text from fbNativeBannerAd and registers the title and
 * call-to-action for clicks. On error, it falls back to the activity's Google native banner. Other
 * callbacks only log.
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
import com.galrito.mxplayer.fullhdvideoplayer.activity.Tab_Videos_Activity;

import java.util.ArrayList;

public class TabVideosAdListener implements NativeAdListener {
    public final Tab_Videos_Activity activity;

    public TabVideosAdListener(Tab_Videos_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdClicked(Ad ad) {
        // Clicks, impressions and media downloads are only logged under the "kkk..." tag.
        Log.e("kkk...", "TabVideoActivity native banner fb onAdClicked::: ");
    }

    @Override
    public void onAdLoaded(Ad ad) {

        Log.e("kkk...", "TabVideoActivity native banner fb onAdLoaded::: ");

        // The placeholder text is hidden as soon as an ad has loaded.
        activity.adBannerText.setVisibility(View.GONE);
        // Content comes from activity.fbNativeBannerAd rather than from the ad argument.
        // Previously registered views are released before binding the new layout.
        activity.fbNativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        activity.bottomLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_native_small_banner, activity.fbNativeBanner, false);
        // The inflated layout is appended, and existing children of fbNativeBanner are not removed
        // here.
        activity.fbNativeBanner.addView(activity.bottomLayout);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = activity.bottomLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.fbNativeBannerAd, activity.fbNativeBanner);
        adChoicesContainer.removeAllViews();
        // Clearing adChoicesContainer before inserting at index 0 leaves one options view.
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = activity.bottomLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.bottomLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.bottomLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = activity.bottomLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = activity.bottomLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(activity.fbNativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(activity.fbNativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(activity.fbNativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.fbNativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(activity.fbNativeBannerAd.getSponsoredTranslation());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // This overload takes only the icon, with no media view, to fit the small banner layout.
        // Only the title and button are clickable.
        activity.fbNativeBannerAd.registerViewForInteraction(activity.bottomLayout, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("kkk...", "TabVideoActivity native banner fb onError::: ");

        // The Google fallback runs only when smallNativeAdUnitId has been set; otherwise a failed load
        // leaves the slot as it is.
        if (InterstitialAdHelper.smallNativeAdUnitId != null) {
            activity.loadGoogleNativeBanner();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("kkk...", "TabVideoActivity native banner fb onLoggingImpression::: ");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("kkk...", "TabVideoActivity native banner fb onMediaDownloaded::: ");
    }
}
