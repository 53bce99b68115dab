/*
 * Runs the main video screen: a ViewPager holding the Folders, All Video and Status fragments, a
 * navigation drawer, a set of clickable icon-and-label items, and a native banner at the bottom.
 * onCreate binds the views, attaches a listener to each item, uses static flags in
 * InterstitialAdHelper to pick which ad library fills the banner, and fills the pager adapter. The
 * page listener and onResume both recolour the Folder, Video and Status icons and labels from the
 * pager's current item. Back presses, onPause and onResume share the timer and timerTask fields,
 * so their scheduling must stay in step. onStart reads the static refreshStatus to decide whether
 * to open HiddenVideoActivity.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.ViewStyle;
import app.files.InterstitialAdHelper;
import app.video.menu.AllVideoFragment;
import app.video.menu.FoldersFragment;
import app.video.menu.VideosFragment;
import app.ui.listeners.MarketRateListener;
import app.ui.listeners.TabVideosAdListener;
import app.ui.listeners.TabVideosDelayTask;
import app.ui.listeners.TabVideosFolderListener;
import app.ui.listeners.TabVideosLockListener;
import app.ui.listeners.TabVideosMusicListener;
import app.ui.listeners.TabVideosStatusListener;
import app.ui.listeners.TabVideosVideoListener;
import app.ui.listeners.VideosSettingsClickListener;
import app.ui.listeners.VideosShareClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Other classes in this package can reach the running screen through the static fields below,
 * which are set in onCreate.
 */
public class Tab_Videos_Activity extends AppCompatActivity {
    /**
     * Holds the activity most recently created. It is assigned in onCreate and never cleared here.
     */
    public static Tab_Videos_Activity instance;

    /**
     * Checked in onStart, which compares it without regard to case. "Yes" and "Done" each open
     * HiddenVideoActivity once and are then reset to "No".
     */
    public static String refreshStatus = "No";

    /**
     * Static, so each new onCreate replaces it with a fresh adapter for the new activity.
     */
    public static TabPagerAdapter pagerAdapter;
    public static boolean adShown = false;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public RelativeLayout folderLayout, videosLayout, statusLayout, hideVideoLayout, settingLayout, musicLayout, shareAppLayout, rateAppLayout;
    public ImageView folderIcon, videoIcon, statusIcon, hideVideoIcon, settingIcon, musicIcon, shareAppIcon, rateAppIcon;
    public TextView folderLabel, videoLabel, statusLabel, hideVideoLabel, settingLabel, musicLabel, shareAppLabel, rateAppLabel;
    public Dialog progressDialog;
    public LottieAnimationView progressAnimation;
    public TabLayout tabLayout;
    public NativeAdLayout fbNativeBanner;
    public FrameLayout googleNativeBanner, bottomAdContainer;
    public TextView adBannerText;
    /**
     * A java.util.Timer cannot schedule anything after cancel(), and onPause cancels it. For that
     * reason onCreate and onResume each build a new one.
     */
    public Timer timer;
    /**
     * Stays null until the first back press with a loaded interstitial. onResume uses its being
     * non-null as the sign that a delay task should run again.
     */
    public TimerTask timerTask;

    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public InterstitialAd interstitialAd;
    public NativeBannerAd fbNativeBannerAd;
    /**
     * Read when the field is initialized, before onCreate runs, so it holds whatever
     * MyApplication.instance is when the activity object is constructed.
     */
    public MyApplication myApplication = MyApplication.instance;
    public LinearLayout bottomLayout;

    /**
     * Binds a loaded Google unified native ad to views in the inflated google_native_ad layout.
     * The casts require those ids to be a TextView, a Button and ImageViews.
     */
    public static void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Each asset view has to be registered on the ad view before setNativeAd is called at the
        // end, so the SDK knows which views show which asset.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


        // A missing icon makes the view INVISIBLE, not GONE, so it still takes up its space and
        // the layout does not shift.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // Only the first image is used. With an empty list the image view keeps whatever the
        // layout inflated it with.
        List<NativeAd.Image> images = nativeAd.getImages();

