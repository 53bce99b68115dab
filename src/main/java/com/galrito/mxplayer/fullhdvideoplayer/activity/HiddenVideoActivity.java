/*
 * Shows the files of a dot-prefixed folder named after the app, under the Downloads directory, as
 * video rows in a RecyclerView that switches between a list and a 3-column grid and can be
 * searched by name, with a native ad banner below. onCreate finds the views and calls loadVideos,
 * which refills the static videoFiles and the instance hiddenVideos and then calls setLayoutMode
 * to install a fresh VideoAdapter over hiddenVideos. The layout mode lives in the global
 * PlayerState.layoutType, which the menu icon, the toggle and each row bind all read. Typed search
 * text goes to the adapter's VideoFilter, which swaps the adapter's items list.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.files.InterstitialAdHelper;
import app.ui.listeners.FileDateComparator;
import app.ui.listeners.FileOptionsListener;
import app.ui.listeners.HiddenVideoAdListener;
import app.ui.listeners.HiddenVideoCancelListener;
import app.ui.listeners.HiddenVideoFolderTapListener;
import app.ui.listeners.HiddenVideoPlayListener;
import app.media.model.MediaEntry;
import app.media.prefs.PlayerState;

import com.bumptech.glide.Glide;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HiddenVideoActivity extends AppCompatActivity {
    /**
     * The one list that every VideoAdapter is built over. loadVideos clears and refills this same
     * object, so an adapter's allItems keeps pointing at the current entries.
     */
    public ArrayList<MediaEntry> hiddenVideos = new ArrayList<>();
    public AppCompatActivity activity;
    /**
     * Static, so it is shared by every instance of this activity. loadVideos clears it first each
     * time.
     */
    public static ArrayList<File> videoFiles = new ArrayList<>();
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Overwritten by every row bind with the entry being bound, so it holds the last bound row,
     * not a row the user picked.
     */
    public MediaEntry selectedItem;
    /**
     * Null until onCreateOptionsMenu runs. onActivityResult and onOptionsItemSelected dereference
     * it to swap the toggle icon.
     */
    public Menu optionsMenu;
    public SwipeRefreshLayout refreshLayout;
    public TextView errorText;

    public Toolbar toolbar;
    public EditText searchField;
    public ImageView clearSearchButton;
    public FrameLayout google_native_banner;
    public NativeAdLayout fb_native_banner;
    public TextView ad_banner_txt;
    /**
     * The whole banner area. It is hidden when the Google ad fails or when no network is found on
     * the Facebook path.
     */
    public FrameLayout bottom;


    public NativeBannerAd nativeBannerAd;
    public LinearLayout adView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Kept so that later toggles can change the icon of item 0.
            optionsMenu = menu;
            getMenuInflater().inflate(R.menu.video_list_menu, menu);
            menu.findItem(R.id.refresh).setVisible(false);

            Log.e("kkk...","..............ffffff.......fff..........."+PlayerState.layoutType);

            // The icon shows the mode a tap would switch to: the grid icon while the list is
            // shown, and the list icon otherwise.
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
     * Registers the layout's views as the ad's asset slots before filling them. The headline, body
     * and call-to-action text are set with no null check.
     */
    public static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // INVISIBLE rather than GONE, so a missing icon still keeps its space in the layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        List<NativeAd.Image> images = nativeAd.getImages();

        // Only the first image is shown. With no images, the ImageView keeps whatever the inflated
        // layout gave it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }


        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    public void loadGoogleNativeAd() {
        // onCreate only reaches this when the unit id is non-null.
        AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialAdHelper.smallNativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnUnifiedNativeAdLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                Log.e("kkk...", "HiddenVideoActivity native banner google onUnifiedNativeAdLoaded::: ");
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native_ad, null);
                populateNativeAdView(unifiedNativeAd, adView);
                // The placeholder text is hidden and the container emptied before the add, so a
                // second load replaces the ad instead of stacking it.
                ad_banner_txt.setVisibility(View.GONE);
                google_native_banner.removeAllViews();
                google_native_banner.addView(adView);
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("kkk...", "HiddenVideoActivity native banner google onAdFailedToLoad::: ");
                // A failed load hides the whole bottom area, placeholder included.
                bottom.setVisibility(View.GONE);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public final void loadVideos() {
        // Both lists are emptied first, so repeated calls do not duplicate entries.
        videoFiles.clear();
        hiddenVideos.clear();
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory() + File.separator);
        sb.append(Environment.DIRECTORY_DOWNLOADS + File.separator);
        // The folder name is the app name with a leading dot.
        sb.append("." + getResources().getString(R.string.app_name));

        File folder = new File(sb.toString());
        // The folder is created when missing. A freshly created folder then lists as an empty
        // array.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        Log.e("kkk..", "...................sb.toString()................." + folder);
        Log.e("kkk..", "..................ssss.toString()................" + sb.toString());
        File directory = new File(sb.toString());
        // listFiles returns null when the path is not a readable directory, and both lists then
        // stay empty.
        File[] listFiles = directory.listFiles();
        Log.e("kkk..", "...................listFiles................." + listFiles);
        if (listFiles != null) {
            if (listFiles.length > 2) {
                // FileDateComparator decides the order.
                Arrays.sort(listFiles, new FileDateComparator(this));
            }

            // Every entry is taken as it is listed, with no check on its type or extension.
            for (File file : listFiles) {
                videoFiles.add(file);
                Log.e("kkk..", "...................whatsApparray...1.............." + videoFiles);
            }
        }


        if (videoFiles != null && videoFiles.size() > 0) {
            for (File videoFile : videoFiles) {
                // Each entry gets only its absolute path and name. The other MediaEntry fields
                // keep their defaults.
                MediaEntry video = new MediaEntry();
                video.filePath = videoFile.getAbsolutePath();
                video.fileName = videoFile.getName();
                hiddenVideos.add(video);
            }
        }

        // Rebuilds the adapter so the refilled list is shown in the current mode.
        setLayoutMode(PlayerState.layoutType);


    }

    /**
     * This stores the mode in the global PlayerState.layoutType: 0 gives a vertical list, any other
     * value a 3-column grid. A new adapter is built each time, so it starts unfiltered over all of
     * hiddenVideos.
     */
    public void setLayoutMode(int layoutIndex) {
        PlayerState.layoutType = layoutIndex;

        if (layoutIndex == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }

        // Because a new adapter starts unfiltered, any active search is dropped, though the search
        // field keeps its text.
        adapter = new VideoAdapter(hiddenVideos);
        Log.e("kkk...", ".......albumsAdapter............" + hiddenVideos.size());
        Log.e("kkk...", ".......setAdapter............" + adapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PlayerState.layoutType is global and may differ on return from the launched screen, so the
        // toggle icon is resynced before anything else.
        if (PlayerState.layoutType == 0) {
            // Uses the activity field set in onCreate and needs optionsMenu to be created already.
            optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_grid_layout));
        } else {
            optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_list));
        }

        // A RESULT_OK from the launched screen triggers a folder rescan and passes RESULT_OK on to
        // this activity's own caller. Other results go to the superclass.
        if (resultCode == RESULT_OK) {
            loadVideos();
            setResult(RESULT_OK);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_video);

        toolbar = findViewById(R.id.toolbar);
        StackTraceElement[] stackTraceElements=Thread.currentThread().getStackTrace();
        for(int i=2;i<5;i++){
            Log.d(">>>>>>>>>>>....thread..", i+" : "+stackTraceElements[i].toString());
        }
        MyApplication.analytics.logEvent("oncreate_HideVideo_act",MyApplication.analyticsBundle);
        Log.d(">>>>ee--"," oncreate_HideVideo_act ");

        // An interstitial is requested every time this screen is created.
        InterstitialAdHelper.showInterstitial(this);

        toolbar.setTitle(getResources().getString(R.string.hidevideo));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        searchField = findViewById(R.id.edit_search);
        clearSearchButton = findViewById(R.id.close);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
        // Read later by onActivityResult to load drawables.
        activity = HiddenVideoActivity.this;
        Log.e("kkk...", ".......onCreate............");
        refreshLayout = findViewById(R.id.srl);
        // Must be found before loadVideos runs just below.
        recyclerView = findViewById(R.id.rvAlbums);

        errorText = findViewById(R.id.tvError);

        // This call needs recyclerView to be found already, since setLayoutMode installs the layout
        // manager and adapter on it.
        loadVideos();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe only rebuilds the adapter from the in-memory hiddenVideos. It does not
                // rescan the folder.
                setLayoutMode(PlayerState.layoutType);
                refreshLayout.setRefreshing(false);
            }
        });

        // These banner views are only used by the ad code that follows, so finding them after
        // loadVideos is enough.
        google_native_banner = findViewById(R.id.google_native_banner);
        fb_native_banner = findViewById(R.id.fb_native_banner);
        ad_banner_txt = findViewById(R.id.ad_banner_txt);
        bottom = findViewById(R.id.bottom);

        // With fbNativeBannerFirst set, the Facebook native banner is tried, but only while a network is
        // connected. Otherwise the bottom area is hidden. Without the flag, the Google native ad
        // loads when its unit id is set.
        if (InterstitialAdHelper.fbNativeBannerFirst) {
            // Stays false if the connectivity lookup throws, and that hides the banner.
            boolean isConnected = false;

            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

                if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                    isConnected = true;
                }

            } catch (Exception e) {
                Log.e("Connectivity Exception", e.getMessage());
            }
            if (isConnected) {

                // With a null placement id nothing is loaded, and the bottom area stays visible.
                if (InterstitialAdHelper.fbNativeBannerPlacementId != null) {
                    nativeBannerAd = new NativeBannerAd(this, InterstitialAdHelper.fbNativeBannerPlacementId);
                    Log.e("kkk....", "..............nativeBannerAd............" + nativeBannerAd);

                    // The listener receives this activity.
                    nativeBannerAd.setAdListener(new HiddenVideoAdListener(HiddenVideoActivity.this));
                    nativeBannerAd.loadAd();

                }

            } else {
                bottom.setVisibility(View.GONE);
            }
        } else {

            // With a null unit id no ad loads, and the bottom area keeps its placeholder.
            if (InterstitialAdHelper.smallNativeAdUnitId != null) {
                loadGoogleNativeAd();
            }
        }

        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with empty text, and the filter then
                // restores the full list.
                searchField.getText().clear();

            }
        });


        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

                // Text can change before an adapter exists. Each call filters through the adapter's
                // one VideoFilter.
                if (adapter != null){
                    adapter.getFilter().filter(text);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item just goes back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (PlayerState.layoutType == 0) {
            setLayoutMode(1);
            optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_list));
        } else {
            setLayoutMode(0);
            optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_grid_layout));
        }
        // The superclass result is returned after the toggle has been handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * A raw adapter type, so the row bind casts each holder to VideoViewHolder.
     */
    public class VideoAdapter extends RecyclerView.Adapter implements Filterable {
        public final HiddenVideoActivity activity = HiddenVideoActivity.this;
        /**
         * Only one item sheet is kept. showItemMenu dismisses the previous one before opening
         * another.
         */
        public BottomSheetMenuDialog menuDialog;
        /**
         * items is what the rows show and can be a filtered list. allItems stays the full list
         * that the filter searches.
         */
        public ArrayList<MediaEntry> items = new ArrayList<>();
        public ArrayList<MediaEntry> allItems = new ArrayList<>();

        /**
         * items and allItems both refer to the list passed in, the activity's hiddenVideos.
         * Filtering only reassigns items and never changes allItems, so the full set stays
         * reachable.
         */
        public VideoAdapter(ArrayList<MediaEntry> items) {
            this.items = items;
            this.allItems = items;

        }

        /**
         * Each row holds both a list variant and a grid variant of the same entry. Binding shows
         * one of them and hides the other.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView duration;
            public ImageView thumbnail;
            public ImageView moreButton;
            public RelativeLayout mainLayout;
            public TextView durationGrid;
            public TextView titleGrid;
            public RelativeLayout gridLayout;
            public ImageView thumbnailGrid;
            public ImageView moreGrid;

            public VideoViewHolder(View itemView) {
                super(itemView);
                this.title = itemView.findViewById(R.id.tvVideoTitle);
                this.duration = itemView.findViewById(R.id.tvVideoTime);
                this.thumbnail = itemView.findViewById(R.id.galleryImage);
                this.moreButton = itemView.findViewById(R.id.more);
                this.mainLayout = itemView.findViewById(R.id.rlMain);


                this.durationGrid = itemView.findViewById(R.id.tvVideoTime1);
                this.titleGrid = itemView.findViewById(R.id.tvVideoTitle1);
                this.gridLayout = itemView.findViewById(R.id.rlMainGrid);
                this.thumbnailGrid = itemView.findViewById(R.id.galleryImage1);
                this.moreGrid = itemView.findViewById(R.id.more1);


            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One row layout serves both modes, since it contains both variants.
            View v = LayoutInflater.from(activity).
                    inflate(R.layout.videos_item_row, parent, false);

            return new VideoViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;

            // position indexes the possibly filtered items list, not hiddenVideos.
            selectedItem = items.get(position);
            // The file path is loaded into both thumbnails, whichever variant is visible.
            Glide.with(activity).load(selectedItem.filePath).into(viewHolder.thumbnail);
            Glide.with(activity).load(selectedItem.filePath).into(viewHolder.thumbnailGrid);
            viewHolder.title.setText(selectedItem.fileName);
            viewHolder.titleGrid.setText(selectedItem.fileName);

            Log.e("kkk...", ".......album.getStr_name()............ :: " + selectedItem.fileName);
            Log.e("kkk...", ".......album.getStr_path()............ :: " + selectedItem.filePath);

            String uri = selectedItem.filePath;

            long time = 0;
            // The duration is read on every bind, on the calling thread, by preparing a
            // MediaPlayer on the file's descriptor. On an IOException, time stays 0 and the row
            // shows "00:00".
            MediaPlayer player = new MediaPlayer();
            try {
                FileInputStream stream = new FileInputStream(uri);
                player.setDataSource(stream.getFD());
                stream.close();
                player.prepare();
                time = player.getDuration();
                Log.i("AIKO", uri);
                player.reset();
                player.release();
            } catch (IOException e) {
                Log.i("AIKO", "" + e.toString());   // PRINTING OUT THE ERROR LOG
            }
            Log.i("AIKO", "time: " + time);
            // Milliseconds are truncated to whole seconds, e.g. 754900 ms gives 754 s, which
            // formats as "12:34".
            int seconds = (int) (time / 1000);


            String durationText = formatHoursAndMinutes(seconds);
            Log.e("kkk...", "......ss....... :: " + seconds);
            Log.e("kkk...", "......ss..ww..... :: " + durationText);

            viewHolder.duration.setText(durationText);
            viewHolder.durationGrid.setText(durationText);


            // The listeners capture the bind-time position and this adapter, so they act on items
            // as it stood at the bind.
            viewHolder.mainLayout.setOnClickListener(new HiddenVideoPlayListener(this, position));
            viewHolder.gridLayout.setOnClickListener(new HiddenVideoPlayListener(this, position));

            viewHolder.moreButton.setOnClickListener(new HiddenVideoFolderTapListener(this, position, viewHolder));

            viewHolder.moreGrid.setOnClickListener(new HiddenVideoFolderTapListener(this,  position, viewHolder));

            // The global mode decides the visible variant, so rows bound after a mode change
            // follow it.
            if (PlayerState.layoutType == 0) {

                viewHolder.mainLayout.setVisibility(View.VISIBLE);
                viewHolder.gridLayout.setVisibility(View.GONE);
            } else {

                viewHolder.mainLayout.setVisibility(View.GONE);
                viewHolder.gridLayout.setVisibility(View.VISIBLE);
            }
        }



        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The output is minutes:seconds with two digits each, e.g. 754 s gives "12:34", led by
         * the hours from one hour on, e.g. 3725 s gives "01:02:05".
         */
        public final String formatHoursAndMinutes(int totalSeconds) {
            // Worked example: 3725 s gives 3725/3600 = 1 hour, (3725%3600)/60 = 125/60 = 2
            // minutes, and 3725%60 = 5 seconds.
            int hours = totalSeconds / 3600;
            int minutes = (totalSeconds % 3600) / 60;
            int seconds = totalSeconds % 60;

            return (hours > 0 ? twoDigitString(hours) + ":" : "") + twoDigitString(minutes) + ":" + twoDigitString(seconds);
        }

        public final String twoDigitString(int number) {

            // Zero is padded to "00".
            if (number == 0) {
                return "00";
            }

            // Values from 1 to 9 get a leading zero, e.g. 5 gives "05". Values of 10 or more,
            // including hours above 99, print in full.
            if (number / 10 == 0) {
                return "0" + number;
            }

            return String.valueOf(number);
        }

        // One filter for every keystroke, so that its results come in the order typed.
        public final VideoFilter filter = new VideoFilter(this);

        @Override
        public Filter getFilter() {
            // Always the same instance, built with this adapter.
            return filter;
        }

        public void showItemMenu(final int item, final TextView more) {
            try {
                if (menuDialog != null) {
                    // Closes any sheet that is still open, so that only one is shown at a time.
                    menuDialog.dismiss();
                }

                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory() + File.separator);
                sb.append(Environment.DIRECTORY_DOWNLOADS + File.separator);
                // This path has no leading dot on the folder name, so it names a different folder
                // from the one loadVideos lists.
                sb.append(HiddenVideoActivity.this.getResources().getString(R.string.app_name));

                File folder = new File(sb.toString());
                if (!folder.exists()) {
                    // Created if missing and passed to the item listener below.
                    folder.mkdirs();
                }

                // Builds a list-style sheet from the hide menu, expanded when it opens.
                BottomSheetBuilder bottomSheetDialogBuilder = new BottomSheetBuilder(HiddenVideoActivity.this, R.style.AppTheme_BottomSheetDialog_Custom);
                bottomSheetDialogBuilder.setMode(BottomSheetBuilder.MODE_LIST);
                bottomSheetDialogBuilder.setMenu(R.menu.video_list_item_hide);

                bottomSheetDialogBuilder.expandOnStart(true);
                // The listener gets this adapter, the target folder, the row index and the
                // TextView that was passed in.
                bottomSheetDialogBuilder.setItemClickListener(new FileOptionsListener(this, folder, item, more));

                menuDialog = bottomSheetDialogBuilder.createDialog();
                // Cancelling the sheet, including by a touch outside it, goes to
                // HiddenVideoCancelListener.
                menuDialog.setOnCancelListener(new HiddenVideoCancelListener(this));
                menuDialog.setCanceledOnTouchOutside(true);
                menuDialog.show();

            } catch (Exception e) {
                // Any failure while building or showing the sheet is only logged.
                e.printStackTrace();
            }
        }
    }
}
