/*
 * Scans a fixed folder under external storage for .mp4 files, sorts them newest first, reads each
 * file's duration, and shows the entries in a RecyclerView as a vertical list or a three-column
 * grid chosen by PlayerState.layoutType. The adapter reads the fragment's mFilteredList, and each
 * new adapter points that field at allVideos. The search box filters through the adapter's filter
 * on every keystroke. Row taps start video_play_Main_Activity with the displayed list, and the
 * more button opens a bottom-sheet menu for that position. When request 202 or 666 returns OK,
 * onActivityResult moves the chosen file into a dot-prefixed folder under Downloads and removes
 * its entry from allVideos and the application's video list.
 */
package app.video.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MyApplication;

import app.files.FileUtils;
import app.media.model.MediaEntry;
import app.media.prefs.PlayerState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Fields are public so the adapter, the click listeners and the filter in this package can read
 * them directly; view fields stay null until onCreateView runs.
 */
public class VideosFragment extends Fragment {
    public EditText edit_search;
    /**
     * Every scanned entry, rebuilt by loadVideos; updateLayout builds each adapter over this same
     * list, and the result handlers remove moved entries from it.
     */
    public ArrayList<MediaEntry> allVideos;
    public MediaEntry selectedVideo;
    /**
     * Created in onCreateView; a message whose what is 1 makes it detach and reattach this
     * fragment.
     */
    public Handler handler;
    public int selectedPosition;
    public Activity activity;
    /**
     * Appended directly to the external storage path with no separator added, so it must begin
     * with one.
     */
    public String folderPath;
    /**
     * Options menu kept from onCreateOptionsMenu, where item 0 is the layout toggle;
     * onActivityResult and onOptionsItemSelected dereference it, so the menu must have been
     * created before they run.
     */
    public Menu menu;
    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView rv_videos;
    /**
     * The .mp4 files found by the last scan, newest first; cleared and refilled on each loadVideos
     * call.
     */
    public ArrayList<File> videoFiles;
    /**
     * List the adapter displays and counts; the VideoAdapter constructor points it at the list it
     * receives, which updateLayout passes as allVideos, so right after each rebuild both fields
     * name the same list.
     */
    public ArrayList<MediaEntry> mFilteredList;
    /**
     * Replaced by a new adapter on every updateLayout call; the search watcher always filters
     * through whichever adapter is current.
     */
    public VideoAdapter mAdapter;
    public ImageView close;
    /**
     * Application instance set in onCreateView; its videos list has the same entry removed
     * whenever allVideos loses one after a move.
     */
    public MyApplication myApp;

    /**
     * Only prepares the lists and the folder path; views, activity and myApp are bound later in
     * onCreateView.
     */
    public VideosFragment() {
        allVideos = new ArrayList<>();
        // WhatsApp status folder, relative to external storage
        folderPath = "/WhatsApp/Media/.Statuses";
        videoFiles = new ArrayList<>();
    }