        if (images.size() > 0)
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());


        // Called last, after every asset is set, so the SDK registers the view with its contents
        // already filled in.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Requests a single small native ad with the unit id held in InterstitialAdHelper. onCreate
     * calls it only when that id is non-null.
     */
    public void loadGoogleNativeBanner() {
        AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialAdHelper.smallNativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                Log.e(">>>>kkk...", "TabVideoActivity native banner google onUnifiedNativeAdLoaded::: ");
                // The layout is inflated with no parent and then added to googleNativeBanner by
                // hand below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_ad, null);
                populateAdView(unifiedNativeAd, adView);
                // The placeholder text is hidden only on success, so it stays on screen while the
                // request is still pending.
                adBannerText.setVisibility(View.GONE);
                // Clears any earlier ad view, so the container holds at most one ad.
                googleNativeBanner.removeAllViews();
                googleNativeBanner.addView(adView);
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(">>>>kkk...", "TabVideoActivity native banner google onAdFailedToLoad::: " + errorCode);
                // On failure the whole bottom container is hidden, including the placeholder text
                // and both banner slots.
                bottomAdContainer.setVisibility(View.GONE);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns true only when there is an active network that reports both available and connected.
     * With no active network it returns false.
     */
    public boolean isNetworkConnected() {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
            return (activeNetworkInfo != null
                    && activeNetworkInfo.isAvailable()
                    && activeNetworkInfo.isConnected());
        } catch (Exception e) {
            // Any exception while querying the connectivity service is logged and treated as
            // offline.
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("kkk...", ".......onActivityResult......." + "i11.." + "v..." + "fffff......" + requestCode);
        // Both request codes are handled the same way: if a passcode is now set, the app-lock
        // value on MyApplication is set to 1. Any other code, or a case with no passcode, changes
        // nothing.
        if (requestCode == 5555) {
            if (LockManager.getInstance().getAppLock().isPasscodeSet()) {
                myApplication.setAppLock(1);
            }
        } else if (requestCode == 666) {
            if (LockManager.getInstance().getAppLock().isPasscodeSet()) {
                myApplication.setAppLock(1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open drawer. Only a later press goes on to the exit
        // path.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {

            // With a network and a loaded interstitial, a non-cancelable progress dialog is shown
            // and a delay task is scheduled. Offline, or with no loaded ad, ExitActivity is
            // started at once. This activity is not finished in either case.
            if (isNetworkConnected()) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    Log.e("kkk..", "..........isAdLoaded........");
                    progressDialog.show();
                    // A TimerTask can be scheduled only once, so each back press creates a new
                    // one. Storing it in timerTask is also what tells onResume to schedule it
                    // again.
                    timerTask = new TabVideosDelayTask(Tab_Videos_Activity.this);
                    if (timer != null) {
                        // The first run comes after 1000 ms, then it repeats every 3000 ms until
                        // the timer is cancelled, for example by onPause.
                        timer.schedule(timerTask, 1000, 3000);
                    }
                } else {
                    Log.e("llll....", "...nextActivity_exit...........");
                    Intent intent = new Intent(Tab_Videos_Activity.this, ExitActivity.class);
                    startActivity(intent);
                }
            } else {
                Log.e("llll....", "...nextActivity_exit...........");
                Intent intent = new Intent(Tab_Videos_Activity.this, ExitActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and later this sets a white bar with dark icons. The block after
        // setContentView then switches the light-icon flag back off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Dark status bar icons stay readable on white because of the flag set above.
            window.setStatusBarColor(Color.WHITE);
        }

        setContentView(R.layout.activity_tab_videos);


        // Logs stack frames 2 through 4, the callers leading into this onCreate. Frames 0 and 1
        // belong to the stack-trace call itself.
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + stackTrace[i].toString());
        }

        MyApplication.analytics.logEvent("oncreate_video_tab_act", MyApplication.analyticsBundle);
        Log.d(">>>>ee--"," oncreate_video_tab_act ");

        // Called before any view is bound, so it must not depend on the fields assigned below.
        InterstitialAdHelper.showInterstitial(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            int uiOptions = window.getDecorView().getSystemUiVisibility();
            // XOR flips the light-status-bar flag. Because it was set above, this clears it and
            // leaves light icons on the colorPrimary bar.
            uiOptions ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(uiOptions);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        }

        // Assigned before any listener is built, so listeners that read
        // Tab_Videos_Activity.instance see this activity.
        instance = this;
        toolbar = findViewById(R.id.toolbar_main);
        viewPager = findViewById(R.id.view_pager);

        folderLayout = findViewById(R.id.v_folder);
        videosLayout = findViewById(R.id.v_videos);
        statusLayout = findViewById(R.id.v_status);
        hideVideoLayout = findViewById(R.id.v_hide_video);
        musicLayout = findViewById(R.id.music);
        settingLayout = findViewById(R.id.setting);
        shareAppLayout = findViewById(R.id.share_app);
        rateAppLayout = findViewById(R.id.rate_app);


        folderIcon = findViewById(R.id.img_folder);
        videoIcon = findViewById(R.id.img_video);
        statusIcon = findViewById(R.id.img_status);
        hideVideoIcon = findViewById(R.id.img_hide_video);
        musicIcon = findViewById(R.id.img_music);
        settingIcon = findViewById(R.id.img_setting);
        shareAppIcon = findViewById(R.id.img_share_app);
        rateAppIcon = findViewById(R.id.img_rate_app);


        folderLabel = findViewById(R.id.txt_folder);
        videoLabel = findViewById(R.id.txt_video);
        statusLabel = findViewById(R.id.txt_status);
        hideVideoLabel = findViewById(R.id.txt_hide_video);
        musicLabel = findViewById(R.id.txt_music);
        settingLabel = findViewById(R.id.txt_setting);
        shareAppLabel = findViewById(R.id.txt_share_app);
        rateAppLabel = findViewById(R.id.txt_rate_app);

        tabLayout = findViewById(R.id.tablayout);
        // The title and colour are set before setSupportActionBar, so the action bar takes the
        // toolbar as it is already styled.
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setOverflowIcon(ContextCompat.getDrawable(Tab_Videos_Activity.this, R.drawable.ic_more_vert));

        setSupportActionBar(toolbar);

        // Created here because back presses can schedule on it before the first onResume creates a
        // replacement.
        timer = new Timer();
        interstitialAd = new InterstitialAd(this);
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.progress_dialog);
        progressAnimation = progressDialog.findViewById(R.id.circularProgressbar);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);

        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle is tied to the toolbar, so tapping the navigation icon opens and closes the
        // drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // register the toggle as a drawer listener, then sync its indicator with the drawer state
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        // Set after toggle.syncState(), so this custom icon replaces the indicator the toggle just
        // drew.
        toolbar.setNavigationIcon(R.drawable.menu_icon);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        // Only on API 19 and below, the toolbar's top padding is set to the top of the visible
        // display frame after every layout pass, which pushes its content below the status bar.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {

            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    Window window = getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(r);

                    toolbar.setPadding(0, r.top, 0, 0);
                }
            };
            toolbar.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
        // Clears the checked state of every drawer menu item, so no entry appears selected at
        // start.
        final Menu menuNav = navigationView.getMenu();
        for (int i = 0; i < menuNav.size(); i++) {
            MenuItem item = menuNav.getItem(i);
            item.setChecked(false);
        }

        // Each item gets its own listener object built with this activity.
        folderLayout.setOnClickListener(new TabVideosFolderListener(Tab_Videos_Activity.this));
        videosLayout.setOnClickListener(new TabVideosVideoListener(Tab_Videos_Activity.this));
        statusLayout.setOnClickListener(new TabVideosStatusListener(Tab_Videos_Activity.this));
        hideVideoLayout.setOnClickListener(new TabVideosLockListener(Tab_Videos_Activity.this));
        musicLayout.setOnClickListener(new TabVideosMusicListener(Tab_Videos_Activity.this));
        settingLayout.setOnClickListener(new VideosSettingsClickListener(Tab_Videos_Activity.this));
        shareAppLayout.setOnClickListener(new VideosShareClickListener(Tab_Videos_Activity.this));
        rateAppLayout.setOnClickListener(new MarketRateListener(Tab_Videos_Activity.this));


        //initialize banner
        googleNativeBanner = findViewById(R.id.google_native_banner);
        fbNativeBanner = findViewById(R.id.fb_native_banner);
        adBannerText = findViewById(R.id.ad_banner_txt);
        bottomAdContainer = findViewById(R.id.bottom);


        // With fbNativeBannerFirst set, the native banner ad is used; otherwise the Google banner is used.
        // With the flag set and no network, the bottom container is hidden. With a null placement,
        // it is left visible and empty.
        if (InterstitialAdHelper.fbNativeBannerFirst) {
            // Inside the library-flag branch the network check comes first. Offline, the banner
            // container is hidden without trying a load.
            if (isNetworkConnected()) {
                if (InterstitialAdHelper.fbNativeBannerPlacementId != null) {
                    fbNativeBannerAd = new NativeBannerAd(this, InterstitialAdHelper.fbNativeBannerPlacementId);
                    Log.e("kkk....", "..............nativeBannerAd............" + fbNativeBannerAd);

                    // Load results are handled by TabVideosAdListener, which is given this
                    // activity to update the banner views.
                    NativeAdListener nativeAdListener = new TabVideosAdListener(Tab_Videos_Activity.this);
                    fbNativeBannerAd.setAdListener(nativeAdListener);
                    fbNativeBannerAd.loadAd();
                }
            } else bottomAdContainer.setVisibility(View.GONE);
        } else {
            // The Google path does not check the network first. A failed request then hides the
            // container through its onAdFailedToLoad handler.
            if (InterstitialAdHelper.smallNativeAdUnitId != null) {
                loadGoogleNativeBanner();
            }
        }

        Log.e("lll...", "........oncreate.......");

        // The fragments list and titles list are filled in the same order. Index 0 is Folder, 1 is
        // Video and 2 is Status, the same indices the icon styling below relies on.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        pagerAdapter.fragments.add(new FoldersFragment());
        pagerAdapter.titles.add("Folder");


        pagerAdapter.fragments.add(new AllVideoFragment());
        pagerAdapter.titles.add("Video");

        pagerAdapter.fragments.add(new VideosFragment());
        pagerAdapter.titles.add("Status");
        // The adapter is set after both lists are filled. Adding pages later would also need
        // notifyDataSetChanged().
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager builds the tabs from getPageTitle, so it must come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // With three pages, a limit of 3 keeps every fragment attached while swiping instead of
        // recreating it.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // In onPageScrolled, i is the page at the left edge of the scroll. It runs on
                // every scroll frame, not once per page change.
                Log.e("lll...", "........position......." + i);
                // Whenever the Folders or Status page is in view, an open AllVideoFragment action
                // mode is finished, so its selection does not carry over to other pages.
                if (i == 0 || i == 2) {
                    Log.e("lll...", "........AllVideoFragmet.mActionMode....." + "111........" + AllVideoFragment.actionMode);
                    if (AllVideoFragment.actionMode != null) {
                        Log.e("lll...", "........AllVideoFragmet.mActionMode...." + "2222..." + AllVideoFragment.actionMode);
                        AllVideoFragment.actionMode.finish();
                    }
                }


                // The colours follow getCurrentItem(), not i, so during a drag they change only
                // once the pager reports a new current item. Each branch highlights one item and
                // greys the other two.
                if (viewPager.getCurrentItem() == 0) {

                    ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_folder_select, folderIcon);
                    ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_video, videoIcon);
                    ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_status, statusIcon);

                    ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.colorPrimary, folderLabel);
                    ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.color_gray, videoLabel);
                    ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.color_gray, statusLabel);
                } else if (viewPager.getCurrentItem() == 1) {

                    ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_folder, folderIcon);
                    ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_video_select, videoIcon);
                    ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_status, statusIcon);

                    ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.color_gray, folderLabel);
                    ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.colorPrimary, videoLabel);
                    ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.color_gray, statusLabel);
                } else if (viewPager.getCurrentItem() == 2) {

                    ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_folder, folderIcon);
                    ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_video, videoIcon);
                    ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_status_select, statusIcon);

                    ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.color_gray, folderLabel);
                    ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.color_gray, videoLabel);
                    ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.colorPrimary, statusLabel);
                }
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Creates a folder named after the app_name string under the root of external storage.
        // mkdirs returns false if the folder already exists, and that result is ignored.
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));
        file.mkdirs();


    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel() drops all tasks scheduled on this timer, and purge() removes them from its
        // queue. The timer can't be used again, which is why onResume builds a new one.
        timer.cancel();
        timer.purge();
    }

    @Override
    public void onResume() {
        Log.e("lll...", "........onResume......." + viewPager.getCurrentItem());
        super.onResume();
        // Repeats the page-listener colouring, because that listener runs only while scrolling and
        // the icons must match the current page on return.
        if (viewPager.getCurrentItem() == 0) {

            ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_folder_select, folderIcon);
            ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_video, videoIcon);
            ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_status, statusIcon);

            ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.colorPrimary, folderLabel);
            ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.color_gray, videoLabel);
            ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.color_gray, statusLabel);
        } else if (viewPager.getCurrentItem() == 1) {

            ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_folder, folderIcon);
            ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_video_select, videoIcon);
            ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_status, statusIcon);

            ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.color_gray, folderLabel);
            ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.colorPrimary, videoLabel);
            ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.color_gray, statusLabel);
        } else if (viewPager.getCurrentItem() == 2) {

            ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_folder, folderIcon);
            ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_video, videoIcon);
            ViewStyle.setIcon(Tab_Videos_Activity.this, R.drawable.ic_v_status_select, statusIcon);

            ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.color_gray, folderLabel);
            ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.color_gray, videoLabel);
            ViewStyle.setTextColor(Tab_Videos_Activity.this, R.color.colorPrimary, statusLabel);
        }


        // Always replaced, because onPause left the old timer cancelled.
        timer = new Timer();
        // only reschedule when a delay task was started before
        if (timerTask != null) {
            // Scheduled sooner and more often than in onBackPressed: the first run after 500 ms,
            // then every 1000 ms.
            timerTask = new TabVideosDelayTask(Tab_Videos_Activity.this);
            timer.schedule(timerTask, 500, 1000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("Is refresh ", " : " + refreshStatus);
        // The field is reset to "No" before startActivity, so coming back to this screen does not
        // open HiddenVideoActivity again. Any other value leaves it untouched.
        if (refreshStatus.equalsIgnoreCase("Yes")) {
            refreshStatus = "No";
            Intent intent = new Intent(Tab_Videos_Activity.this, HiddenVideoActivity.class);
            startActivity(intent);
        } else if (refreshStatus.equalsIgnoreCase("Done")) {
            refreshStatus = "No";
            Intent intent = new Intent(Tab_Videos_Activity.this, HiddenVideoActivity.class);
            startActivity(intent);
        }

    }

    /**
     * An inner class that returns fragments from a list, not by creating them. The adapter is
     * filled once in onCreate.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * The fragments and titles lists are parallel, so index n of each must describe the same
         * page. getCount() counts only fragments.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance. FragmentPagerAdapter asks for it only when no fragment
            // is already attached at that position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This throws IndexOutOfBoundsException if titles is shorter than fragments, because
            // getCount() counts fragments.
            return titles.get(position);
        }
    }


}
