/*
 * Builds the question screen's Facebook native ad when it loads. It checks that the loaded ad is
 * the activity's current facebookNativeAd, then inflates ads_native_fb into facebookAdLayout. It
 * sizes the media view from the stored screen height, fills the text fields and registers the
 * views for clicks. Everything is read from and written to the activity's public fields, and
 * linearContainer is replaced on each accepted load. The other callbacks only log.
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
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.QuestionActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Splashscreen;

import java.util.ArrayList;

/**
 * Fills the question screen's native ad slot when a Facebook native ad loads. On error it calls
 * loadNativeAd, but only if nativeAdUnitId is set.
 */
public class QuestionNativeAdListener implements NativeAdListener {
    /**
     * The screen whose ad fields this listener reads and sets.
     */
    public final QuestionActivity activity;
    public QuestionNativeAdListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("kkk...","QuestionActivity native  fb onError::: ");
        // Without a nativeAdUnitId the error ends here, and the slot gets no further request.
        if ( InterstitialAdHelper.nativeAdUnitId!= null) {
            activity.loadNativeAd();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("kkk...","QuestionActivity native  fb onAdLoaded::: ");
        // The layout is made visible before the identity check below, so it shows even when this
        // load is then ignored.
        activity.facebookAdLayout.setVisibility(View.VISIBLE);
        NativeAd nativeAd = activity.facebookNativeAd;
        // A load for any ad other than the one now in facebookNativeAd, or one that arrives before
        // that field is set, is ignored. Only the current request fills the slot.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        // Inflate Native Ad into Container
        nativeAd.unregisterView();
        activity.linearContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ads_native_fb, activity.facebookAdLayout, false);
        activity.facebookAdLayout.addView(activity.linearContainer);

        // Adding the Ad Choices Icon
        LinearLayout adChoicesContainer = activity.linearContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.facebookAdLayout);
        // The container is cleared first so it holds one options view, placed at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = activity.linearContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.linearContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.linearContainer.findViewById(R.id.native_ad_media);
        // Media view takes a fifth of the stored screen height, full width
        ViewGroup.LayoutParams layoutParams = nativeAdMedia.getLayoutParams();
        // For example, a stored screenHeight of 1920 gives a media view 384 pixels tall. A
        // screenHeight still at 0 gives it no height.
        layoutParams.height = Splashscreen.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        nativeAdMedia.setLayoutParams(layoutParams);
        TextView nativeAdSocialContext = activity.linearContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.linearContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.linearContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.linearContainer.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The media view and the icon go in their own slots. Of the other views, only the title
        // and the button take clicks.
        nativeAd.registerViewForInteraction(activity.linearContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("kkk...","QuestionActivity native  fb onAdClicked::: ");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("kkk...","QuestionActivity native  fb onLoggingImpression::: ");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("kkk...","QuestionActivity native  fb onMediaDownloaded::: ");
    }
}