    /**
     * A count of 0 means a vertical list and any other value a 3-column grid. The value is stored
     * in PlayerState.layoutType, which onBindViewHolder and the menu icon read.
     */
    public void updateLayout(int count) {
        // PlayerState.layoutType is written before anything that can throw, so it changes even
        // when a later step fails, for example when rv_videos is not yet inflated.
        try {
            PlayerState.layoutType = count;
            if (count == 0) {
                Log.e("kkk...","......layoutType.......");
                rv_videos.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            } else {
                Log.e("kkk...","......else....sss...");
                // Grid mode uses three columns, so for example seven videos fill rows of 3, 3 and
                // 1.
                rv_videos.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            }
            Log.e("kkk...","........SetAdapterData......");
            // A new adapter is built, not only a new layout manager, because onBindViewHolder
            // picks list or grid views from layoutType per row; the constructor also resets
            // mFilteredList to allVideos, so the full list shows again even if search text
            // remains.
            mAdapter = new VideoAdapter(activity, allVideos);
            rv_videos.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports RESULT_OK to the host activity and closes it; the result handlers call this once the
     * last entry has been moved away.
     */
    public final void finishWithResult() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Without this call Android does not invoke onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Handles two request codes: 202 moves selectedVideo and 666 moves the entry at
     * selectedPosition, both into the same dot-prefixed folder. Every result refreshes the toggle
     * icon first, and codes other than 666, 202 included, are also passed to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e("kkk...",".......onActivityResult.......i11..w........." + requestCode);

        // The icon shows the layout the toggle would switch to, so list mode shows the grid icon.
        if (PlayerState.layoutType == 0) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_grid_layout));
        } else {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_list));
        }
        // Request 202 acts only on RESULT_OK.
        if (requestCode == 202 && resultCode == Activity.RESULT_OK) {

            // A passcode in the lock manager turns the stored app lock flag on before the flag is
            // checked just below.
            if (LockManager.getInstance().getAppLock().isPasscodeSet()) {
                myApp.setAppLock(1);
            }
            Log.e("kkk...",".........myApp.getAppLock()........" + MyApplication.getAppLock());
            // Request 202 moves the file only while the flag is 1; otherwise nothing else happens
            // for it.
            if (MyApplication.getAppLock() == 1) {
                Log.e("kkk...","..........else....getAppLock.........");
                Log.e("kkk...","......else if..........");
                Toast.makeText(activity, "Hide Sucessfully", Toast.LENGTH_SHORT).show();
                // Target is a folder named with a dot plus the app_name string, inside the
                // Downloads directory of external storage.
                File hiddenDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "." + getResources().getString(R.string.app_name));

                // mkdirs also creates any missing parent directories.
                if (!hiddenDir.exists()) {
                    hiddenDir.mkdirs();
                }
                Log.e("kkk...",".......file2......ff......" + hiddenDir);
                Log.e("kkk...",".......file2.getAbsolutePath()......ff......" + hiddenDir.getAbsolutePath());


                // Uses selectedVideo, not selectedPosition, so selectedVideo must be set before
                // request 202 is started. The entry leaves allVideos and myApp.videos only after a
                // successful move.
                if (FileUtils.moveMediaFile(activity, selectedVideo , hiddenDir.getAbsolutePath() )) {
                    activity.setResult(Activity.RESULT_OK);
                    allVideos.remove(selectedVideo);
                    myApp.videos.remove(selectedVideo);
                    // An empty list after removal, for example after moving the only video, closes
                    // the host activity.
                    if (allVideos.size() == 0) {
                        finishWithResult();
                    }
                } else {
                    Toast.makeText(activity, "Unable to move this file", Toast.LENGTH_SHORT).show();
                }
                // Refreshes rows after either outcome; rows are read from mFilteredList.
                mAdapter.notifyDataSetChanged();
            }
        }


        // Request 666 acts only on RESULT_OK and only when a passcode is set.
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {

                Log.e("kkk...","..............position..v........." + selectedPosition);
                StringBuilder sb = new StringBuilder();
                sb.append(" : ");
                sb.append(LockManager.getInstance().getAppLock().isPasscodeSet());
                Log.e("Password set ", sb.toString());
                Log.e("kkk...","..............sb.toString()..v........." + sb.toString());

                // Unlike request 202, this move is gated directly on the passcode and not on the
                // stored app lock flag.
                if (LockManager.getInstance().getAppLock().isPasscodeSet()) {
                    myApp.setAppLock(1);
                    // selectedPosition indexes mFilteredList, the list the row was shown in.
                    MediaEntry videoPath = mFilteredList.get(selectedPosition);
                    Log.e("kkk...","...lastIndexOf........................." + mFilteredList.get(selectedPosition).filePath.lastIndexOf('/'));

                    // Same target folder as request 202.
                    File hiddenDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "." + getResources().getString(R.string.app_name));

                    if (!hiddenDir.exists()) {
                        hiddenDir.mkdirs();
                    }

                    // The move is attempted before the saved path list is loaded, so that list is
                    // read whether or not the move succeeded.
                    boolean moveFile = FileUtils.moveMediaFile( activity,videoPath,  hiddenDir.getAbsolutePath());
                    ArrayList<String> loadStringList = FileUtils.loadStringList();
                    // A null result is treated as an empty list.
                    if (loadStringList == null) {
                        loadStringList = new ArrayList<>();
                    }
                    if (moveFile) {
                        activity.setResult(Activity.RESULT_OK);
                        allVideos.remove(videoPath);
                        myApp.videos.remove(videoPath);
                        if (allVideos.size() == 0) {
                            finishWithResult();
                        }
                        // Each path is recorded once: a filePath already in the list is not added
                        // again.
                        if (!loadStringList.contains(videoPath.filePath)) {
                            loadStringList.add(videoPath.filePath);
                        }
                        // The list is saved after every successful move, even when nothing new was
                        // added.
                        FileUtils.saveStringList(loadStringList);
                    } else {
                        Toast.makeText(activity, "Unable to move this file", Toast.LENGTH_SHORT).show();
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }
        } else {
            // Every request code except 666 reaches the superclass here.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Inflates through the activity's inflater rather than the one passed in, keeps the menu for
     * later icon updates, and gives item 0 the icon of the layout the toggle would switch to.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onCreateOptionsMenu(Menu menu2, MenuInflater menuInflater) {
        getActivity().getMenuInflater().inflate(R.menu.folder_menu, menu2);
        this.menu = menu2;
        if (PlayerState.layoutType == 0) {
            menu2.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_grid_layout));
        } else {
            menu2.getItem(0).setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_list));
        }

        super.onCreateOptionsMenu(this.menu, menuInflater);

    }

    /**
     * Binds the views, scans the folder, then builds the adapter in the saved layout. loadVideos
     * runs first because it fills allVideos without notifying any adapter, and updateLayout then
     * builds a fresh adapter over the filled list.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        rootView = layoutInflater.inflate(R.layout.wp_video_fragment, viewGroup, false);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefresh);
        activity = getActivity();
        // Must be set before any result handler runs, since they remove entries from myApp.videos.
        myApp = MyApplication.instance;

        rv_videos = rootView.findViewById(R.id.recyclerView);
        // Starting layout; updateLayout below replaces it with a grid when the saved layoutType is
        // nonzero.
        rv_videos.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        edit_search = rootView.findViewById(R.id.edit_search);
        close = rootView.findViewById(R.id.close);

        // Detaching and reattaching destroys and recreates this fragment's view, so onCreateView
        // runs again and rescans the folder.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                Log.e("kkk...",".......handler....." + message.what);
                if (message.what == 1) {
                    message.what = 0;

                    Fragment fragment = VideosFragment.this;
                    fragment.getFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
                }
                // Returning false lets the message go on to the Handler's own handleMessage.
                return false;
            }
        });
        loadVideos();
        updateLayout(PlayerState.layoutType);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Swipe-refresh only reorders the current entries at random, seeded from the
                // clock, and does not rescan the folder; the adapter is then rebuilt to show the
                // new order.
                Collections.shuffle(allVideos, new Random(System.currentTimeMillis()));
                updateLayout(PlayerState.layoutType);
                // The spinner is stopped at once because the shuffle and the rebuild both finish
                // before this line.
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which runs the filter again with empty
                // text.
                edit_search.getText().clear();

            }
        });

        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor is hidden in setUserVisibleHint and shown again here on tap.
                edit_search.setCursorVisible(true);
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // mAdapter is null until updateLayout first builds one; a newly built adapter does
                // not reapply text already typed.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(charSequence);
                }
            }
        });

        return rootView;
    }

    /**
     * Rebuilds both lists from scratch. It does not notify the adapter; callers rebuild it.
     */
    public void loadVideos() {
        // Both lists are cleared first, so a missing or empty folder leaves them empty rather than
        // holding the previous scan.
        videoFiles.clear();
        allVideos.clear();

        // listFiles returns null when the path is not a readable directory, which is handled as an
        // empty folder.
        File[] listFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+folderPath).listFiles();

        if (listFiles != null) {
            // Sorts newest first.
            if (listFiles.length > 1) {
                // Arrays.sort on objects is stable, so files with equal timestamps keep their
                // listFiles order.
                Arrays.sort(listFiles, new FileDateComparator(this));
            }
            for (File file : listFiles) {
                // Only names ending in lowercase .mp4 are kept, so clip.MP4 or photo.jpg is
                // skipped; contains compares File paths.
                if (file.getName().endsWith(".mp4") && !videoFiles.contains(file)) {
                    videoFiles.add(file);
                }
            }
        }

        if (videoFiles != null && videoFiles.size() > 0) {

            for (File file : videoFiles) {

                // A new retriever is used per file and released after the read, whether or not the
                // read succeeded.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // A file that fails to open or has no duration is listed with 0.
                long durationMs = 0;
                try {
                    // getActivity supplies the context, so the fragment must be attached while
                    // scanning.
                    retriever.setDataSource(getActivity(), Uri.fromFile(new File(file.getAbsolutePath())));
                    // The duration comes as milliseconds in a decimal string.
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A null or non-numeric value makes parseLong throw NumberFormatException, a
                    // RuntimeException, so the entry keeps 0; "65000" gives 65000.
                    durationMs = Long.parseLong(duration);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                try {
                    // release declares IOException, so it needs its own catch outside the read's
                    // try.
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Log.e("kkk...",  "....timeInMillisec......" + durationMs);
                Log.e("kkk...","....file......" + file.getName());

                MediaEntry entry = new MediaEntry();
                // The adapter displays and filters on fileName and loads thumbnails from filePath.
                entry.fileName = file.getName();
                entry.filePath = file.getAbsolutePath();
                // Milliseconds, later turned into text by formatDuration.
                entry.duration = durationMs;
                allVideos.add(entry);
            }


        }
    }

    @Override
    public void onDestroyView() {
        // Marks the host activity's result OK whenever this view is torn down, including the
        // detach and reattach rebuilds.
        activity.setResult(Activity.RESULT_OK);
        super.onDestroyView();

    }

    /**
     * The toggle switches between list (0) and grid (1), rebuilding the adapter through
     * updateLayout and setting the icon to the other layout; refresh rescans only while the swipe
     * spinner is not showing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.itemViewChange:
                // Any nonzero layoutType counts as grid, so that case switches to list.
                if (PlayerState.layoutType != 0) {
                    updateLayout(0);
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_grid_layout));
                } else {
                    updateLayout(1);
                    menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_list));
                    break;
                }
                break;
            case R.id.refresh:
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                    // Rescans the folder and rebuilds the adapter over the new entries.
                    loadVideos();
                    updateLayout(PlayerState.layoutType);
                    break;
                }
                break;


        }

        // Both handled items still fall through to the superclass, whose return value is returned.
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Becoming visible detaches and reattaches this fragment, which rebuilds its view and rescans
     * the folder.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            Log.i("IsRefresh", "Yes");
        }
        Log.e("kkk...","setUserVisibleHint: ");
        // On every visibility change, once the view exists, the search text is cleared, the cursor
        // hidden and the soft keyboard closed.
        if (edit_search != null) {
            Log.e("kkk...","....edit_search.............  ::: ");
            edit_search.getText().clear();
            edit_search.setCursorVisible(false);
            if (getActivity() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // rootView is set in the same onCreateView call that sets edit_search, so it
                // exists here.
                inputMethodManager.hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);
            }
        }
    }






    /**
     * Adapter over the fragment's mFilteredList; every row holds both a list layout and a grid
     * layout and shows one of them according to PlayerState.layoutType. Its filter and click
     * listeners reach back to the fragment through the fragment field.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> implements Filterable {

        // Outer fragment, used by the click listeners and the filter
        public final VideosFragment fragment = VideosFragment.this;

        /**
         * Kept so the previous sheet can be dismissed before a new one opens, leaving at most one
         * sheet from this adapter on screen.
         */
        public BottomSheetMenuDialog bottomSheetDialog;
        public Activity mContext;
        public ArrayList<MediaEntry> mList;

        // One filter for every keystroke, so that its results come in the order typed.
        public final VideoFilter filter = new VideoFilter(this);

        @Override
        public Filter getFilter() {
            return filter;
        }

        @Override
        public int getItemCount() {
            // Counts the fragment's mFilteredList, so the row count follows whichever list is
            // currently assigned there.
            return mFilteredList.size();
        }


        /**
         * Assigning mFilteredList here means that building an adapter also replaces the list the
         * fragment displays and indexes.
         */
        public VideoAdapter(Activity context, ArrayList<MediaEntry> list) {
            Log.e("kkk..." ,"........WpVideoAdapter......");
            mContext = context;
            mFilteredList = list;
            mList = list;
            Log.e("kkk...","........data......"+mFilteredList.size());
        }


        /**
         * Fills both the list and the grid views of the row, attaches listeners bound to position
         * i, then shows only the view group matching the current layout; any exception is printed
         * and leaves the row partly bound.
         */
        @Override
        public void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {
            Log.e("kkk...", "........onBindViewHolder......");
            try {
                Long mVideoDuration = mFilteredList.get(i).duration;
                String mPath = mFilteredList.get(i).fileName;
                // The title is the name up to its first dot, so "clip.v2.mp4" gives "clip" and
                // ".x.mp4" gives an empty title.
                String name = mPath.substring(0,mPath.indexOf("."));
                Log.e("kkk...","........name......"+name);
                videoViewHolder.titleText.setText(name);
                videoViewHolder.titleGridText.setText(name);
                videoViewHolder.durationText.setText(formatDuration(mVideoDuration));
                videoViewHolder.durationGridText.setText(formatDuration(mVideoDuration));
                // Loads from the file path into both thumbnails, even though only one of the two
                // groups is visible.
                Glide.with(getActivity()).load(mFilteredList.get(i).filePath).into(videoViewHolder.thumbnail);
                Glide.with(getActivity()).load(mFilteredList.get(i).filePath).into(videoViewHolder.thumbnailGrid);


                // Listeners are replaced on each bind, so a recycled holder gets listeners for its
                // new position i.
                videoViewHolder.mainLayout.setOnClickListener(new VideoPlayClickListener(this, i));
                videoViewHolder.gridLayout.setOnClickListener(new VideoPlayClickListener(this, i));
                videoViewHolder.moreButton.setOnClickListener(new ListMoreClickListener(this, i, videoViewHolder));
                videoViewHolder.moreGridButton.setOnClickListener(new GridMoreClickListener(this, i, videoViewHolder));

                // layoutType 0 shows the list group and hides the grid one; any other value does
                // the reverse.
                if (PlayerState.layoutType == 0) {
                    videoViewHolder.mainLayout.setVisibility(View.VISIBLE);
                    videoViewHolder.gridLayout.setVisibility(View.GONE);
                    return;
                }
                videoViewHolder.mainLayout.setVisibility(View.GONE);
                videoViewHolder.gridLayout.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // One row layout holds both the list and the grid views, so the view type i is not
            // consulted.
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videos_item_row, viewGroup, false));
        }

        /**
         * Minutes and seconds are padded to two digits and hours appear only when nonzero: 65000
         * gives 01:05, 3725000 gives 1:02:05, and 0 gives 00:00.
         */
        public String formatDuration(long millis) {
            long seconds = millis / 1000L % 60L;
            long minutes = millis / 60000L % 60L;
            long hours = millis / 3600000L;
            String secondsText = (seconds < 10L ? "0" : "") + seconds;
            String minutesText = (minutes < 10L ? "0" : "") + minutes;
            String hoursText = "" + hours;
            if (hours > 0L) {
                return hoursText + ":" + minutesText + ":" + secondsText;
            }
            return minutesText + ":" + secondsText;

        }

        /**
         * Dismisses any open sheet, then builds a list-mode bottom sheet from the video_list_item
         * menu, expanded at start. Item clicks go to a MenuActionListener holding this adapter,
         * the position and the title view, and cancels go to a MenuActionCancelListener. Any
         * exception is printed.
         */
        public void showPopupMenu(int position, TextView textView) {
            try {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                bottomSheetDialog = new BottomSheetBuilder(getActivity(), R.style.AppTheme_BottomSheetDialog_Custom)
                        .setMode(BottomSheetBuilder.MODE_LIST)
                        .setMenu(R.menu.video_list_item)
                        .expandOnStart(true)
                        .setItemClickListener(new MenuActionListener(this,position,textView))
                        .createDialog();
                bottomSheetDialog.setOnCancelListener(new MenuActionCancelListener(this));
                // A tap outside the sheet cancels it, which reaches the cancel listener.
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                bottomSheetDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Looks up the list views and the grid views once per inflated row, so binding can fill
         * both sets.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnailGrid, moreGridButton, moreButton, videoIcon,thumbnail;
            public RelativeLayout gridLayout, mainLayout, viewPlaceLayout;
            public TextView titleGridText, durationGridText, titleText, durationText;

            public VideoViewHolder(View view) {
                super(view);
                durationText = view.findViewById(R.id.tvVideoTime);
                titleText = view.findViewById(R.id.tvVideoTitle);
                mainLayout = view.findViewById(R.id.rlMain);
                viewPlaceLayout = view.findViewById(R.id.view_place);
                thumbnail = view.findViewById(R.id.galleryImage);
                videoIcon = view.findViewById(R.id.video_icon);
                moreButton = view.findViewById(R.id.more);
                durationGridText = view.findViewById(R.id.tvVideoTime1);
                titleGridText = view.findViewById(R.id.tvVideoTitle1);
                gridLayout = view.findViewById(R.id.rlMainGrid);
                thumbnailGrid = view.findViewById(R.id.galleryImage1);
                moreGridButton = view.findViewById(R.id.more1);
            }
        }
    }






}
