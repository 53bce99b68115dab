/*
 * Shows the videos of one media folder, named by the "name" intent extra, as a searchable list or
 * grid with multi-select share and delete, moving single videos into a hidden folder, a native ad
 * banner and a random rating dialog or interstitial. onCreate calls refreshVideos, which runs
 * LoadVideosTask; the task fills the static videoList from MediaStore and its onPostExecute calls
 * setViewMode, which builds a new VideoAdapter bound to that list. The adapter constructor points
 * allVideos and filteredVideos at that same list, so search, selection and removal all work on
 * shared lists. Action mode writes selectedVideos and the needsReload flag, and
 * onDestroyActionMode reads that flag to either just clear the selection or run
 * deleteSelectedVideos.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;


import app.files.FileUtils;
import app.files.InterstitialAdHelper;
import app.media.model.MediaEntry;
import app.playlist.storage.DurationFormat;
import app.media.prefs.PlayerState;
import app.ui.rate.RateDialog;
import app.ui.listeners.VideosLongClickListener;
import app.ui.listeners.VideosItemClickListener;
import app.ui.listeners.VideosFolderTapListener;
import app.ui.listeners.VideoLongClickListener;
import app.ui.listeners.VideoClickListener;
import app.ui.listeners.VideoMenuListener;
import app.ui.listeners.CancelListener;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VideosInFolder extends AppCompatActivity {
    /**
     * Static, so it outlives the activity; LoadVideosTask clears it and then assigns a new list in
     * the background, so allVideos and filteredVideos keep pointing at the old, emptied list until
     * onPostExecute builds a new adapter.
     */
    public static ArrayList<MediaEntry> videoList = new ArrayList<>();
    public ImageView clearSearchButton;
    public Menu multiSelectMenu;
    public Menu optionsMenu;
    public ActionMode actionMode;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    /**
     * Set from the "name" extra in onCreate; each MediaStore row is kept only when its bucket
     * display name equals this value.
     */
    public String folderName ="";
    /**
     * Read by onBindViewHolder to hide the play icon on every row and show the overlay on selected
     * ones; deleteSelectedVideos and onDestroyActionMode set it back to false.
     */
    public boolean inSelectionMode = false;
    public EditText searchField;
    /**
     * Assigned by the VideoAdapter constructor, so it is null until the first load finishes;
     * onActivityResult uses it to load menu icons and to move files.
     */
    public AppCompatActivity activityContext;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Captured when the activity object is constructed; the hide paths remove moved entries from
     * its videos list as well as from videoList.
     */
    public MyApplication app = MyApplication.instance;
    /**
     * The entry that a successful request 22 result moves into the hidden folder.
     */
    public MediaEntry selectedVideo;
    /**
     * Index into filteredVideos of the entry that a successful request 444 result moves into the
     * hidden folder.
     */
    public int clickedPosition;

    public LinearLayout fb_adView;
    public NativeBannerAd nativeBannerAd;
    public TextView ad_banner_txt;
    public NativeAdLayout fb_native_banner;
    public FrameLayout google_native_banner;
    public FrameLayout bottom;

    //....for rating dialog...
    public int randomRatingValue;
    /**
     * Drawn once per onCreate from randomMin to randomMax inclusive; only consulted when the
     * rating roll is not 0.
     */
    public int randomAdValue;

    //...range of the random ad value; 0 shows an ad
    public int randomMin = 0;
    /**
     * With 0 and 1, onCreate computes nextInt((1 - 0) + 1) + 0, that is nextInt(2), so the value
     * is 0 or 1 and an interstitial is shown on about half of the non-rating openings.
     */
    public int randomMax = 1;

    public MenuItem menuItem;

    /**
     * Registers each asset view of the inflated Google layout by id, copies headline, body and
     * call-to-action text into them, then hands the ad to the view once all asset views are set.
     */
    public static void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when an ad
        // has no icon.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Only the first image is used; with no images the image view keeps whatever the layout
        // gives it.
        List<NativeAd.Image> images = nativeAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        adView.setNativeAd(nativeAd);
    }
    /**
     * Requests a Facebook native banner; on success it inflates the small banner layout into
     * fb_native_banner and fills it, and on error it falls back to loadGoogleBanner when a Google
     * unit id is configured.
     */
    public void loadFbBanner(){
        nativeBannerAd = new NativeBannerAd(VideosInFolder.this, InterstitialAdHelper.fbNativeBannerPlacementId);

        Log.e("kkk....", "..............nativeBannerAd.....vv......." + nativeBannerAd);

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("kkk...", "VideosInFolder native banner fb onMediaDownloaded::: ");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("kkk...", "VideosInFolder native banner fb onError::: ");
                // Without a Google unit id a failed Facebook load leaves the placeholder text
                // visible.
                if (InterstitialAdHelper.smallNativeAdUnitId!=null){
                    loadGoogleBanner();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("kkk...", "VideosInFolder native banner fb onAdLoaded::: ");
                // The placeholder text in the bottom strip is hidden only once a real ad has
                // arrived.
                ad_banner_txt.setVisibility(View.GONE);
                // Unregister last ad
                nativeBannerAd.unregisterView();

                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(VideosInFolder.this);
                // Inflate the Ad view.
                fb_adView = (LinearLayout) inflater.inflate(R.layout.fb_native_small_banner, fb_native_banner, false);
                fb_native_banner.addView(fb_adView);

                // Add the AdChoices icon
                RelativeLayout adChoicesContainer = fb_adView.findViewById(R.id.ad_choices_container);
                // The container is emptied before the AdChoices view is added at index 0, so a
                // layout holding a default child still ends up with a single AdChoices view.
                AdOptionsView adOptionsView = new AdOptionsView(VideosInFolder.this, nativeBannerAd, fb_native_banner);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = fb_adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = fb_adView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = fb_adView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIcon = fb_adView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = fb_adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // The button stays in the layout but turns INVISIBLE when the ad carries no call
                // to action, keeping the row height stable.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered as clickable, with
                // the icon view passed separately for the SDK to fill.
                nativeBannerAd.registerViewForInteraction(fb_adView, nativeAdIcon, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("kkk...", "VideosInFolder native banner fb onAdClicked::: ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("kkk...", "VideosInFolder native banner fb onLoggingImpression::: ");
            }
        });

        // load the ad
        nativeBannerAd.loadAd();
    }
    /**
     * Loads one Google unified native ad; on success it fills a freshly inflated google_native_ad
     * view and replaces the contents of google_native_banner, and on failure it hides the whole
     * bottom strip.
     */
    public void loadGoogleBanner(){
        AdLoader.Builder builder = new AdLoader.Builder(VideosInFolder.this, InterstitialAdHelper.smallNativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                Log.e("kkk...", "VideosInFolder native banner google onUnifiedNativeAdLoaded::: ");

                // Inflated with a null parent because the view is attached by hand into
                // google_native_banner below.
                UnifiedNativeAdView adView =

                        (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_ad, null);

                populateAdView(nativeAd, adView);

                ad_banner_txt.setVisibility(View.GONE);
                // Clearing first means a later load replaces the previous ad instead of stacking
                // under it.
                google_native_banner.removeAllViews();
                google_native_banner.addView(adView);

            }

        });

        // Only load failure is handled; it hides the bottom container, placeholder text included,
        // not just the Google frame.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("kkk...", "VideosInFolder native banner google onAdFailedToLoad::: ");
                // Handle the failure by logging and hiding the ad container.

                bottom.setVisibility(View.GONE);
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }


    /**
     * Mode 0 gives a vertical list, and any other value a 3-column grid. The mode is stored in
     * PlayerState.layoutType, which the menu icon and row binding read.
     */
    public void setViewMode(int mode) {

        // Exceptions here are only printed, so a failure leaves the previous layout manager and
        // adapter in place.
        try {
            PlayerState.layoutType = mode;

            if (mode == 0) {

                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            } else {

                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            }
            // A new adapter is built on every mode change and every load, and its constructor
            // resets filteredVideos to the full videoList, so the list shows every video again
            // while any text stays in the search field.
            adapter = new VideoAdapter(this, videoList, selectedVideos);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the spinner on at once and starts LoadVideosTask 500 ms later through a Handler bound
     * to the calling thread's looper, which is the main thread for every caller here.
     */
    public void refreshVideos() {
        try {
            swipeRefreshLayout.setRefreshing(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Each call starts a new task; the refresh menu item skips the call while the
                    // spinner is already running.
                    new LoadVideosTask().execute();
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // After BackPressHandler runs, the activity reports RESULT_OK and finishes; the exit
        // animation is set after finish so it applies to this transition.
        BackPressHandler.handleBackPress();
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.exit_animation_start, R.anim.exit_animation_end);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.videos_grid);

            // Logs stack frames 2 to 4 of the current thread; if the stack were shorter the array
            // access would throw and the outer catch would skip the rest of onCreate.
            StackTraceElement e[] = Thread.currentThread().getStackTrace();
            for (int i = 2; i < 5; i++)
                Log.d(">>>>>>>>>>>....thread..", i + " : " + e[i].toString());

            MyApplication.analytics.logEvent("oncreate_video_InFolder_act",MyApplication.analyticsBundle);
            Log.d(">>>>ee--"," oncreate_video_InFolder_act ");

            Log.e("kkk.....", ".....rate_dia_show....onCreate....." + Splashscreen.rateDialogShown);

            // nextInt(3) gives 0, 1 or 2, so one opening in three takes the rating branch and the
            // other two roll for an ad.
            randomRatingValue = new Random().nextInt(3);
            randomAdValue = new Random().nextInt((randomMax - randomMin) + 1) + randomMin;

            //...for rating dialog...
            SharedPreferences ratingPrefs = PreferenceManager.getDefaultSharedPreferences(VideosInFolder.this);

            Log.e("kkk.....", ".....random........." + randomRatingValue);
            Log.e("kkk.....", ".....random_ads........." + randomAdValue);

            //............rating_dialog........
            if (randomRatingValue == 0) {
                // A stored "rating" of 1 suppresses both the dialog and the interstitial on this
                // branch; for example a roll of 0 with rating 1 shows nothing at all.
                int rateValue = ratingPrefs.getInt("rating", 0);
                if (rateValue != 1) {
                    Log.e("kkk.....", ".....rate........." + Splashscreen.rateDialogShown);
                    // Splashscreen.rateDialogShown is a static flag, so the dialog appears at most
                    // once per process; later rating rolls show an interstitial instead.
                    if (!Splashscreen.rateDialogShown) {
                        Splashscreen.rateDialogShown = true;
                        RateDialog rd = new RateDialog(this);
                        rd.show();
                    } else {
                        Log.e("kkk.....", ".....rate_dia_show....aa.jj...." + Splashscreen.rateDialogShown);
                        InterstitialAdHelper.showInterstitial(this);
                    }
                }

            } else {

                //...........ADS..........
                if (randomAdValue == 0) {
                    Log.e("kkk.....", ".....random_ads....aa....." + randomAdValue);
                    InterstitialAdHelper.showInterstitial(this);
                    Log.e("kkk.....", ".....random_ads....hh....." + randomAdValue);
                }

            }

            toolbar = findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(R.drawable.back_arrow);
            // The navigation arrow goes through onBackPressed, so it gets the same result code and
            // exit animation as the hardware back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            setSupportActionBar(toolbar);
            // The extra doubles as the toolbar title and as the bucket name that LoadVideosTask
            // matches.
            folderName = getIntent().getStringExtra("name");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(folderName);
            }

            swipeRefreshLayout = findViewById(R.id.swipeRefresh);
            recyclerView = findViewById(R.id.galleryGridView);
            searchField = findViewById(R.id.edit_search);
            clearSearchButton = findViewById(R.id.close);


            // Called after swipeRefreshLayout and recyclerView are found, since both the spinner
            // and the delayed task use them.
            refreshVideos();


            // Pull-to-refresh reruns the same delayed load, which rebuilds the adapter.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshVideos();
                }
            });

            // These views must be found before any ad load starts, because the load callbacks
            // write into them.
            google_native_banner = findViewById(R.id.google_native_banner);
            fb_native_banner = findViewById(R.id.fb_native_banner);
            ad_banner_txt = findViewById(R.id.ad_banner_txt);
            bottom = findViewById(R.id.bottom);

            //Native banner: Facebook when the flag is set, else Google
            if (InterstitialAdHelper.fbNativeBannerFirst){

                //Network Connectivity
                boolean isConnected = false;

                // Any exception during the check leaves isConnected false, which hides the ad
                // strip.
                try{
                    ConnectivityManager cm =
                            (ConnectivityManager)getApplicationContext()

                                    .getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    // Counts as online only with a non-null active network that is both available
                    // and connected.
                    isConnected = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();

                }catch (Exception e1){
                    Log.e("Connectivity Exception", e1.getMessage());
                }

                // Only the Facebook path checks connectivity; when online with no placement id no
                // banner is requested and the placeholder stays visible.
                if (isConnected) {
                    if(InterstitialAdHelper.fbNativeBannerPlacementId!=null){

                        loadFbBanner();
                    }
                }
                else {
                    bottom.setVisibility(View.GONE);
                }
            }
            else {
                // The Google-first path loads without a connectivity check and relies on
                // onAdFailedToLoad to hide the strip.
                if (InterstitialAdHelper.smallNativeAdUnitId!=null){
                    loadGoogleBanner();
                }
            }


            // Clearing the text fires onTextChanged with an empty string, which refilters the
            // list.
            clearSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchField.getText().clear();
                }
            });

            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    // The adapter is null until the first load's onPostExecute, so text typed
                    // before then is not applied until the field changes again.
                    if (adapter != null) {
                        // android.widget.Filter runs the filtering off the main thread and
                        // publishes the results back on it.
                        adapter.getFilter().filter(s);

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Item 0 of video_list_menu is the layout toggle; its icon shows the layout a tap would switch
     * to, so list mode shows the grid icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        try {
            // Kept for onOptionsItemSelected and onActivityResult, which change item 0's icon
            // later.
            optionsMenu = menu;
            getMenuInflater().inflate(R.menu.video_list_menu, menu);

            Log.e("kkk...", "..............ffffff.......fff..........." + PlayerState.layoutType);
            if (PlayerState.layoutType == 0) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_grid_layout));
            } else {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_list));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Updates the list after files were removed by the delete confirmation: a progress bar with
     * max equal to the selection count ticks once per 500 ms and then removes the entries. With 3
     * selected the runs at 0, 500 and 1000 ms raise progress to 1, 2 and 3, and the run at 1500 ms
     * sees 3 equal to max and finishes; with 0 selected the first run finishes at once.
     */
    public void deleteSelectedVideos() {

        final ProgressDialog progress = new ProgressDialog(this, R.style.NumberProgressBar_Default);
        progress.setMax(selectedVideos.size());
        progress.setMessage("Deleting...");
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setProgress(0);
        progress.show();
        // Stored in a field and posted on the shared main-thread handler, so removeCallbacks can
        // cancel it by reference.
        deleteProgressRunnable = new Runnable() {
            @Override
            public void run() {
                if (progress.getProgress() == progress.getMax()) {
                    handler.removeCallbacks(this);
                    progress.dismiss();


                    for (int i = 0; i < selectedVideos.size(); i++) {

                        // List.remove(Object) removes the first entry equal to the selected one
                        // from the shared list that the adapter binds.
                        videoList.remove(selectedVideos.get(i));
                        allVideos = videoList;
                    }

                    inSelectionMode = false;
                    // A new list rather than clear(); onBindViewHolder reads this activity field,
                    // so the adapter sees the empty selection without being rebuilt.
                    selectedVideos = new ArrayList<>();
                    adapter.notifyDataSetChanged();
                    // Back to the default, so the next end of action mode only resets the
                    // selection.
                    needsReload = true;
                } else {
                    progress.incrementProgressBy(1);
                    handler.postDelayed(this, 500);
                }
            }
        };
        handler.postDelayed(deleteProgressRunnable, 0);
    }
    @Override
    public void onDestroy() {
        // Set on every destroy, so the caller gets RESULT_OK however this screen closes.
        setResult(RESULT_OK);
        super.onDestroy();
    }

    /**
     * Used when a hide empties the folder, so the screen closes instead of showing an empty list.
     */
    public final void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
    /**
     * Only acts while action mode is active. The position is looked up in filteredVideos, the list
     * shown, and reaching zero selected ends action mode.
     */
    public void toggleSelection(int position) {

        try {
            if (actionMode != null) {
                // The toolbar stays hidden while action mode shows its own bar;
                // onDestroyActionMode makes it visible again.
                toolbar.setVisibility(View.GONE);
                if (selectedVideos.contains(filteredVideos.get(position)))
                    selectedVideos.remove(filteredVideos.get(position));
                else
                    selectedVideos.add(filteredVideos.get(position));

                // The title counts the selection, for example 2 entries give "2  items" and 1
                // gives "1  item".
                if (selectedVideos.size() > 1) {
                    actionMode.setTitle("" + selectedVideos.size() + "  items");
                } else if (selectedVideos.size() == 1) {
                    actionMode.setTitle("" + selectedVideos.size() + "  item");

                } else if (selectedVideos.size() == 0) {
                    // Finishing calls onDestroyActionMode, which clears actionMode and resets or
                    // deletes according to needsReload.
                    actionMode.finish();

                }

                allVideos = videoList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            case R.id.itemViewChange:
                // Switches between mode 0 and 1 and shows the icon of the other layout;
                // setViewMode also rebuilds the adapter.
                if (PlayerState.layoutType == 0) {
                    setViewMode(1);
                    optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_list));

                } else {
                    setViewMode(0);
                    optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_grid_layout));
                }
                break;
            case R.id.refresh: {
                // A refresh is ignored while one is already showing its spinner.
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                    refreshVideos();
                }
                break;
            }
        }
        // Every item still reaches the superclass, whose return value is passed on.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("kkk...", ".......onActivityResult.......i11..v........." + requestCode);
        // Restores the toggle icon after returning from another screen; this needs both the
        // options menu and activityContext to have been set.
        if (PlayerState.layoutType==0){
            optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(activityContext, R.drawable.ic_grid_layout));
        }
        else {
            optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(activityContext, R.drawable.ic_list));
        }
        // Request 22 moves selectedVideo into the hidden folder, but only when the app lock flag
        // is 1.
        if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                // A set passcode turns the app lock flag on before it is read below.
                if (LockManager.getInstance().getAppLock().isPasscodeSet()) {
                    app.setAppLock(1);
                }
                Log.e("kkk...", ".........myApp.getAppLock()........" + MyApplication.getAppLock());
                if (MyApplication.getAppLock() == 1) {
                    Log.e("kkk...", "..........else....getAppLock.........");
                    Log.e("kkk...", "......else if..........");
                    // clicked hide
                    Toast.makeText(this, "Hide Sucessfully", Toast.LENGTH_SHORT).show();
                    // Downloads/.<app name> on external storage; the leading dot marks the folder
                    // name as hidden.
                    File hiddenFolder = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "." + getResources().getString(R.string.app_name));
                    if (!hiddenFolder.exists()) {
                        hiddenFolder.mkdirs();
                    }

                    Log.e("kkk...", ".......file2......ff......" + hiddenFolder);
                    Log.e("kkk...", ".......file2.getAbsolutePath()......ff......" + hiddenFolder.getAbsolutePath());

                    // On success the entry leaves both this folder's list and the application-wide
                    // list, and an emptied folder closes the screen with RESULT_OK.
                    if (FileUtils.moveMediaFile(getApplicationContext(), selectedVideo, hiddenFolder.getAbsolutePath())) {
                        setResult(RESULT_OK);
                        videoList.remove(selectedVideo);
                        app.videos.remove(selectedVideo);
                        if (videoList.size() == 0) {
                            finishWithResult();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Unable to move this file", Toast.LENGTH_SHORT).show();
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        }

        // Any code other than 444, request 22 included, is also passed to the superclass.
        if (requestCode == 444) {

            if (resultCode == RESULT_OK) {

                Log.e("kkk...", "..............position..v........." + clickedPosition);
                //...........Lock_Status........
                Log.e("Password set ", " : " + LockManager.getInstance().getAppLock().isPasscodeSet());
                // Here the move happens only when a passcode exists; without one nothing is moved.
                if (LockManager.getInstance().getAppLock().isPasscodeSet()) {
                    app.setAppLock(1);

                    // clickedPosition indexes filteredVideos, the list the user saw and tapped,
                    // not videoList.
                    MediaEntry item = filteredVideos.get(clickedPosition);

                    Log.e("kkk...", "...lastIndexOf........................." + (filteredVideos.get(clickedPosition).filePath.lastIndexOf('/')));

                    File hiddenFolder = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator

                            + "." + getResources().getString(R.string.app_name));
                    if (!hiddenFolder.exists()) {
                        hiddenFolder.mkdirs();
                    }

                    boolean moved = FileUtils.moveMediaFile(activityContext, item, hiddenFolder.getAbsolutePath());
                    // A saved list of file paths, started empty when nothing is stored yet.
                    ArrayList<String> fileList = FileUtils.loadStringList();
                    if (fileList == null)
                        fileList = new ArrayList<>();

                    if (moved) {
                        setResult(RESULT_OK);
                        videoList.remove(item);
                        app.videos.remove(item);
                        if (videoList.size() == 0) {
                            finishWithResult();
                        }

                        // The path is added only while filteredVideos still has entries and is not
                        // already listed, then the list is saved again.
                        if (filteredVideos.size() > 0)
                            if (!fileList.contains(item.filePath))
                                fileList.add(item.filePath);

                        FileUtils.saveStringList(fileList);

                    } else Toast.makeText(activityContext, "Unable to move this file", Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();

                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs the MediaStore query for this folder off the main thread and rebuilds the adapter on
     * the main thread afterwards.
     */
    public class LoadVideosTask extends AsyncTask<String, Void, String> {

        public LoadVideosTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Clearing on the main thread empties the list the current adapter shows, so the old
            // rows vanish while the query runs.
            videoList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            swipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public String doInBackground(String... params) {
            // From here videoList is a new list; the old adapter keeps the cleared one until
            // onPostExecute rebinds.
            videoList = new ArrayList<>();

            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = \"" + folderName + "\"";
            String[] projection = {MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.ARTIST};
            // No selection is passed, so every video on external storage comes back, newest first
            // by date taken; the bucket check in the loop keeps only this folder's rows.
            Cursor query = getContentResolver().query(uri, projection, null,
                    null, "datetaken DESC");

            Log.e("kkk...", ".......query.." + query);
            // Bucket and artist use the throwing lookup; the other lookups return -1 when a column
            // is absent.
            int bucketColumn = query.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int nameColumn = query.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
            int durationColumn = query.getColumnIndex(MediaStore.Video.Media.DURATION);
            int pathColumn = query.getColumnIndex(MediaStore.Video.Media.DATA);
            int artistColumn = query.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST);

            Log.e("kkk...", "........strArr..........." + params);
            Log.e("kkk...", "........VideosInFolder.this.album_name..........." + folderName);

            // execute() with no arguments passes an empty varargs array, so params is non-null and
            // the loop runs to the cursor's end.
            while (params != null && query.moveToNext()) {

                MediaEntry item = new MediaEntry();

                Log.e("kkk...", ".......colunm_name..........." + query.getString(bucketColumn));

                // keep only the videos of the opened folder
                if (folderName.equals(query.getString(bucketColumn))) {

                    item.filePath = query.getString(pathColumn);
                    item.fileName = query.getString(nameColumn);
                    // MediaStore durations are in milliseconds; DurationFormat turns this value
                    // into the row's time text.
                    item.duration = query.getLong(durationColumn);

                    Log.e("kkk...", ".......colunm_name....111.." + nameColumn);
                    Log.e("kkk...", ".......albuname....111.." + artistColumn);
                    Log.e("kkk...", ".......column_index_data....111.." + pathColumn);
                    Log.e("kkk...", ".......albumList.size()......" + videoList.size());
                    videoList.add(item);

                }
            }

            query.close();
            // The returned string only reaches onPostExecute, which does not read it.
            return "datetaken";

        }

        @Override
        public void onPostExecute(String str) {

            // Rebuilds in the last used layout and binds the adapter to the list just filled.
            setViewMode(PlayerState.layoutType);


            swipeRefreshLayout.setRefreshing(false);

        }
    }

    /**
     * Set to the same list as videoList by the adapter constructor, and re-pointed at videoList
     * after selection changes and deletions.
     */
    public ArrayList<MediaEntry> allVideos;
    /**
     * What the adapter counts and binds and what positions index; it starts as the full list each
     * time an adapter is built.
     */
    public ArrayList<MediaEntry> filteredVideos = new ArrayList<>();
    /**
     * Entries picked in action mode, compared by List.contains; shared with the adapter through
     * this field.
     */
    public ArrayList<MediaEntry> selectedVideos = new ArrayList<>();
    /**
     * Drives the multi-select bar: share sends the selected files to a chooser, delete asks for
     * confirmation, and ending the mode either resets the selection or runs deleteSelectedVideos.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionMode = mode;
            mode.getMenuInflater().inflate(R.menu.multi_select, menu);
            multiSelectMenu = menu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Reassigned on every prepare so toggleSelection always has the live mode.
            actionMode = mode;
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, final MenuItem item) {
            try {
                switch (item.getItemId()) {

                    case R.id.action_share: {
                        ArrayList<Uri> uris = new ArrayList<>();


                        // Below Lollipop plain file URIs are shared; from Lollipop on,
                        // FileProvider builds content URIs, whose authority must match the
                        // provider declared in the manifest.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            for (int i = 0; i < selectedVideos.size(); i++) {
                                Uri uri = Uri.fromFile(new File(selectedVideos.get(i).filePath));
                                uris.add(uri);
                            }
                        } else {
                            for (int i = 0; i < selectedVideos.size(); i++) {

                                Uri videoUri = FileProvider.getUriForFile(VideosInFolder.this, "com.galrito.mxplayer.fullhdvideoplayer.fileprovider", new File(selectedVideos.get(i).filePath));
                                uris.add(videoUri);

                            }
                        }

                        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        share.setType("video/*");
                        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        startActivity(Intent.createChooser(share, "Share via"));

                        // needsReload true makes onDestroyActionMode only clear the selection, so
                        // shared videos stay in the list.
                        needsReload = true;
                        actionMode.finish();

                        return true;
                    }
                    case R.id.action_delete:

                        AlertDialog.Builder mDialog = new AlertDialog.Builder(VideosInFolder.this, R.style.AlertDialogCustom);

                        // The message follows the count, for example 3 selected reads "Do you want
                        // to delete 3 videos?".
                        if (selectedVideos.size() == 1) {
                            mDialog.setMessage("Do you want to delete this video?");
                        } else {
                            mDialog.setMessage("Do you want to delete " + selectedVideos.size() + " videos?");
                        }
                        mDialog.setCancelable(true);
                        mDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                for (int i = 0; i < selectedVideos.size(); i++) {
                                    try {

                                        File file = new File(selectedVideos.get(i).filePath);
                                        if (file.exists()) {
                                            try {
                                                // The scan maps the path to a MediaStore URI, and
                                                // the callback, which runs later, deletes the item
                                                // through the content resolver with that URI.
                                                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{selectedVideos.get(i).filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                    @Override
                                                    public void onScanCompleted(String path, Uri uri) {
                                                        getApplicationContext().getContentResolver().delete(uri, null, null);
                                                    }
                                                });

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // An exception on one item returns at once, skipping the
                                        // remaining items and leaving the dialog and action mode
                                        // open.
                                        return;
                                    }

                                }


                                    // needsReload false tells onDestroyActionMode to run
                                    // deleteSelectedVideos, which removes the entries from the
                                    // list.
                                    needsReload = false;
                                    Toast.makeText(VideosInFolder.this, "Delete Successfully", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    actionMode.finish();


                            }
                        });
                        // Cancelling only closes the dialog; action mode and the selection stay as
                        // they were.
                        mDialog.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        Dialog mDialog1 = mDialog.create();
                        if (mDialog1.getWindow() != null) {
                            // Darkens the screen behind the dialog to 80 percent dim.
                            mDialog1.getWindow().setDimAmount(.8f);
                        }
                        mDialog1.show();

                        // Breaking out returns true, marking the click as handled.
                        break;
                    default:
                        return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            try {
                // Restores the toolbar hidden by toggleSelection and clears actionMode, so
                // toggleSelection does nothing until a new mode starts.
                toolbar.setVisibility(View.VISIBLE);
                actionMode = null;
                // The flag chooses the ending: true just clears the selection and rebinds, false
                // runs the delayed removal in deleteSelectedVideos.
                if (needsReload) {
                    inSelectionMode = false;
                    selectedVideos = new ArrayList<>();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                } else {
                    deleteSelectedVideos();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Defaults to true; only a confirmed delete sets it false, and deleteSelectedVideos sets it
     * true again.
     */
    public boolean needsReload = true;
    public Runnable deleteProgressRunnable;
    /**
     * Created with the activity on the main thread, so the delete progress runnable runs there and
     * may touch the dialog and the adapter.
     */
    public final Handler handler = new Handler();
    /**
     * Binds filteredVideos. Each row holds both a list layout and a grid layout, shown according
     * to PlayerState.layoutType.
     */
    public class VideoAdapter extends RecyclerView.Adapter implements Filterable {
        /**
         * Handed to the click listeners through the adapter so they can reach the activity's lists
         * and methods.
         */
        public final VideosInFolder activity = VideosInFolder.this;
        /**
         * Kept so showItemMenu can dismiss the previous sheet before opening a new one.
         */
        public BottomSheetMenuDialog menuDialog;

        /**
         * Writes the activity's fields rather than its own, so passing videoList makes videoList,
         * allVideos and filteredVideos the same object.
         */
        public VideoAdapter(AppCompatActivity activity, ArrayList<MediaEntry> videos, ArrayList<MediaEntry> selectedVideos) {
            activityContext = activity;
            allVideos = videos;
            filteredVideos = videos;
            VideosInFolder.this.selectedVideos = selectedVideos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.videos_item_row, parent, false);

            return new VideoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
           final  VideoViewHolder vh = (VideoViewHolder) holder;
            try {
                // The stored path supplies both the title and the thumbnail source.
                String title = filteredVideos.get(position).filePath;
                File f = new File(title);
                String name = f.getName();
                // The title ends before the first dot, so "clip.part1.mp4" shows as "clip"; a name
                // with no dot makes substring throw and the catch leaves the rest of the row
                // unset.
                String videoName = name.substring(0, name.indexOf("."));
                //...................time............
                String durationText = DurationFormat.formatDuration(filteredVideos.get(position).duration);
                vh.videoTime.setText(durationText);
                vh.videoTitle.setText(videoName);

                vh.gridVideoTime.setText(durationText);
                vh.gridVideoTitle.setText(videoName);

                // Both thumbnails load from the file on every bind, whichever layout is showing.
                Glide.with(VideosInFolder.this)
                        .load(new File(title))
                        .into(vh.thumbnail);
                Glide.with(VideosInFolder.this)
                        .load(new File(title))
                        .into(vh.gridThumbnail);
// Each listener keeps the position it was bound with, which is an index into filteredVideos.
vh.mainLayout.setOnLongClickListener(new VideosLongClickListener(VideoAdapter.this, position));
                //  Click Processing..
                vh.mainLayout.setOnClickListener(new VideosItemClickListener(VideoAdapter.this, position));
vh.moreButton.setOnClickListener(new VideosFolderTapListener(VideoAdapter.this, position, vh));
vh.gridLayout.setOnLongClickListener(new VideoLongClickListener(VideoAdapter.this, position));
                //  Grid Click Processing..
                vh.gridLayout.setOnClickListener(new VideoClickListener(VideoAdapter.this, position));
vh.gridMoreButton.setOnClickListener(new VideosFolderTapListener(VideoAdapter.this, position, vh));
                // In list mode a selected row shows its overlay instead of the play icon, and
                // while selecting the icon is hidden on every row.
                if (PlayerState.layoutType == 0) {
                    vh.mainLayout.setVisibility(View.VISIBLE);
                    vh.gridLayout.setVisibility(View.GONE);
                    if (inSelectionMode && selectedVideos.contains(filteredVideos.get(position))) {
                        vh.videoIcon.setVisibility(View.GONE);
                        vh.selectedOverlay.setVisibility(View.VISIBLE);
                    } else {
                        if (inSelectionMode) {
                            vh.selectedOverlay.setVisibility(View.GONE);
                            vh.videoIcon.setVisibility(View.GONE);
                        } else {
                            vh.selectedOverlay.setVisibility(View.GONE);
                            vh.videoIcon.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // In grid mode the list overlay is forced off and only the grid overlay
                    // reflects selection.
                    vh.mainLayout.setVisibility(View.GONE);
                    vh.gridLayout.setVisibility(View.VISIBLE);
                    vh.selectedOverlay.setVisibility(View.GONE);
                    if (inSelectionMode && selectedVideos.contains(filteredVideos.get(position))) {
                        vh.gridSelectedOverlay.setVisibility(View.VISIBLE);
                    } else {
                        if (inSelectionMode) {
                            vh.gridSelectedOverlay.setVisibility(View.GONE);
                        } else {
                            vh.gridSelectedOverlay.setVisibility(View.GONE);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            // Counts filteredVideos, so during a search only matching rows exist and positions
            // refer to that list.
            return filteredVideos.size();
        }

        // One filter for every keystroke, so that its results come in the order typed.
        public final VideoFilter filter = new VideoFilter(VideoAdapter.this, VideosInFolder.this);

        /**
         * Returns the same field instance on every call, so every search change from the
         * TextWatcher reaches one VideoFilter.
         */
        @Override
        public Filter getFilter() {
            return filter;
        }

        /**
         * Each row holds both layouts; the views whose ids end in 1 belong to the grid layout, and
         * binding toggles which half is visible.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView videoTitle;
            public TextView videoTime;
            public ImageView videoIcon;
            public RelativeLayout mainLayout;
            public RelativeLayout selectedOverlay;
            public RelativeLayout viewPlace;
            public ImageView moreButton;
            public ImageView gridMoreButton;
            public ImageView gridThumbnail;
            public TextView gridVideoTitle;
            public TextView gridVideoTime;
            public LinearLayout gridSelectedOverlay;
            public RelativeLayout gridLayout;

            public VideoViewHolder(View itemView) {
                super(itemView);

                videoTime = itemView.findViewById(R.id.tvVideoTime);
                videoTitle = itemView.findViewById(R.id.tvVideoTitle);
                mainLayout = itemView.findViewById(R.id.rlMain);
                viewPlace = itemView.findViewById(R.id.view_place);
                selectedOverlay = itemView.findViewById(R.id.selected_view);
                thumbnail = itemView.findViewById(R.id.galleryImage);
                videoIcon = itemView.findViewById(R.id.video_icon);
                moreButton = itemView.findViewById(R.id.more);

                gridVideoTime = itemView.findViewById(R.id.tvVideoTime1);
                gridVideoTitle = itemView.findViewById(R.id.tvVideoTitle1);
                gridLayout = itemView.findViewById(R.id.rlMainGrid);
                gridThumbnail = itemView.findViewById(R.id.galleryImage1);
                gridMoreButton = itemView.findViewById(R.id.more1);
                gridSelectedOverlay = itemView.findViewById(R.id.selected_view1);
            }
        }

        /**
         * Replaces any open item menu with a new expanded bottom-sheet list, whose clicks go to
         * VideoMenuListener with this adapter, the row position and the passed text view.
         */
        public void showItemMenu(final int position, TextView textView) {
            try {
                if (menuDialog != null)
                    menuDialog.dismiss();
                BottomSheetBuilder bsBuilder = new BottomSheetBuilder(VideosInFolder.this,
                        R.style.AppTheme_BottomSheetDialog_Custom);
                bsBuilder.setMode(BottomSheetBuilder.MODE_LIST);
                bsBuilder.setMenu(R.menu.video_list_item);
                bsBuilder.expandOnStart(true);
                bsBuilder.setItemClickListener(new VideoMenuListener(VideoAdapter.this, position, textView));
                menuDialog = bsBuilder.createDialog();
                // Cancelling by back press or by a touch outside reaches CancelListener with this
                // adapter.
                menuDialog.setOnCancelListener(new CancelListener(VideoAdapter.this));
                menuDialog.setCanceledOnTouchOutside(true);
                menuDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

}
