/*
 * Shows the device's video folders, built from MediaStore video rows, with a search box and a menu
 * item that switches between list and grid. FolderLoadTask collects one MediaEntry per distinct
 * folder name on a worker thread, copies the results into folders on the main thread and calls
 * applyLayout, which sets the layout manager and a new FolderAdapter. The adapter binds rows from
 * filteredFolders; its constructor points that field at folders, and its FolderFilter replaces it
 * with each search result. The layout mode lives in the static PlayerState.layoutType, which is
 * read when binding rows and choosing menu icons. A tapped folder sets openedFolder, so
 * onActivityResult reloads the folders on return.
 */
package app.video.menu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Splashscreen;

import app.media.model.MediaEntry;
import app.media.prefs.PlayerState;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists video folders from MediaStore as a vertical list (PlayerState.layoutType 0) or a 3-column grid
 * (any other value), with a search box that filters by folder name.
 */
public class FoldersFragment extends Fragment {
    /**
     * The full loaded folder list; it is final, so onPostExecute refills it in place and each
     * adapter gets the same object.
     */
    public final ArrayList<MediaEntry> folders = new ArrayList<>();
    /**
     * Replaced by every applyLayout call; it is null until the first one, which the search watcher
     * checks.
     */
    public FolderAdapter folderAdapter;
    public RecyclerView recyclerView;
    /**
     * Set by a folder tap; while it is true, onCreateView skips loading and the reload comes from
     * onActivityResult instead.
     */
    public boolean openedFolder = false;
    /**
     * The last load started; each load needs a new task because an AsyncTask instance runs only
     * once.
     */
    public FolderLoadTask loadTask;
    /**
     * Saved by onCreateOptionsMenu; item 0 gets the icon of the layout not currently shown.
     */
    public Menu menu;
    public ImageView closeButton;
    public View rootView;
    public EditText searchEdit;
    /**
     * Rows are bound from this list; the adapter constructor points it at folders, and the filter
     * replaces it with each search result.
     */
    public ArrayList<MediaEntry> filteredFolders = new ArrayList<>();
    public ArrayList<MediaEntry> allFolders = new ArrayList<>();
    /**
     * Names that have already produced an entry during a load; the task reads and adds to it, and
     * onPostExecute clears it so the next load starts empty.
     */
    public ArrayList<String> folderNames = new ArrayList<>();

