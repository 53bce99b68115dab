/*
 * Receives Facebook native banner callbacks for FolderListActivity. On load, it hides the
 * placeholder text and inflates fb_native_small_banner into fbBannerContainer. It then fills the
 * title, social context, sponsored label and call-to-action from the activity's fbBannerAd and
 * registers the title and button for clicks. On error, it falls back to the activity's Google
 * banner. Other callbacks only log.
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
import com.galrito.mxplayer.fullhdvideoplayer.activity.FolderListActivity;

import java.util.ArrayList;

public class FolderListAdListener implements NativeAdListener {
    public final FolderListActivity activity;

    public FolderListAdListener(FolderListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdClicked(Ad ad) {
        // Clicks, impressions and media downloads are only logged.
        Log.e("kkk...", "FolderListActivity native banner fb onAdClicked::: ");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The placeholder text is hidden once an ad has arrived.
        activity.adBannerText.setVisibility(View.GONE);
        // Content is read from activity.fbBannerAd rather than from the callback's ad argument.
        // Any views it had registered are released before the new layout is bound.
        activity.fbBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        activity.footerLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_native_small_banner, activity.fbBannerContainer, false);
        // The inflated footer is appended to the container, and earlier children are not cleared
        // here.
        activity.fbBannerContainer.addView(activity.footerLayout);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = activity.footerLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.fbBannerAd, activity.fbBannerContainer);
        adChoicesContainer.removeAllViews();
        // Emptying adChoicesContainer first leaves one options view, placed at index 0.
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = activity.footerLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.footerLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.footerLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = activity.footerLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = activity.footerLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(activity.fbBannerAd.getAdCallToAction());
        // The button is set INVISIBLE rather than GONE so it keeps its space when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(activity.fbBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(activity.fbBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.fbBannerAd.getAdSocialContext());
        sponsoredLabel.setText(activity.fbBannerAd.getSponsoredTranslation());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // This overload takes only the icon and no MediaView, which fits the small banner layout
        // with no media slot.
        activity.fbBannerAd.registerViewForInteraction(activity.footerLayout, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("kkk...", "FolderListActivity native banner fb onError::: ");

        // The Google banner fallback runs only when smallNativeAdUnitId has been set.
        if (InterstitialAdHelper.smallNativeAdUnitId != null) {
            activity.loadGoogleBanner();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("kkk...", "FolderListActivity native banner fb onLoggingImpression::: ");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("kkk...", "FolderListActivity native banner fb onMediaDownloaded::: ");
    }

}
