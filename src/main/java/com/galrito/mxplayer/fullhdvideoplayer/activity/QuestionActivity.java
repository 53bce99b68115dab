/*
 * Presents the security-question form: a spinner of five fixed questions and an answer field, with
 * a submit card handled by AnswerSubmitListener. onCreate also shows an interstitial, sizes a
 * spacer to a fifth of the screen height, and loads one native ad. That ad comes from Facebook
 * when InterstitialAdHelper.fbNativeFirst is set and the device is online, and otherwise from
 * Google through loadNativeAd. The chosen question lives in a one-element array shared by the
 * spinner and submit listeners. When add-detail is enabled and app lock is 1, a PIN unlock screen
 * opens on top; an OK result for request 33 closes this screen with RESULT_OK.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.files.FileUtils;
import app.files.InterstitialAdHelper;
import app.ui.listeners.AnswerSubmitListener;
import app.ui.listeners.ColoredSpinnerAdapter;
import app.ui.listeners.QuestionNativeAdListener;
import app.ui.listeners.QuestionSpinnerListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.github.omadahealth.lollipin.lib.managers.AppLock;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.util.ArrayList;

public class QuestionActivity extends AppCompatActivity {


    public LinearLayout linearContainer;
    public MyApplication application;
    public String fromSource;

    public NativeAd facebookNativeAd;

    public Space space;


    public NativeAdLayout facebookAdLayout;

    /**
     * Current Google native ad; loadNativeAd destroys it when a newer one arrives.
     */
    public UnifiedNativeAd nativeAd;
    public FrameLayout adPlaceholder;
    public FrameLayout tempBigLayout;

    /**
     * Requests one Google native ad for InterstitialAdHelper.nativeAdUnitId. On success it swaps
     * the temporary layout for the bound ad view; on failure it hides both, so no empty block is
     * left. It uses adPlaceholder and tempBigLayout, so it must run after onCreate has looked them
     * up.
     */
    public final void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialAdHelper.nativeAdUnitId);
        builder.forUnifiedNativeAd(unifiedNativeAd -> {
            // Releases the replaced ad before the field is overwritten.
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            nativeAd = unifiedNativeAd;

            // Only the first delivered ad flips visibility; after that the placeholder is already
            // shown.
            if (adPlaceholder.getVisibility() == View.GONE) {
                adPlaceholder.setVisibility(View.VISIBLE);
                tempBigLayout.setVisibility(View.GONE);
            }

            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ads_native_google, null);

            populateUnifiedNativeAdView(unifiedNativeAd, adView);
            // Clearing before adding keeps a single ad view in the placeholder.
            adPlaceholder.removeAllViews();
            adPlaceholder.addView(adView);

        });

        AdLoader adLoader = builder
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.e("kkk...", "QuestionActivity native  google onAdFailedToLoad::: ");
                        tempBigLayout.setVisibility(View.GONE);
                        adPlaceholder.setVisibility(View.GONE);
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds assets as Next_act_ad does. The media view height is Splashscreen.screenHeight / 5, a
     * missing icon is GONE, and a missing body or call to action is INVISIBLE. setNativeAd is
     * called last, after all assets are set.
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
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other request code, or a result that is not OK, leaves this screen open.
        if (requestCode == 33 && resultCode == RESULT_OK) {

            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_question);

        // Log the calling frames
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + ste[i].toString());
        }

        InterstitialAdHelper.showInterstitial(this);
        MyApplication.analytics.logEvent("oncreate_Question_act", MyApplication.analyticsBundle);
        Log.d(">>>>ee--", " oncreate_Question_act ");

        tempBigLayout=findViewById(R.id.lytTempBig);
        space = findViewById(R.id.space);

        facebookAdLayout = findViewById(R.id.native_ad_container);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        Log.e("kkk...", ".......................space....................." + space);

        // Sizes the spacer to a fifth of the screen height recorded by Splashscreen, so 2000 px
        // gives 400 px, matching the native ad media height.
        ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
        layoutParams.height = Splashscreen.screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        space.setLayoutParams(layoutParams);

        // fbNativeFirst picks the Facebook native ad path. Otherwise the Google native ad loads, but
        // only when a unit id is set.
        if (InterstitialAdHelper.fbNativeFirst) {
            // Stays false unless an active network is both available and connected. An exception
            // while asking also leaves it false, which counts as offline.
            boolean isConnectingToInternet = false;
            try {
                ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null
                        && networkInfo.isAvailable()
                        && networkInfo.isConnected()) {
                    isConnectingToInternet = true;

                }
            } catch (Exception e) {
                Log.e("Connectivity Exception", e.getMessage());
            }

            if (isConnectingToInternet) {

                String placementId = InterstitialAdHelper.fbNativePlacementId;

                // With no placement id, no Facebook ad is requested and the temporary layout stays
                // as it is.
                if (placementId != null) {

                    facebookNativeAd = new NativeAd(this, placementId);
                    facebookNativeAd.loadAd();
                    facebookNativeAd.setAdListener(new QuestionNativeAdListener(QuestionActivity.this));
                }
            } else {
                // When offline, only the temporary layout is hidden; the Google loader is not
                // tried instead.
                tempBigLayout.setVisibility(View.GONE);
            }
        } else {
            // Without a unit id, no Google ad is requested and the temporary layout stays visible.
            if (InterstitialAdHelper.nativeAdUnitId != null) {
                loadNativeAd();
            }
        }

        fromSource  = getIntent().getStringExtra("from");
        application = MyApplication.instance;
        final Spinner spinner = findViewById(R.id.spinner);
        final EditText editText = findViewById(R.id.editanswer);
        CardView cardView = findViewById(R.id.submit);
        // This one-element array starts as an empty string. Both listeners below receive the same
        // array, so a value one of them stores there can be read by the other.
        String[] chosenQuestion = new String[1];
        chosenQuestion[0] = "";
        spinner.setOnItemSelectedListener(new QuestionSpinnerListener(QuestionActivity.this, chosenQuestion));
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("What's your father's name?");
        arrayList.add("What's your mother's name?");
        arrayList.add("What's your favourite movie?");
        arrayList.add("What's your pets name?");
        arrayList.add("What's your dream job?");


        // The dropdown lists the five questions in the order they were added, so position 0 is the
        // father's-name question.
        ArrayAdapter<String> arrayAdapter = new ColoredSpinnerAdapter(this, getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, arrayList);

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(arrayAdapter);

        cardView.setOnClickListener(new AnswerSubmitListener(QuestionActivity.this, chosenQuestion, editText));
        if (FileUtils.isAddDetailEnabled(this)) {
            Log.e("kkk...", ".........linearLayout........");
            if (MyApplication.getAppLock() == 1) {
                // refreshStatus is set to "Yes" before the PIN screen opens. PinLockActivity
                // changes it to "cancel" on a back press before success. Its onPinSuccess sets
                // "Done" only when the "from" extra is "TabVideosActivity", which this intent does
                // not carry.
                Tab_Videos_Activity.refreshStatus = "Yes";
                // Open the pin lock screen in unlock mode
                Intent intent = new Intent(this, PinLockActivity.class);
                intent.putExtra("type", AppLock.UNLOCK_PIN);
                startActivity(intent);
            }
        }
    }

}