    /**
     * Returns the number of video rows whose BUCKET_ID equals bucketId, or 0 when the query gives
     * no cursor or no rows; it runs one query per folder and closes any cursor in finally.
     */
    public static int countVideosInBucket(FoldersFragment fragment, Context context, Uri uri, String bucketId) {
        int count = 0;

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, null,
                    MediaStore.Video.Media.BUCKET_ID + "=?", new String[]{bucketId}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    count = cursor.getCount();
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return count;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the framework call onCreateOptionsMenu, which sets up the layout toggle and
        // applies the stored layout.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // 200 is the request code FolderClickListener uses, and openedFolder confirms the return
        // is from a folder this fragment opened.
        if (requestCode == 200 && openedFolder) {
            Log.e("lll...", "........onActivityResult......k.....");
            // menu must already be set here; onCreateOptionsMenu sets it.
            if (PlayerState.layoutType == 0) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_grid_layout));
            } else {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_list));
            }
            // A fresh task is created because an AsyncTask instance can run only once.
            loadTask = new FolderLoadTask();
            loadTask.execute(new String[0]);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.folder_menu, menu);
        this.menu = menu;
        Log.e("kkk...", ",,,,,,,,Player_Utils.layoutType,,,,,,,,,," + PlayerState.layoutType);
        // The refresh entry of the inflated menu is hidden.
        this.menu.findItem(R.id.refresh).setVisible(false);
        // Applies the stored mode and writes it back, so any nonzero value is stored as grid mode
        // 1.
        if (PlayerState.layoutType == 0) {
            applyLayout(0);
            this.menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_grid_layout));
        } else {
            applyLayout(1);
            this.menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_list));
        }
        super.onCreateOptionsMenu(this.menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_folder, container, false);
        recyclerView = rootView.findViewById(R.id.galleryFolderGridView);
        Log.e("kkk....", "onCreateView: ");
        searchEdit = rootView.findViewById(R.id.edit_search);
        closeButton = rootView.findViewById(R.id.close);
        // When these permissions are not held, they are requested with request code 1 and no load
        // starts here.
        String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!Splashscreen.hasPermissions(getActivity(), PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 1);
        } else if (!openedFolder) {
            loadTask = new FolderLoadTask();
            loadTask.execute(new String[0]);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the text fires the watcher with empty text, which brings back the full
                // list.
                searchEdit.getText().clear();
            }
        });
        searchEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The cursor is hidden again in setUserVisibleHint.
                searchEdit.setCursorVisible(true);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (folderAdapter != null) {
                    // Every keystroke goes to the adapter's one filter, so results come in the
                    // order typed. Its result replaces filteredFolders and redraws the adapter.
                    folderAdapter.getFilter().filter(charSequence);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("kkk...", ".......onDestroy..........");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any nonzero mode switches to list mode 0 and mode 0 switches to grid mode 1; the icon
        // then shows the other choice.
        if (item.getItemId() == R.id.itemViewChange) {
            if (PlayerState.layoutType != 0) {
                applyLayout(0);
                menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_grid_layout));
            } else {
                applyLayout(1);
                this.menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_list));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        Log.e("kkk...", ".......onPause..........");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("kkk...", ".......onResume...aa.......");
    }

    /**
     * Resets the search whenever the page's visibility hint changes. searchEdit and rootView are
     * both set in onCreateView, so before that nothing happens.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("kkk...", "....isVisibleToUser......aa.......  ::: " + isVisibleToUser);
        Log.e("kkk...", "setUserVisibleHint  aa : ");
        if (searchEdit != null) {
            Log.e("kkk...", "....edit_search......aa.......  ::: ");
            // Clearing triggers the text watcher, which filters with empty text and shows every
            // folder.
            searchEdit.getText().clear();
            searchEdit.setCursorVisible(false);
            if (getActivity() != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void applyLayout(int i) {
        try {
            PlayerState.layoutType = i;
            if (i == 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            }
            recyclerView.setHasFixedSize(true);
            // A new adapter resets filteredFolders to the whole folders list, so all folders show
            // until the search text changes again.
            folderAdapter = new FolderAdapter(getActivity(), folders, allFolders);
            recyclerView.setAdapter(folderAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads folders off the main thread: doInBackground fills found and onPostExecute publishes
     * it. It uses the raw AsyncTask type, so parameters and result are Objects, and doInBackground
     * returns "" on both of its exits.
     */
    public class FolderLoadTask extends AsyncTask {
        // Filled on the worker thread; the shown folders list takes it in onPostExecute.
        public final ArrayList<MediaEntry> found = new ArrayList<>();

        public FolderLoadTask() {
        }

        public Object doInBackground(Object[] objArr) {
            // Every external video row, newest first by date taken, so each folder's filePath is
            // its newest video whose file still exists.
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {"_data", "bucket_display_name", "bucket_id", "_id", "_data", MediaStore.Video.Media.DISPLAY_NAME, "duration", "_size", MediaStore.Video.Media.DATE_MODIFIED};
            // Path of the first video found
            String vFpath = null;
            // The user may have left the screen before this runs, and the query may give no
            // cursor: no folder is then found.
            Activity host = getActivity();
            Cursor query = host == null ? null : host.getContentResolver().query(uri, projection, null, null, "datetaken DESC");
            if (query == null) {
                return "";
            }
            // getColumnIndexOrThrow throws if a column is missing, and the exception then leaves
            // doInBackground.
            int column_index_data = query.getColumnIndexOrThrow("_data");
            int column_index_title = query.getColumnIndexOrThrow("bucket_display_name");
            int column_index_bucket_id = query.getColumnIndexOrThrow("bucket_id");
            // One pass over all rows; an entry is made the first time a display name appears on a
            // row whose file exists.
            while (query.moveToNext()) {
                Log.e("kkk...", "........2222..arrayList..." + folderNames);
                boolean flag = false;
                // With no names recorded yet, the row is taken without searching, and the loop
                // moves to the next row either way.
                if (folderNames.isEmpty()) {
                    vFpath = query.getString(column_index_data);
                    // A row whose file is gone records no name, so a later row of the same folder
                    // can still create the entry.
                    if (new File(query.getString(column_index_data)).exists()) {
                        folderNames.add(query.getString(column_index_title));
                        MediaEntry videoFolders = new MediaEntry();
                        videoFolders.filePath = vFpath;
                        Log.e("kkk...", "..........column_index_data..." + column_index_data);
                        Log.e("kkk...", "..........vFpath..." + videoFolders.filePath);
                        videoFolders.folderName = query.getString(column_index_title);
                        Log.e("kkk...", "..........column_index_title..." + column_index_title);
                        // The count comes from a separate query on this row's bucket_id, once for
                        // each new entry.
                        videoFolders.videoCount = countVideosInBucket(FoldersFragment.this, host, uri, query.getString(column_index_bucket_id));
                        found.add(videoFolders);
                        Log.e("kkk...", "..........arrayList..." + folderNames);
                    }
                    continue;
                }
                ArrayList names = folderNames;
                String input = query.getString(column_index_title);
                Log.e("kkk...", "......input..........." + input);
                Iterator it = names.iterator();
                // Linear search of the names seen so far; flag becomes true on an exact,
                // case-sensitive match. With names ["Camera"], a row named "Camera" is skipped,
                // while "camera" makes a new entry.
                while (true) {
                    if (it.hasNext()) {
                        String s = (String) it.next();
                        Log.e("kkk...", "......s..........." + s);
                        Log.e("kkk...", "......words..........." + names);
                        // A row with a null name never matches a stored name.
                        if (input != null && input.equals(s)) {
                            Log.e("kkk...", "......input....1111......." + input);
                            flag = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // The name is new: the same steps as the first-row case above, including the file
                // check.
                if (!flag) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("...111....query.getString(column_index_data)........");
                    sb.append(query.getString(column_index_data));
                    Log.e("kkk...", sb.toString());
                    if (new File(query.getString(column_index_data)).exists()) {
                        folderNames.add(query.getString(column_index_title));
                        Log.e("kkk...", "...111....query.getString(column_index_title)........" + query.getString(column_index_title));
                        MediaEntry videoFolders2 = new MediaEntry();
                        String vFpath2 = query.getString(column_index_data);
                        videoFolders2.filePath = vFpath2;
                        Log.e("kkk...", ".....111.else....column_index_data..." + column_index_data);
                        Log.e("kkk...", "...111...else....vFpath..." + vFpath2);
                        videoFolders2.folderName = query.getString(column_index_title);
                        Log.e("kkk...", "....111..else....column_index_title..." + column_index_title);
                        videoFolders2.videoCount = countVideosInBucket(FoldersFragment.this, host, uri, query.getString(column_index_bucket_id));
                        found.add(videoFolders2);
                        Log.e("kkk...", "...111..arrayList.....albumList..." + folderNames);
                    }
                }
            }
            // The cursor is closed after the loop; found stays on the task for onPostExecute.
            query.close();
            return "";
        }

        public void onPostExecute(Object obj) {
            try {
                Log.e("kkk...", "...11.......onPostExecute..............." + ((String) obj));
                // Clearing the names lets the next load start with no duplicates recorded.
                folderNames.clear();
                // The shown list changes here, on the main thread, and the new adapter shows it.
                folders.clear();
                folders.addAll(found);
                // Rebuilds the adapter in the current mode, which also resets filtering to the
                // whole list.
                applyLayout(PlayerState.layoutType);
            } catch (Exception e) {
                Log.e("kkk...", "..........Exception..............." + e);
                e.printStackTrace();
            }
        }

        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * getItemCount and onBindViewHolder read the fragment's filteredFolders, not this adapter's
     * folders field, so search results decide which rows show.
     */
    public class FolderAdapter extends RecyclerView.Adapter implements Filterable {
        /**
         * The outer fragment; click listeners use it to reach filteredFolders and to start
         * activities.
         */
        public final FoldersFragment fragment = FoldersFragment.this;
        public Activity activity;
        /**
         * The unfiltered list the filter searches; it is the same object as the fragment's
         * folders.
         */
        public ArrayList<MediaEntry> folders;

        public final FolderFilter filter = new FolderFilter(this);

        public FolderAdapter(Activity activity2, ArrayList<MediaEntry> arrayList, ArrayList<MediaEntry> arrayList2) {
            activity = activity2;
            // Rows start unfiltered, because filteredFolders and folders are the same list.
            filteredFolders = arrayList;
            folders = arrayList;
            allFolders = arrayList2;
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        public int getItemCount() {
            return filteredFolders.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
            try {
                Log.e("kkk...", ".............Player_Utils.layoutType........" + PlayerState.layoutType);
                // Mode 0 fills the views in listLayout. Any other mode fills gridLayout and the
                // grid views, whose ids end in 1.
                if (PlayerState.layoutType == 0) {
                    Log.e("kkk...", ".............Player_Utils.layoutType.....ss..." + PlayerState.layoutType);
                    Log.e("kkk...", "............mFilteredList.get(i).getfoldername().....ss..." + filteredFolders.get(position).folderName);
                    folderViewHolder.listLayout.setVisibility(View.VISIBLE);
                    folderViewHolder.gridLayout.setVisibility(View.GONE);
                    int countVideo = filteredFolders.get(position).videoCount;
                    folderViewHolder.titleView.setText(filteredFolders.get(position).folderName);
                    // For example, videoCount 12 shows "12 Videos".
                    folderViewHolder.countView.setText(countVideo + " Videos");
                    // filePath holds the path of a video in the folder, whose frame is the
                    // thumbnail.
                    Glide.with(getActivity()).load(new File(filteredFolders.get(position).filePath)).into(folderViewHolder.thumbnail);
                    // The listener keeps this position; notifyDataSetChanged rebinds the rows, so
                    // listeners follow the current filtered list.
                    folderViewHolder.mainLayout.setOnClickListener(new FolderClickListener(FolderAdapter.this, position));
                } else {
                    Log.e("kkk...", ".............Player_Utils.layoutType.ss......." + PlayerState.layoutType);
                    folderViewHolder.listLayout.setVisibility(View.GONE);
                    folderViewHolder.gridLayout.setVisibility(View.VISIBLE);
                    int countVideo2 = filteredFolders.get(position).videoCount;
                    folderViewHolder.gridTitleView.setText(filteredFolders.get(position).folderName);
                    folderViewHolder.gridCountView.setText(countVideo2 + " Videos");
                    // Grid cells show a fixed folder icon instead of a video frame.
                    Glide.with(activity).load(getResources().getDrawable(R.drawable.ic_folder)).into(folderViewHolder.gridThumbnail);
                    folderViewHolder.gridMainLayout.setOnClickListener(new FolderGridClickListener(FolderAdapter.this, position));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row inflates both the list and grid views; onBindViewHolder shows one set and
            // hides the other.
            return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_folders_row, parent, false));
        }

        /**
         * Holds both sets of row views; the ids ending in 1 belong to the grid set.
         */
        public class FolderViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout gridLayout;
            public LinearLayout listLayout;
            public LinearLayout mainLayout;
            public RelativeLayout placeLayout;
            public ImageView thumbnail;
            public TextView countView;
            public TextView titleView;
            public LinearLayout gridMainLayout;
            public TextView gridCountView;
            public TextView gridTitleView;
            public ImageView gridThumbnail;

            public FolderViewHolder(View view) {
                super(view);
                gridLayout = view.findViewById(R.id.llGridView);
                listLayout = view.findViewById(R.id.llListView);
                mainLayout = view.findViewById(R.id.llMain);
                placeLayout = view.findViewById(R.id.view_place);
                thumbnail = view.findViewById(R.id.galleryImage);
                countView = view.findViewById(R.id.gallery_count);
                titleView = view.findViewById(R.id.gallery_title);
                gridMainLayout = view.findViewById(R.id.llMain1);
                gridCountView = view.findViewById(R.id.gallery_count1);
                gridTitleView = view.findViewById(R.id.gallery_title1);
                gridThumbnail = view.findViewById(R.id.lvVideoImage1);
            }
        }

        /**
         * Uses android.widget.Filter, which runs performFiltering on a worker thread and
         * publishResults on the main thread.
         */
        public class FolderFilter extends Filter {
            private final FolderAdapter adapter;

            public FolderFilter(FolderAdapter folderAdapter) {
                this.adapter = folderAdapter;
            }

            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                // This runs on a worker thread: the fragment's filteredFolders, which the rows
                // are bound from, changes only in publishResults, on the main thread.
                ArrayList filteredFolders;
                String query = charSequence.toString();
                // Empty text returns the adapter's folders list itself rather than a copy.
                if (query.isEmpty()) {
                    filteredFolders = this.adapter.folders;
                } else {
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < this.adapter.folders.size(); i++) {
                        // Case-insensitive substring match on the bucket display name. "cam"
                        // matches "Camera" and "WebCam". A folder without a name never matches.
                        if (this.adapter.folders.get(i).folderName != null && this.adapter.folders.get(i).folderName.toLowerCase().contains(query.toLowerCase())) {
                            arrayList.add(this.adapter.folders.get(i));
                        }
                    }
                    filteredFolders = arrayList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredFolders;
                return filterResults;
            }


            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Puts the result list in the fragment's field and redraws every row.
                filteredFolders = (ArrayList) filterResults.values;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
