/*
 * Runs the music library screen, which holds the Songs, Artists, Albums and Lists tabs, its ad
 * banner and its multi-select bar. onCreate logs an analytics event and shows an interstitial. It
 * then loads one native banner and removes playlist and favorite rows whose files are gone. Last
 * it wires the toolbar and selection buttons to listener objects and builds the four tab
 * fragments. Selection mode is shared with SongsFragment through static handlers, and a visible
 * All button marks it. DeleteSongTask removes a file off the main thread, then sets the static
 * refresh flags on every tab and resets the selection UI. A launch carrying the "Notification"
 * extra goes straight on to SongPlayActivity at the current song's place in the play queue.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.files.InterstitialAdHelper;
import app.library.adapter.TabPagerAdapter;
import app.notification.NotificationContext;
import app.playlist.storage.PlaylistDatabase;
import app.ui.listeners.CreatePlaylistClickListener;
import app.ui.listeners.DismissBottomSheetListener;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.FavoriteAddClickListener;
import app.ui.listeners.MusicAdListener;
import app.ui.listeners.MusicAddToPlaylistListener;
import app.ui.listeners.MusicBackListener;
import app.ui.listeners.MusicCancelListener;
import app.ui.listeners.MusicMessageHandler;
import app.ui.listeners.MusicPageChangeListener;
import app.ui.listeners.MusicPlayListener;
import app.ui.listeners.MusicDeleteConfirmListener;
import app.ui.listeners.MusicPlaylistBindRunnable;
import app.ui.listeners.MusicSelectAllListener;
import app.ui.listeners.MusicDeleteClickListener;
import app.ui.listeners.SortMenuClickListener;
import app.video.menu.AlbumsFragment;
import app.video.menu.ArtistsFragment;
import app.video.menu.LibraryFragment;
import app.video.menu.SongsFragment;
import app.playlist.storage.DurationFormat;
import c.f.b.b.e.a.PrefManager;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Music_Activit extends AppCompatActivity
{
    public LinearLayout rightIconLayout,bottomSelectionLayout,unusedLayout;
    public FrameLayout googleBannerLayout;
    public NativeAdLayout facebookBannerLayout;
    public FrameLayout bottomLayout;
    public TextView adBannerText,addRecentListButton,deleteSongButton,allButton,cancelButton,headerText;
    public ImageView backIcon,filterIcon,playingIcon;
    public TabLayout tabLayout;
    public PlaylistDatabase songDatabase;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Cleared after a delete finishes, both inside DeleteSongTask.onPostExecute.
     */
    public boolean isSelectionMode;
    public NativeBannerAd facebookBanner;
    /**
     * Static so other classes can post to this screen; each onCreate replaces it with a handler
     * bound to the newest instance.
     */
    public static Handler updateHandler;
    public static ArtistListener artistCallback;
    public static SongListener songCallback;
    public static AlbumListener albumCallback;
    /**
     * Index into MusicMyNotificationService.playQueue of the song whose path matches the saved
     * "CurrentPlaySongPath"; it stays 0 when nothing matches.
     */
    public int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_music);

        // Log the callers of onCreate.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Logs stack frames 2 to 4. The current stack must be at least five frames deep, or
        // stackTrace[i] throws.
        for (int i = 2; i < 5; i++)
        {
            Log.d(">>>>>>>>>>>....thread..", i+" : "+stackTrace[i].toString());
        }

        // analytics and analyticsBundle are static fields set in MyApplication.onCreate, which
        // runs before any activity is created.
        MyApplication.analytics.logEvent("oncreate_music_act",  MyApplication.analyticsBundle);
        Log.d(">>>>ee--"," oncreate_music_act ");

        InterstitialAdHelper.showInterstitial(this);

        googleBannerLayout = findViewById(R.id.google_native_banner);
        facebookBannerLayout = findViewById(R.id.fb_native_banner);
        adBannerText = findViewById(R.id.ad_banner_txt);
        bottomLayout = findViewById(R.id.bottom);

        // fbNativeBannerFirst selects the Facebook native banner. Otherwise the Google native ad is used.
        if(InterstitialAdHelper.fbNativeBannerFirst)
        {

            // Starts false, so an exception during the lookup counts as offline and hides the
            // bottom bar.
            boolean connected = false;
            try
            {
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected())
                {
                    connected = true;
                }
            }
            catch (Exception e)
            {
                Log.e("Connectivity Exception", e.getMessage());
            }

            if(connected == true)
            {
                String placementId = InterstitialAdHelper.fbNativeBannerPlacementId;
                // With no placement id no ad is requested, but the bottom bar stays visible with
                // its placeholder text.
                if (placementId != null)
                {
                    facebookBanner = new NativeBannerAd(Music_Activit.this, placementId);

                    Log.e("kkk....", "..............nativeBannerAd............"+facebookBanner);
                    // MusicAdListener receives the load result for this banner and holds this
                    // activity to update its views.
                    facebookBanner.setAdListener(new MusicAdListener(Music_Activit.this));
                    facebookBanner.loadAd();
                }
            }
            else
            {
                // Offline, the whole bottom bar is hidden rather than left with an empty ad slot.
                bottomLayout.setVisibility(View.GONE);
            }
        }
        else
        {

            // With no Google unit id nothing is loaded and the bar keeps its placeholder.
            if(InterstitialAdHelper.smallNativeAdUnitId!=null)
            {
                loadGoogleNativeAd();
            }


        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Constructed only on Android 8.0 (API 26) and later.
            new NotificationContext(this);
        }
        // Kept in a field because DeleteSongTask also uses it to remove rows.
        songDatabase = new PlaylistDatabase(this);

        // Remove playlist entries whose files no longer exist.
        SQLiteDatabase db = songDatabase.getWritableDatabase();
        Cursor playlistCursor = db.rawQuery("SELECT * FROM TABLE_SUMMARY_PLAYLIST", null);
        if (playlistCursor.moveToFirst())
        {
            do
            {
                String path = playlistCursor.getString(playlistCursor.getColumnIndex("KEY_SONG_PATH"));
                // Stored paths have apostrophes written as "###", so the file check uses the
                // restored path while the delete matches the stored form. For example, a row
                // "Don###t.mp3" is checked on disk as "Don't.mp3".
                if (!(new File(path.replaceAll("###", "'")).exists()))
                {
                    db.execSQL("delete from TABLE_SUMMARY_PLAYLIST where KEY_SONG_PATH=?", new Object[]{path});
                }
            } while (playlistCursor.moveToNext());
        }
        playlistCursor.close();
        // Each cleanup pass opens and closes its own writable database.
        db.close();

        // Remove favorite entries whose files no longer exist.
        db = songDatabase.getWritableDatabase();
        Cursor favoriteCursor = db.rawQuery("SELECT * FROM TABLE_SUMMARY_FAVORITELIST", null);
        if (favoriteCursor.moveToFirst())
        {
            do
            {
                String path = favoriteCursor.getString(favoriteCursor.getColumnIndex("KEY_FAVORITE_PATH"));
                if (!(new File(path.replaceAll("###", "'")).exists()))
                {
                    // Rows with an empty path are kept even though the file check fails for them.
                    if (!path.equals(""))
                    {
                        db.execSQL("delete from TABLE_SUMMARY_FAVORITELIST where KEY_FAVORITE_PATH=?", new Object[]{path});
                    }
                }
            } while (favoriteCursor.moveToNext());
        }
        favoriteCursor.close();
        db.close();
        tabLayout = findViewById(R.id.tablayout);
        backIcon = findViewById(R.id.back_icon);
        backIcon.setOnClickListener(new MusicBackListener(this));
        filterIcon = findViewById(R.id.filterClick);
        rightIconLayout = findViewById(R.id.rightIconLayout);
        playingIcon = findViewById(R.id.isPlaying);
        // The playing shortcut is shown only when PrefManager.getString returns a non-empty string for
        // "CurrentPlaySongPath".
        if (!PrefManager.getString(this, "CurrentPlaySongPath").equals(""))
        {
            playingIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            playingIcon.setVisibility(View.GONE);
        }
        // MusicPlayListener is attached even when the icon is hidden; a GONE view receives no
        // clicks.
        playingIcon.setOnClickListener(new MusicPlayListener(this));
        headerText = findViewById(R.id.headerTxt);
        cancelButton = findViewById(R.id.cancelTxt);
        allButton = findViewById(R.id.allTxt);
        addRecentListButton = findViewById(R.id.addRecentListClick);
        deleteSongButton = findViewById(R.id.deleteSongClick);
        bottomSelectionLayout = findViewById(R.id.bottomLayout);
        allButton.setOnClickListener(new MusicSelectAllListener(this));
        cancelButton.setOnClickListener(new MusicCancelListener(this));
        // MusicMessageHandler processes the messages sent to updateHandler for this activity.
        updateHandler = new Handler(new MusicMessageHandler(this));
        addRecentListButton.setOnClickListener(new MusicAddToPlaylistListener(Music_Activit.this));
        deleteSongButton.setOnClickListener(new MusicDeleteClickListener(Music_Activit.this));
        viewPager = findViewById(R.id.viewPager);
        // Fragments and titles are appended in pairs, so a title shares its index with its page: 0
        // Songs, 1 Artists, 2 Albums, 3 Lists.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new SongsFragment(this));
        pagerAdapter.titles.add("Songs");
        pagerAdapter.fragments.add(new ArtistsFragment(this));
        pagerAdapter.titles.add("Artists");
        pagerAdapter.fragments.add(new AlbumsFragment(this));
        pagerAdapter.titles.add("Albums");
        pagerAdapter.fragments.add(new LibraryFragment(this));
        pagerAdapter.titles.add("Lists");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 4 is more than the three off-screen pages, so every tab fragment stays alive
        // while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
        // MusicPageChangeListener reacts to tab changes for this screen.
        viewPager.addOnPageChangeListener(new MusicPageChangeListener(this));
        filterIcon.setOnClickListener(new SortMenuClickListener(this));

        // The null check comes first because calling equals on a missing extra would throw.
        if (getIntent().getStringExtra("Notification")!=null)
        {
            if (getIntent().getStringExtra("Notification").equals("Notification"))
            {
                int i = 0;
                // Linear search, and the first match wins. For example, a queue [a, b, c] with
                // saved path b gives currentPosition 1.
                while (i < MusicMyNotificationService.playQueue.size())
                {
                    if (PrefManager.getString(this, "CurrentPlaySongPath").equals(MusicMyNotificationService.playQueue.get(i).path))
                    {
                        currentPosition = i;
                        break;
                    }
                    i++;
                }
                // songList is replaced by a copy of playQueue, so the index found above points at
                // the same song in the list the player reads.
                MusicMyNotificationService.songList = new ArrayList<>();
                MusicMyNotificationService.songList.addAll(MusicMyNotificationService.playQueue);
                startActivity(new Intent(this, SongPlayActivity.class).putExtra("CurrentPosition",currentPosition));
            }
        }
    }

    /**
     * Lists playlist names in the add-to-playlist bottom sheet, one row per name. The dialog is
     * kept so a row's action can close it.
     */
    public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder>
    {
        public ArrayList<String> playlistNames;
        public BottomSheetDialog dialog;
        public Music_Activit activity;
        public RelativeLayout itemLayout;
        public TextView countText,titleText;

        public PlaylistAdapter(Music_Activit activity, ArrayList<String> playlistNames, BottomSheetDialog dialog)
        {
            this.activity = activity;
            this.playlistNames = playlistNames;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount()
        {
            // The list is shared with the caller, so rows added to it appear on the next layout or
            // notify.
            return playlistNames.size();
        }

        @Override
        public void onBindViewHolder(PlaylistViewHolder playlistViewHolder, int position)
        {
            // The row is filled on a later main-loop pass by MusicPlaylistBindRunnable, which gets
            // this adapter, the holder and the position. The holder may be rebound before that
            // runs.
            new Handler().post(new MusicPlaylistBindRunnable(this, playlistViewHolder, position));
        }

        @Override
        public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflated with no parent, so the row's root layout parameters from XML are not
            // applied inside the RecyclerView.
            return new PlaylistViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_myplay_list, null));
        }

        public class PlaylistViewHolder extends RecyclerView.ViewHolder
        {

            public PlaylistViewHolder(View itemView)
            {
                super(itemView);
            }
        }
    }

    /**
     * Deletes one song file. onPreExecute shows a modal progress dialog, and doInBackground
     * removes the file and its records. onPostExecute reports the result and leaves selection
     * mode. Being an inner class, it reads this activity's views and database.
     */
    @SuppressLint("StaticFieldLeak")
    public class DeleteSongTask extends AsyncTask<String, String, String>
    {
        public ProgressDialog progressDialog;

        @Override
        public String doInBackground(String... paths)
        {
            // Only the first argument is used, so each execution deletes a single path.
            File file = new File(paths[0]);
            // A file that can't be deleted keeps its row and entries.
            if (!file.delete()) {
                return null;
            }
            // Drops the MediaStore audio row whose _data column equals the deleted path, so media
            // queries stop returning it.
            Music_Activit.this.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{paths[0]});
            Music_Activit.this.songDatabase.removeFromPlaylist(paths[0]);
            // The second argument is a fixed string passed to removeFavorite.
            Music_Activit.this.songDatabase.removeFavorite(paths[0], "com.galrito.mxplayer.fullhdvideoplayer");
            Message message = new Message();
            message.arg1 = 100;
            message.obj = paths[0];
            // Sent from the background thread; the handler delivers arg1 100 with the path on its
            // own looper.
            SongsFragment.songRemovedHandler.sendMessage(message);
            // The returned path signals success to onPostExecute, and null signals failure.
            return paths[0];
        }

        @Override
        public void onPostExecute(String deletedPath)
        {
            super.onPostExecute(deletedPath);
            this.progressDialog.dismiss();
            // The toast text depends on whether a path came back.
            Toast.makeText(Music_Activit.this, deletedPath == null ? "Delete Failed, Please try again..!" : "Delete Successfully..!", Toast.LENGTH_SHORT).show();
            Music_Activit.this.isSelectionMode = false;
            // The refresh flags are set even when the delete failed, so every tab reloads either
            // way.
            DurationFormat.musicListNeedsRefresh= true;
            LibraryFragment.needsRefresh = true;
            AlbumsFragment.refreshNeeded = true;
            SongsFragment.needsRefresh = true;
            ArtistsFragment.needsRefresh = true;
            Music_Activit.this.allButton.setVisibility(View.GONE);
            Music_Activit.this.cancelButton.setVisibility(View.GONE);
            Music_Activit.this.bottomSelectionLayout.setVisibility(View.GONE);
            Music_Activit.this.rightIconLayout.setVisibility(View.VISIBLE);
            Music_Activit.this.isSelectionMode = false;
            // Resets the selected-count label to zero to match the cleared selection.
            Music_Activit.this.deleteSongButton.setText("Delete (0)");
            Music_Activit.this.allButton.setText("All");
            int i = 0;
            // Clears the selected mark on every queue entry so no checkbox survives into the next
            // selection.
            while (i < MusicMyNotificationService.playQueue.size())
            {
                MusicMyNotificationService.playQueue.get(i).selected = false;
                i += 1;
            }
            Message message = new Message();
            message.arg1 = 100;
            // arg1 100 with no obj tells SongsFragment to redraw its selection state.
            SongsFragment.selectionHandler.sendMessage(message);
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Music_Activit.this);
            progressDialog.setTitle("Please wait");
            progressDialog.setMessage("Deleting song...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public interface ArtistListener
    {
    }

    public interface SongListener
    {
    }

    public interface AlbumListener
    {
    }

    /**
     * Builds the add-to-playlist bottom sheet for the given activity. Listeners handle creating a
     * playlist, adding to favorites and closing.
     */
    public static void showPlaylistDialog(Music_Activit activity)
    {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_add_playlist);
        RecyclerView recyclerView = dialog.findViewById(R.id.myListRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PlaylistDatabase database = new PlaylistDatabase(activity);
        // A new list is built from the database's summaries and then shared by the adapter and the
        // create listener.
        ArrayList playlistNames = new ArrayList(database.getPlaylistSummaries());
        // With no playlists no adapter is set and the list area stays empty, but the create and
        // favorite actions still work.
        if (playlistNames.size() > 0)
        {
            // activity.new is required because PlaylistAdapter is a non-static inner class.
            recyclerView.setAdapter(activity.new PlaylistAdapter(activity, playlistNames, dialog));
        }
        // The create listener gets the same list instance the adapter shows.
        dialog.findViewById(R.id.createPlayListClick).setOnClickListener(new CreatePlaylistClickListener(activity, dialog, playlistNames));
        dialog.findViewById(R.id.favoriteListClick).setOnClickListener(new FavoriteAddClickListener(activity, dialog));
        dialog.findViewById(R.id.closeTxt).setOnClickListener(new DismissBottomSheetListener(activity, dialog));
        dialog.show();
    }

    /**
     * Delete confirmation. Confirm is handled by MusicDeleteConfirmListener, and cancel only
     * dismisses the dialog.
     */
    public static void showDeleteDialog(Music_Activit activity)
    {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_delete);
        ((TextView) dialog.findViewById(R.id.deleteSongName)).setText("Are you sure you want to delete ?");
        dialog.findViewById(R.id.deleteCancel).setOnClickListener(new DialogDismissListener(activity, dialog));
        dialog.findViewById(R.id.deleteConfirm).setOnClickListener(new MusicDeleteConfirmListener(activity, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed()
    {
        // A visible All button means selection mode, so Back leaves selection mode instead of the
        // screen. The null check covers Back before the views are bound.
        if ((allButton != null) && (allButton.getVisibility() == View.VISIBLE))
        {
            // These visibility changes mirror the reset DeleteSongTask.onPostExecute performs
            // after a delete.
            allButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            bottomSelectionLayout.setVisibility(View.GONE);
            rightIconLayout.setVisibility(View.VISIBLE);
            Message message = new Message();
            message.arg1 = 100;
            // The same arg1 100 message used after a delete makes SongsFragment redraw without
            // selection.
            SongsFragment.selectionHandler.sendMessage(message);
            return;
        }
        // Outside selection mode, Back falls through to the dispatcher's default handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    //show google native ad
    public void loadGoogleNativeAd()
    {
        // Called only after onCreate checks that smallNativeAdUnitId is non-null.
        AdLoader.Builder builder = new AdLoader.Builder(Music_Activit.this, InterstitialAdHelper.smallNativeAdUnitId);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
        {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
            {
                Log.e("kkk...","MusicActivity native banner google onUnifiedNativeAdLoaded::: ");

                // The loaded ad is shown in a freshly inflated view, and the placeholder text is
                // hidden.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_ad, null);
                populateNativeAdView(unifiedNativeAd, adView);

                adBannerText.setVisibility(View.GONE);
                // Clearing first keeps a second load from stacking two ad views.
                googleBannerLayout.removeAllViews();
                googleBannerLayout.addView(adView);
            }
        });


        AdListener adListener = new AdListener()
        {

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                Log.e("kkk...","MusicActivity native banner google onAdFailedToLoad::: ");
                // A failed load hides the whole bottom bar, as the offline case does for the
                // Facebook banner.
                bottomLayout.setVisibility(View.GONE);

            }

        };

        AdLoader adLoader = builder.withAdListener(adListener)
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }

    /**
     * Static, so it needs no activity instance. It registers each asset view on adView, then fills
     * them from the ad. setNativeAd is called last, after every asset view is registered.
     */
    public static void populateNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        // Set the ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());


        // The icon may be missing.
        if (unifiedNativeAd.getIcon() == null)
        {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        List<NativeAd.Image> images = unifiedNativeAd.getImages();
        // With an empty image list the image view keeps whatever the layout inflated.
        if (images.size() > 0)
        {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        adView.setNativeAd(unifiedNativeAd);

    }

}
