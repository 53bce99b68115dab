/*
 * Lists the folders that hold .mp3 files and shows a small native ad at the bottom. onCreate picks
 * a Facebook native banner, which goes through FolderListAdListener and loads only when online.
 * Otherwise it picks a Google native ad through loadGoogleBanner, then calls loadFolders.
 * loadFolders scans MediaStore audio rows, counts the .mp3 files in each song's folder and passes
 * distinct "folder,count" strings to FolderAdapter. The static reloadSongs flag makes onResume
 * rebuild the list.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.library.adapter.FolderAdapter;
import app.files.InterstitialAdHelper;
import app.ui.listeners.FolderListAdListener;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FolderListActivity extends AppCompatActivity {

    public RecyclerView songRecyclerView;
    /**
     * Each entry has the form "parentPath,mp3Count", for example "/sdcard/Music,3", and duplicates
     * are removed after the scan.
     */
    public ArrayList<String> folderPaths;
    public TextView noSongText;
    /**
     * googleBannerContainer receives the Google ad view. bottomContainer is hidden when the
     * Facebook path is offline or the Google ad fails to load.
     */
    public FrameLayout googleBannerContainer, bottomContainer;
    /**
     * Hidden once a Google ad view replaces the container's content.
     */
    public TextView adBannerText;
    public NativeAdLayout fbBannerContainer;
    public NativeBannerAd fbBannerAd;
    public LinearLayout footerLayout;
    /**
     * Static, so the flag is shared by all instances and keeps its value between visits. It starts
     * false.
     */
    public static boolean reloadSongs = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_folder_list);
        // Logs stack frames 2 to 4, so the stack must be at least five frames deep.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>>>>>....thread..", i + " : " + ste[i].toString());
        }

        googleBannerContainer = findViewById(R.id.google_native_banner);
        fbBannerContainer = findViewById(R.id.fb_native_banner);
        adBannerText = findViewById(R.id.ad_banner_txt);
        bottomContainer = findViewById(R.id.bottom);

        // fbNativeBannerFirst selects a Facebook native banner. Otherwise a Google native ad is used.
        if (InterstitialAdHelper.fbNativeBannerFirst) {
            // Stays false when the connectivity check throws, which sends the flow to the offline
            // branch.
            boolean online = false;
            try {
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();

                if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                    online = true;
                }
            } catch (Exception e) {
                Log.e("Connectivity Exception", e.getMessage());
            }

            if (online) {
                if (InterstitialAdHelper.fbNativeBannerPlacementId != null) {
                    fbBannerAd = new NativeBannerAd(FolderListActivity.this, InterstitialAdHelper.fbNativeBannerPlacementId);

                    Log.e("kkk....", ".............." + "nativeBannerAd" + "............" + fbBannerAd);

                    com.facebook.ads.AdListener adListener = new FolderListAdListener(FolderListActivity.this);
                    // Here the listener is attached before loadAd, so every load callback reaches
                    // FolderListAdListener.
                    fbBannerAd.setAdListener(adListener);
                    fbBannerAd.loadAd();
                }
            } else {
                // When offline, no request is made and the whole bottom ad area is hidden.
                bottomContainer.setVisibility(View.GONE);
            }

        } else {
            // No connectivity check is made here. A failed load hides bottomContainer instead.
            if (InterstitialAdHelper.smallNativeAdUnitId != null) {
                loadGoogleBanner();
            }
        }

        findViewById(R.id.backArrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        noSongText = findViewById(R.id.noSong);
        songRecyclerView = findViewById(R.id.songRecyclerView);
        songRecyclerView.setLayoutManager(new LinearLayoutManager(FolderListActivity.this));

        // onResume also runs after onCreate, so the folders load twice on first display when
        // reloadSongs is already true.
        loadFolders();


    }

    /**
     * Binds the asset views, then writes the headline, body and call to action text directly
     * without null checks. A missing icon is set to INVISIBLE and keeps its space. setNativeAd is
     * called last so the ad is attached to filled views.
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
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();

        // Only the first image is shown. With an empty list, the image view keeps whatever the
        // layout gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Sends one request for the small native ad. On success it inflates google_native_ad, fills
     * it, hides the placeholder text and replaces the container content. On failure it hides the
     * whole bottom area.
     */
    public void loadGoogleBanner() {

        AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialAdHelper.smallNativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                Log.e("kkk...", "FolderListActivity native banner google onUnifiedNativeAdLoaded::: ");
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native_ad, null);
                populateAdView(nativeAd, adView);
                adBannerText.setVisibility(View.GONE);
                googleBannerContainer.removeAllViews();
                googleBannerContainer.addView(adView);
            }
        });

        AdLoader adLoader = builder.withAdListener(
                new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("kkk...", "FolderListActivity native banner google onAdFailedToLoad::: ");
                        bottomContainer.setVisibility(View.GONE);
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }


    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the list only while the shared flag is true. Nothing here clears the flag.
        if (reloadSongs) {
            loadFolders();
        }
    }

    /**
     * The null projection, selection and sort order make the query return every column of every
     * external audio row in provider order. Each song that still exists as a file contributes one
     * "folder,count" string. Songs in the same folder produce identical strings, and these
     * collapse during deduplication.
     */
    @SuppressLint("SetTextI18n")
    public void loadFolders() {
        folderPaths = new ArrayList<>();
        String[] projection = null;
        String sortOrder = null;
        String selection = null;
        String[] selectionArgs = null;
        Cursor cursor = getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Retrieve the data for each column.
                final String pathOfSong = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                // Reset for each song, so the count always describes that song's folder alone.
                int listNum = 0;
                File f = new File(pathOfSong);
                if (f.exists() && f.isFile()) {
                    File[] siblings = f.getParentFile().listFiles();
                    for (File temp : siblings) {
                        // The suffix match is case-sensitive, so "a.MP3" or ".m4a" files are not
                        // counted.
                        if (temp.exists() && temp.isFile() && temp.toString().endsWith(".mp3")) {
                            listNum++;
                        }
                    }
                    // A folder whose audio has no ".mp3" files, such as one holding only .wav
                    // songs, yields 0 and is left out.
                    if (listNum != 0) {
                        folderPaths.add(f.getParent() + "," + listNum);
                    }
                }
            } while (cursor.moveToNext());
            // Close the cursor.
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        // Create the new array with no duplicates (distinct folders).
        ArrayList<String> distinctFolders = new ArrayList<String>(new HashSet<String>(folderPaths));
        folderPaths = distinctFolders;
        // With no folders, no adapter is set and the empty message is shown instead.
        if (folderPaths.size() > 0) {
            FolderAdapter folderAdapter = new FolderAdapter(FolderListActivity.this, distinctFolders);
            songRecyclerView.setAdapter(folderAdapter);
        } else {
            noSongText.setVisibility(View.VISIBLE);
        }

    }

}
