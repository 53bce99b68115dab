/*
 * Acts as an ad-bearing stop between the splash screen and the video tabs. onCreate shows an
 * interstitial through InterstitialAdHelper and loads an anchored adaptive banner into the
 * google_banner container. It also requests one Google native ad, whose callback swaps the
 * temporary layout for the filled ad view. The Next button opens Tab_Videos_Activity, and back
 * presses are swallowed, so that button is the only way forward. populateUnifiedNativeAdView reads
 * Splashscreen.screenHeight, so it expects Splashscreen.onCreate to have run earlier in the same
 * process.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.files.InterstitialAdHelper;
import app.ui.listeners.NextActivityAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.galrito.mxplayer.fullhdvideoplayer.AppOpenManager;
import com.galrito.mxplayer.fullhdvideoplayer.R;

public class Next_act_ad extends AppCompatActivity {

    /**
     * Latest native ad delivered by the loader; it is kept so the previous one can be destroyed
     * when a newer ad replaces it.
     */
    public UnifiedNativeAd nativeAd;
    public LinearLayout bannerContainer;
    public AdView bannerAdView;

    public FrameLayout adPlaceholder;
    public FrameLayout tempBigLayout;
    public Button nextButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_next_act_ad);

        // Log the calling frames
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // Logs frames 2 to 4 of the array returned by getStackTrace for debugging; it only writes
        // to the log and changes no state.
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + ste[i].toString());
        }

        MyApplication.analytics.logEvent("oncreate_next_act", MyApplication.analyticsBundle);
        Log.d(">>>>ee--", " oncreate_next_act ");

        InterstitialAdHelper.showInterstitial(this);
        bannerContainer = findViewById(R.id.google_banner);
        bannerAdView = new AdView(this);

        // The banner needs both its unit id and, below, its size set before loadAd is called.
        bannerAdView.setAdUnitId(InterstitialAdHelper.bannerAdUnitId);

        bannerContainer.addView(bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Adaptive banner width is given in dp: pixel width divided by density, cast down to an
        // int. For example, 1080 px at density 3.0 gives 360 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                (int) (outMetrics.widthPixels / outMetrics.density));

        bannerAdView.setAdSize(adSize);

        bannerAdView.loadAd(adRequest);


        nextButton = findViewById(R.id.next);
        tempBigLayout = findViewById(R.id.lytTempBig);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialAdHelper.splashNativeAdUnitId);
        builder.forUnifiedNativeAd(
                unifiedNativeAd -> {
                    // Destroys the ad being replaced, so only the current native ad stays alive.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;

                    // The first ad to arrive reveals the placeholder and hides the temporary
                    // layout; later ads find the placeholder already visible and skip this.
                    if (adPlaceholder.getVisibility() == View.GONE) {
                        adPlaceholder.setVisibility(View.VISIBLE);
                        tempBigLayout.setVisibility(View.GONE);
                    }
                    // Inflated with no parent; it is attached to the placeholder only after its
                    // assets are bound.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ads_native_google, null);

                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // Clearing first keeps at most one ad view inside the placeholder when a new
                    // ad replaces an old one.
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);

                });

        // Outcomes other than the success callback above go to NextActivityAdListener, which is
        // given this activity.
        AdLoader adLoader = builder
                .withAdListener(new NextActivityAdListener(this))
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

        if (AppOpenManager.appOpenAd == null)
            new AppOpenManager(MyApplication.appInstance);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the tab screen without finishing this one, so this activity stays beneath
                // it on the back stack.
                Next_act_ad.this.startActivity(new Intent(Next_act_ad.this, Tab_Videos_Activity.class));
            }
        });
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    /**
     * Binds each ad asset to its child view, then hands the ad to the view. The media view is
     * sized to a fifth of Splashscreen.screenHeight, so 2000 px gives 400 px; if that static is
     * still 0, the media height is 0.
     */
    public final void populateUnifiedNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));


        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        layoutParams.height = Splashscreen.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(layoutParams);

        unifiedNativeAdView.setMediaView(mediaView);


        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        // A missing icon is set to GONE so it takes no room, while a missing body or call to
        // action below is set to INVISIBLE and keeps its space.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        // Called last, after every asset view has been registered and filled.
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }
}
