/*
 * Asks the stored security question and, when the typed answer matches, opens PinLockActivity to
 * enable the PIN lock and closes itself; a wrong answer only shows a toast. Alongside this,
 * onCreate sizes an ad space to a fifth of the screen height and starts at most one native ad
 * request. It requests a Facebook ad when fbNativeFirst is set and the device is online, and
 * otherwise a Google ad through loadGoogleNativeAd. The Google callback destroys any earlier ad,
 * inflates a fresh view, fills it with populateAdView and puts it in adPlaceholder. tempBigLayout
 * and adPlaceholder are the shared views whose visibility the ad paths switch as loads succeed or
 * fail.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.files.FileUtils;
import app.files.InterstitialAdHelper;
import app.ui.listeners.AnsPinNativeAdListener;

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

/**
 * Activity that checks the security answer stored in the "islock" preferences; its public fields
 * hold the views and ad objects that the ad callbacks reach.
 */
public class AnsPinActivity extends AppCompatActivity {
    public Space adSpace;
    public NativeAdLayout nativeAdContainer;
    /**
     * tempBigLayout is hidden when offline on the Facebook path, when the first Google ad is
     * shown, and when a Google load fails; adPlaceholder is the container the Google ad view is
     * added to.
     */
    public FrameLayout tempBigLayout,adPlaceholder;
    public LinearLayout adViewLayout;
    /**
     * Created only on the Facebook path, when online and the placement id is non-null; its
     * listener is given this activity.
     */
    public NativeAd facebookNativeAd;
    /**
     * Latest Google ad shown; a newer load destroys it before replacing it.
     */
    public UnifiedNativeAd googleNativeAd;

    /**
     * Goes through the back-press dispatcher, which finishes the activity when no callback is
     * registered.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ans_pin);
        // Logs the calling frames for debugging
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Skips the first two stack entries and logs the next three, so at least five frames must
        // be on the stack.
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + stackTrace[i].toString());
        }
        this.tempBigLayout = findViewById(R.id.lytTempBig);
        this.adSpace = findViewById(R.id.space);
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        this.adPlaceholder = findViewById(R.id.fl_adplaceholder);
        Log.e("kkk...", ".......................space....................." + this.adSpace);
        // Relies on Splashscreen.screenHeight already being set. The ad space gets a fifth of it,
        // for example 1920 px gives 384 px.
        ViewGroup.LayoutParams params = this.adSpace.getLayoutParams();
        // Integer division truncates, so 1921 px also gives 384 px.
        params.height = Splashscreen.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.adSpace.setLayoutParams(params);
        // fbNativeFirst selects the Facebook path. Otherwise the Google path runs only when its unit id
        // is non-null. If neither applies, no ad is requested and the layouts stay as inflated.
        if (InterstitialAdHelper.fbNativeFirst) {
            boolean isInternetConnected = false;
            try {
                // getActiveNetworkInfo returns null when no network is active, which the check
                // below covers; any exception is logged and leaves the flag false, so the offline
                // branch runs.
                NetworkInfo networkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                    isInternetConnected = true;
                }
            } catch (Exception e) {
                Log.e("Connectivity Exception", e.getMessage());
            }
            if (isInternetConnected) {
                String fbAd = InterstitialAdHelper.fbNativePlacementId;
                // With no placement id nothing is requested and tempBigLayout stays visible.
                if (fbAd != null) {
                    this.facebookNativeAd = new NativeAd(this, fbAd);
                    this.facebookNativeAd.loadAd();
                    this.facebookNativeAd.setAdListener(new AnsPinNativeAdListener(this));
                }
            } else {
                // Offline: no request is made and the temporary ad layout is removed from the
                // screen.
                this.tempBigLayout.setVisibility(View.GONE);
            }
        } else if (InterstitialAdHelper.nativeAdUnitId != null) {
            loadGoogleNativeAd();
        }

        TextView tvQuestion = findViewById(R.id.tvQuestion);
        final EditText editText = findViewById(R.id.editanswer);
        tvQuestion.setTextColor(getResources().getColor(R.color.white));
        Log.e("kkk...", "......fff.........." + getSharedPreferences("islock", Context.MODE_PRIVATE).getString("Question", ""));
        // With no stored question the default "" leaves the label empty.
        tvQuestion.setText(getSharedPreferences("islock", Context.MODE_PRIVATE).getString("Question", ""));
        Log.e("kkk...", ".............fffffffff...........");
        findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("kkk...", ".............editText.getText().toString()............");
                Log.e("kkk...", "........hhhhhh........." + FileUtils.isAddDetailEnabled(AnsPinActivity.this).toString());
                // Compares the exact, untrimmed input with the stored answer, case-sensitively;
                // when no answer is stored the default "" matches an empty input.
                if (AnsPinActivity.this.getSharedPreferences("islock", Context.MODE_PRIVATE).getString("Answer", "").equals(editText.getText().toString())) {
                    Log.e("kkk...", "............PinLockActivity......fff....");
                    Intent i = new Intent(AnsPinActivity.this, PinLockActivity.class);
                    // PinLockActivity receives ENABLE_PINLOCK and this activity's name under "from".
                    i.putExtra("type", AppLock.ENABLE_PINLOCK);
                    Log.e("kkk...", ".......ddd.....PinLockActivity..........");
                    i.putExtra("from", "AnsPinActivity");
                    AnsPinActivity.this.startActivity(i);
                    // Finishing removes this screen from the back stack, and the return skips the
                    // wrong-answer toast.
                    AnsPinActivity.this.finish();
                    return;
                }
                Toast.makeText(AnsPinActivity.this, "Oops ! wrong answer", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests one unified native ad for nativeAdUnitId; onCreate calls it only when that id is
     * non-null.
     */
    public final void loadGoogleNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialAdHelper.nativeAdUnitId);
        builder.forUnifiedNativeAd(loadedAd -> {
            // Releases the previous ad so only the one now shown stays alive.
            if (this.googleNativeAd != null) {
                this.googleNativeAd.destroy();
            }
            this.googleNativeAd = loadedAd;
            // Only the first successful load swaps the placeholder in for tempBigLayout; later
            // loads find it visible and skip this.
            if (this.adPlaceholder.getVisibility() == View.GONE) {
                this.adPlaceholder.setVisibility(View.VISIBLE);
                tempBigLayout.setVisibility(View.GONE);
            }
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ads_native_google, null);
            populateAdView(loadedAd, adView);
            // Clearing first keeps a single ad view in the placeholder.
            this.adPlaceholder.removeAllViews();
            this.adPlaceholder.addView(adView);
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("kkk...", "AnsPinActivity native  google onAdFailedToLoad::: ");
                AnsPinActivity.this.tempBigLayout.setVisibility(View.GONE);
                AnsPinActivity.this.adPlaceholder.setVisibility(View.GONE);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view, fills it from the ad, then attaches the ad. The
     * media view gets the same fifth-of-screen height as the ad space. setNativeAd runs last,
     * after every asset view is registered and filled. The casts below require the
     * ads_native_google layout to use an ImageView for the icon, TextViews for headline and body,
     * and a Button for the call to action.
     */
    public final void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        MediaView adMedia = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams lp = adMedia.getLayoutParams();
        lp.height = Splashscreen.screenHeight / 5;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adMedia.setLayoutParams(lp);
        adView.setMediaView(adMedia);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // A missing icon uses GONE so its space collapses, while a missing body or call to action
        // uses INVISIBLE so the layout keeps its size.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        adView.setNativeAd(unifiedNativeAd);
    }
}
