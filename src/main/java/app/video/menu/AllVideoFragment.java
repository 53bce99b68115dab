/*
 * Lists the device's videos from the MediaStore in a RecyclerView, either as a list or as a
 * three-column grid, with search, pull-to-refresh, multi-select share and delete, and hiding of a
 * video by moving it into a dot-prefixed folder under Downloads. Loading runs from reloadVideos
 * through LoadVideosTask, which fills the static videoList. applyLayoutType then builds a new
 * VideoAdapter whose constructor points the fragment's displayList and selectedItems at the lists
 * it is given. Search text goes through the adapter's VideoFilter, which replaces displayList on
 * the main thread. The ActionMode callback and onDestroyActionMode talk through the needsReload
 * flag, which decides whether closing the mode only clears the selection or also removes the
 * chosen entries from the list.
 */
package app.video.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ActionMode;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.files.FileUtils;
import app.media.model.MediaEntry;
import app.media.prefs.PlayerState;
import app.playlist.storage.DurationFormat;

import com.bumptech.glide.Glide;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class AllVideoFragment extends Fragment {
    public View rootView;
    public Activity activity;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    /**
     * Static, so every instance of this fragment sees the same list. LoadVideosTask clears it and
     * then assigns a new ArrayList in doInBackground, so an adapter built earlier keeps the old,
     * emptied list until applyLayoutType builds a new one.
     */
    public static ArrayList<MediaEntry> videoList = new ArrayList();
    /**
     * Static and non-null only between onCreateActionMode and onDestroyActionMode; toggleSelection
     * does nothing while it is null.
     */
    public static ActionMode actionMode;
    public VideoAdapter adapter;
    /**
     * Read by onBindViewHolder to pick which overlays and play icon a row shows; cleared by
     * onDestroyActionMode and by deleteSelectedVideos.
     */
    public boolean multiSelect = false;
    /**
     * The entry moved into the hidden folder when request 202 returns RESULT_OK.
     */
    public MediaEntry selectedVideo;
    /**
     * Index into displayList, used by request 5555, so it only matches the right entry while the
     * filtered list is unchanged.
     */
    public int selectedPosition;
    public Menu optionsMenu;
    /**
     * The list that rows are bound from and counted by. The adapter constructor, toggleSelection
     * and deleteSelectedVideos set it to videoList, and VideoFilter.publishResults sets it to the
     * filter results.
     */
    public ArrayList<MediaEntry> displayList;
    public EditText searchEdit;
    public ImageView clearButton;
    public MyApplication myApp;
    public Menu actionMenu;
    public MenuItem deleteMenuItem ;
    /**
     * Drives the multi-select mode: inflating its menu, sharing or confirming deletion, and
     * cleaning up when the mode ends.
     */
    public final ActionMode.Callback actionCallback = new ActionMode.Callback() {
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            AllVideoFragment.actionMode = actionMode;
            actionMode.getMenuInflater().inflate(R.menu.multi_select, menu);
            AllVideoFragment.this.actionMenu = menu;
            return true;
        }


        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            AllVideoFragment.actionMode = actionMode;
            return true;
        }

        // Only action_share and action_delete are handled; any other item returns false so the
        // mode leaves it to other handlers.
        public boolean onActionItemClicked(final ActionMode actionMode, MenuItem menuItem) {
            try {
                int itemId = menuItem.getItemId();
                if (itemId != R.id.action_delete) {
                    if (itemId != R.id.action_share) {
                        return false;
                    }
                    ArrayList<Uri> arrayList = new ArrayList<>();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        for (int i = 0; i < AllVideoFragment.this.selectedItems.size(); i++) {
                            // filePath holds the absolute file path, filled from the _data column in
                            // LoadVideosTask.
                            arrayList.add(Uri.fromFile(new File(String.valueOf(AllVideoFragment.this.selectedItems.get(i).filePath))));
                        }
                    } else {
                        for (int i = 0; i < AllVideoFragment.this.selectedItems.size(); i++) {
                            arrayList.add(FileProvider.getUriForFile(AllVideoFragment.this.getActivity(), "com.galrito.mxplayer.fullhdvideoplayer.fileprovider", new File(String.valueOf(AllVideoFragment.this.selectedItems.get(i).filePath))));
                        }
                    }


                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("video/*");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
                    AllVideoFragment.this.startActivity(Intent.createChooser(intent, "Share via"));
                    // needsReload true makes onDestroyActionMode only clear the selection instead
                    // of running deleteSelectedVideos on the shared items.
                    AllVideoFragment.this.needsReload = true;
                    // Finishing the mode calls onDestroyActionMode right away, which reads
                    // needsReload as set on the line above.
                    actionMode.finish();
                    return true;
                }
                // Only action_delete reaches this point. With one item the message is singular;
                // with three items it reads "Do you want to delete 3 videos?".
                AlertDialog.Builder builder = new AlertDialog.Builder(AllVideoFragment.this.getActivity(), R.style.AlertDialogCustom);
                if (AllVideoFragment.this.selectedItems.size() == 1) {
                    builder.setMessage("Do you want to delete this video?");
                } else {
                    builder.setMessage("Do you want to delete " + AllVideoFragment.this.selectedItems.size() + " videos?");
                }
                builder.setCancelable(true);
                builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Each selected path that exists on disk is scanned, and the scan callback
                        // deletes that MediaStore row through the content resolver using the URI
                        // the scanner returns. The callbacks come later, so the loop ends before
                        // the rows are gone. Paths that no longer exist are skipped.
                        for (int i2 = 0; i2 < AllVideoFragment.this.selectedItems.size(); i2++) {
                            try {
                                if (new File(String.valueOf(AllVideoFragment.this.selectedItems.get(i2).filePath)).exists()) {
                                    try {
                                        MediaScannerConnection.scanFile(AllVideoFragment.this.getActivity(), new String[]{String.valueOf(AllVideoFragment.this.selectedItems.get(i2).filePath)}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String str, Uri uri) {
                                                AllVideoFragment.this.getActivity().getContentResolver().delete(uri, null, null);
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e2) {
                                // An exception here returns from onClick, so no toast is shown,
                                // the dialog stays and the mode stays open.
                                e2.printStackTrace();
                                return;
                            }
                        }
                        // false makes the onDestroyActionMode triggered by finish() below call
                        // deleteSelectedVideos, which takes the selected entries out of the
                        // in-memory list.
                        AllVideoFragment.this.needsReload = false;
                        Toast.makeText(AllVideoFragment.this.getActivity(), "Delete Successfully", Toast.LENGTH_SHORT).show();
                        dialogInterface.dismiss();
                        actionMode.finish();
                    }
                });
                // Cancel only closes the dialog; the action mode and the selection remain, and
                // needsReload keeps its value.
                builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            dialogInterface.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                Dialog dialog = builder.create();
                if (dialog.getWindow() != null) {
                    // Darkens the screen behind the dialog to 80 percent; the window can be null
                    // before show(), hence the check.
                    dialog.getWindow().setDimAmount(0.8f);
                }
                dialog.show();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // Runs whenever the mode ends, through share, delete, back or deselecting the last item in
        // toggleSelection.
        public void onDestroyActionMode(ActionMode actionMode) {
            try {
                AllVideoFragment.actionMode = null;
                if (AllVideoFragment.this.needsReload) {
                    AllVideoFragment.this.multiSelect = false;
                    // A fresh list rather than clear(): the adapter reads the fragment's
                    // selectedItems field, so rows bound next see no selection.
                    AllVideoFragment.this.selectedItems = new ArrayList();
                    if (AllVideoFragment.this.adapter != null) {
                        AllVideoFragment.this.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                // Reached only while needsReload is false, which the delete confirmation sets just
                // before finishing the mode.
                AllVideoFragment.this.deleteSelectedVideos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * The adapter constructor replaces this with the list passed in, which applyLayoutType passes
     * as this same field.
     */
    public ArrayList<MediaEntry> selectedItems = new ArrayList<>();
    /**
     * Kept so the runnable in deleteSelectedVideos can be re-posted and removed from uiHandler.
     */
    public Runnable progressRunnable;
    /**
     * Created when the fragment object is built, so it posts to that thread's looper, the main
     * thread for a fragment.
     */
    public final Handler uiHandler = new Handler();
    /**
     * true means closing the action mode only resets selection; false, set by a confirmed delete,
     * means closing it also removes the selected entries from the list. deleteSelectedVideos sets
     * it back to true.
     */
    public boolean needsReload = true;
    /**
     * Built in onCreateView; a message with what == 1 rebuilds this fragment's view.
     */
    public Handler handler;


    /**
     * Without setHasOptionsMenu the fragment gets no onCreateOptionsMenu or onOptionsItemSelected
     * calls.
     */
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setHasOptionsMenu(true);
    }

    @SuppressLint({"WrongConstant"})
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Item 0 is the layout toggle. PlayerState.layoutType 0 means list layout, and the icon shows
        // the layout a tap switches to.
        getActivity().getMenuInflater().inflate(R.menu.folder_menu, menu);
        // Kept because onActivityResult and onOptionsItemSelected change item 0's icon later.
        this.optionsMenu = menu;
        if (PlayerState.layoutType == 0) {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_grid_layout));
        } else {
            menu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_list));
        }
        super.onCreateOptionsMenu(this.optionsMenu, menuInflater);
    }

    /**
     * The view lookups must come before reloadVideos, which calls setRefreshing on swipeRefresh,
     * and before the listeners are attached.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_all_video, viewGroup, false);
        this.activity = getActivity();
        this.myApp = MyApplication.instance;
        Log.e("kkk...", "................onCreateView.........");
        this.handler = new Handler(new Handler.Callback() {

            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    // Resets what on the message object, then detaches and reattaches the
                    // fragment, which destroys and recreates its view and so runs onCreateView and
                    // a new load. Returning false lets other handling see the message.
                    message.what = 0;
                    AllVideoFragment.this.getFragmentManager().beginTransaction().detach(AllVideoFragment.this).attach(AllVideoFragment.this).commit();
                }
                return false;
            }
        });

        // If any lookup fails the exception is logged and the partly set up rootView is still
        // returned.
        try {
            this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipeRefresh);

            this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.galleryFolderGridView);
            searchEdit = (EditText) this.rootView.findViewById(R.id.edit_search);
            clearButton = (ImageView) this.rootView.findViewById(R.id.close);

            // Starts the first load; the spinner shows at once and the query starts 500 ms later.
            reloadVideos();
            this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    // A pull-to-refresh takes the same shuffle-then-reload path as the first load.
                    AllVideoFragment.this.reloadVideos();
                }
            });
            clearButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Clearing the text fires onTextChanged with an empty sequence, which restores
                    // the full list through the filter.
                    AllVideoFragment.this.searchEdit.getText().clear();
                }
            });

            searchEdit.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (AllVideoFragment.this.adapter != null) {
                        // Each keystroke goes to the adapter's one filter over its unfiltered list.
                        AllVideoFragment.this.adapter.getFilter().filter(charSequence);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.rootView;
    }

    /**
     * Uses optionsMenu and activity, so it expects onCreateOptionsMenu and onCreateView to have
     * run.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("kkk...", ".......onActivityResult.......i11..v...dd......" + requestCode);
        // Re-syncs the layout toggle icon with PlayerState.layoutType, which another screen may
        // have changed.
        if (PlayerState.layoutType == 0) {
            this.optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this.activity, R.drawable.ic_grid_layout));
        } else {
            this.optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(this.activity, R.drawable.ic_list));
        }
        // Request 202 with RESULT_OK hides selectedVideo. The app lock is set to 1 only when the
        // check below passes, and the move runs only while getAppLock() is 1.
        if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            // throw null raises a NullPointerException when myApp.lockManager is null.
            if (this.myApp.lockManager == null) {
                throw null;
            } else if (LockManager.getInstance().getAppLock().isPasscodeSet()) {
                this.myApp.setAppLock(1);
            }
            Log.e("kkk...", ".........myApp.getAppLock()........" + MyApplication.getAppLock());
            if (MyApplication.getAppLock() == 1) {
                Log.e("kkk...", "..........else....getAppLock.........");
                Log.e("kkk...", "......else if..........");
                Toast.makeText(this.activity, "Hide Sucessfully", Toast.LENGTH_SHORT).show();
                // The target is <external storage>/Download/.<app_name>; the leading dot keeps the
                // folder out of media scans on Android.
                String maindir = Environment.getExternalStorageDirectory() + File.separator;
                String down = Environment.DIRECTORY_DOWNLOADS + File.separator;
                String folder = "." + getResources().getString(R.string.app_name);
                File file = new File(maindir + down + folder);
                // mkdirs also creates any missing parent folders; its result is not checked, and
                // moveMediaFile reports whether the move worked.
                if (!file.exists()) {
                    file.mkdirs();
                }
                Log.e("kkk...", ".......file2......ff......" + file);
                Log.e("kkk...", ".......file2.getAbsolutePath()......ff......" + file.getAbsolutePath());


                // On success the entry leaves the shared list and myApp.videos. When the list is
                // empty, the activity finishes with RESULT_OK.
                if (FileUtils.moveMediaFile(this.activity, this.selectedVideo, file.getAbsolutePath())) {
                    // Tells the host activity that the list changed, whether or not it finishes
                    // below.
                    this.activity.setResult(Activity.RESULT_OK);
                    videoList.remove(this.selectedVideo);
                    this.myApp.videos.remove(this.selectedVideo);
                    if (videoList.size() == 0) {
                        finishWithResult();
                    }
                } else {
                    Toast.makeText(this.activity, "Unable to move this file", Toast.LENGTH_SHORT).show();
                }
                // Runs after a failed move too, so rows always re-read the lists.
                this.adapter.notifyDataSetChanged();
            }
        }
        // Request 5555 hides the entry at selectedPosition. This is not an else-if, so request 202
        // also reaches the final else and super.
        if (requestCode == 5555) {
            // Both builders only format the log lines below.
            StringBuilder sb;
            StringBuilder sb2;
            if (resultCode == Activity.RESULT_OK) {

                Log.e("kkk...", "..............position..v........." + this.selectedPosition);


                sb = new StringBuilder();
                sb.append(" : ");
                // Same NullPointerException as in the 202 branch when lockManager is null.
                if (this.myApp.lockManager == null) {
                    throw null;
                }

                Log.e("Password set ", sb.append(LockManager.getInstance().getAppLock().isPasscodeSet()).toString());
                if (this.myApp.lockManager == null) {
                    throw null;
                } else if (LockManager.getInstance().getAppLock().isPasscodeSet()) {
                    this.myApp.setAppLock(1);
                    // selectedPosition indexes displayList, the list the row was shown in.
                    MediaEntry myVideo = this.displayList.get(this.selectedPosition);
                    sb2 = new StringBuilder();
                    sb2.append("...myApp.getAppLock().........................");
                    sb2.append(MyApplication.getAppLock());

                    Log.e("kkk...", sb2.toString());
                    String maindir = Environment.getExternalStorageDirectory() + File.separator;
                    String down = Environment.DIRECTORY_DOWNLOADS + File.separator;
                    String folder = "." + getResources().getString(R.string.app_name);
                    File file = new File(maindir + down + folder);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The entry is read before the move, because the removal from videoList can
                    // shift positions in displayList when both are the same list.
                    boolean moved = FileUtils.moveMediaFile(this.activity, myVideo, file.getAbsolutePath());
                    // The persisted list of hidden paths; a null result starts an empty list.
                    ArrayList<String> hiddenFileList = FileUtils.loadStringList();
                    if (hiddenFileList == null) {
                        hiddenFileList = new ArrayList<>();
                    }
                    if (moved) {
                        // read the path before removal, the display list may be the same list as videoList
                        String hiddenPath = this.selectedPosition >= 0 && this.selectedPosition < this.displayList.size()
                                ? this.displayList.get(this.selectedPosition).filePath : null;
                        // RESULT_OK and the list updates mirror the 202 branch.
                        this.activity.setResult(Activity.RESULT_OK);
                        videoList.remove(myVideo);
                        this.myApp.videos.remove(myVideo);
                        if (videoList.size() == 0) {
                            finishWithResult();
                        }
                        // A path already in the list is not added again, so hiding twice leaves
                        // one record.
                        if (hiddenPath != null) {
                            if (!hiddenFileList.contains(hiddenPath)) {
                                hiddenFileList.add(hiddenPath);
                            }
                        }
                        // Saved only after a successful move, so a failed move leaves the stored
                        // list untouched.
                        FileUtils.saveStringList(hiddenFileList);
                    } else {
                        Toast.makeText(this.activity, "Unable to move this file", Toast.LENGTH_SHORT).show();
                    }
                    // As in the 202 branch, rows are refreshed whatever the move result.
                    this.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Pairs with requestCode == 5555, so every other request code goes to super.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroyView() {
        // Every view teardown, including the detach and attach rebuilds, marks the host activity's
        // result as RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK);
        super.onDestroyView();
    }

    /**
     * Both handled items fall through to super, so the return value comes from Fragment's default.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.itemViewChange) {
            if (itemId == R.id.refresh) {
                // Refresh is skipped while the spinner is already running, and it starts the task
                // at once, without reloadVideos' shuffle and 500 ms delay.
                if (this.swipeRefresh != null && !this.swipeRefresh.isRefreshing()) {
                    new LoadVideosTask().execute(new String[0]);
                }
            }
        } else if (PlayerState.layoutType != 0) {
            // applyLayoutType also builds a new adapter, which drops any search filter.
            applyLayoutType(0);
            this.optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_grid_layout));
        } else {
            applyLayoutType(1);
            this.optionsMenu.getItem(0).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_list));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Called by a ViewPager when this page gains or loses focus.
     */
    public void setUserVisibleHint(boolean visibilityHint) {
        super.setUserVisibleHint(visibilityHint);
        if (visibilityHint) {
            // Detach and attach rebuild the view, so each time the page becomes visible the videos
            // load again.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();

            Log.i("IsRefresh", "Yes");
        }
        Log.e("kkk...", "setUserVisibleHint: ");
        if (this.searchEdit != null) {
            Log.e("kkk...", "....edit_search.............  ::: ");
            // Clearing the text runs the filter with an empty query, restoring the full list; the
            // keyboard is then hidden from this view's window.
            this.searchEdit.getText().clear();
            this.searchEdit.setCursorVisible(false);
            if (getActivity() != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.rootView.getApplicationWindowToken(), 0);
            }
        }
    }

    @SuppressLint({"WrongConstant"})
    public void applyLayoutType(int i) {
        try {
            PlayerState.layoutType = i;
            if (i == 0) {
                Log.e("kkk...", "......layoutType.......");
                this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            } else {
                Log.e("kkk...", "......else....sss...");
                this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            }
            // A new adapter over videoList resets displayList to the full list and rebinds every
            // row in the chosen layout.
            this.adapter = new VideoAdapter(this.activity, videoList, this.selectedItems);
            this.recyclerView.setAdapter(this.adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows are bound from the fragment's displayList, not from a list of its own; videos keeps the
     * unfiltered list the filter searches.
     */
    public class VideoAdapter extends RecyclerView.Adapter implements Filterable {
        // lets VideoFilter reach the fragment's display list
        public final AllVideoFragment fragment = AllVideoFragment.this;
        public ArrayList<MediaEntry> videos;
        public BottomSheetMenuDialog actionSheet;
        public final VideoFilter filter = new VideoFilter(this);

        /**
         * Writes the fragment's activity, displayList and selectedItems fields, so building an
         * adapter resets the fragment's view of the data.
         */
        public VideoAdapter(Activity activity, ArrayList<MediaEntry> arrayList, ArrayList<MediaEntry> arrayList2) {
            AllVideoFragment.this.activity = activity;
            AllVideoFragment.this.displayList = arrayList;
            this.videos = arrayList;
            AllVideoFragment.this.selectedItems = arrayList2;
        }

        public int getItemCount() {
            // Counts the filtered list, so a search shrinks the row count.
            return AllVideoFragment.this.displayList.size();
        }

        /**
         * Each row layout holds both a list variant and a grid variant; binding fills both and
         * then hides the one the current layoutType does not use.
         */
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            try {
                String str = AllVideoFragment.this.displayList.get(i).filePath;
                File file = new File(str);
                // The shown title is the file name up to its first dot: "clip.v2.mp4" gives
                // "clip". A name with no dot is shown whole.
                String name = file.getName().indexOf(".") < 0 ? file.getName() : file.getName().substring(0, file.getName().indexOf("."));
                // duration comes from the MediaStore in milliseconds and goes through
                // DurationFormat for the text.
                String duration = DurationFormat.formatDuration(AllVideoFragment.this.displayList.get(i).duration);
                videoViewHolder.durationText.setText(duration);
                videoViewHolder.titleText.setText(name);
                videoViewHolder.gridDurationText.setText(duration);
                videoViewHolder.gridTitleText.setText(name);

                // Glide loads a frame from the video file into both thumbnails.
                Glide.with(AllVideoFragment.this.getActivity()).load(new File(str)).into(videoViewHolder.thumbnail);
                Glide.with(AllVideoFragment.this.getActivity()).load(new File(str)).into(videoViewHolder.gridThumbnail);

                // Listeners are made anew on every bind with position i, an index into displayList
                // as it was at bind time.
                videoViewHolder.mainLayout.setOnLongClickListener(new MediaLongClickListener(this, i));
                videoViewHolder.mainLayout.setOnClickListener(new VideoClickListener(this, i));

                videoViewHolder.moreButton.setOnClickListener(new VideoActionListener(this, i, videoViewHolder));
                videoViewHolder.gridLayout.setOnLongClickListener(new MediaLongClickListener(this, i));
                videoViewHolder.gridLayout.setOnClickListener(new VideoGridClickListener(this, i));
                videoViewHolder.gridMoreButton.setOnClickListener(new VideoGridActionListener(this, i, videoViewHolder));

                // In list layout: a selected row during multi-select shows the overlay and hides
                // the play icon; an unselected row during multi-select hides both; outside
                // multi-select the play icon shows and the overlay is hidden.
                if (PlayerState.layoutType == 0) {
                    videoViewHolder.mainLayout.setVisibility(View.VISIBLE);
                    videoViewHolder.gridLayout.setVisibility(View.GONE);

                    if (!AllVideoFragment.this.multiSelect || !AllVideoFragment.this.selectedItems.contains(AllVideoFragment.this.displayList.get(i))) {
                        if (AllVideoFragment.this.multiSelect) {
                            videoViewHolder.selectedOverlay.setVisibility(View.GONE);
                            videoViewHolder.playIcon.setVisibility(View.GONE);

                        } else {
                            videoViewHolder.selectedOverlay.setVisibility(View.GONE);
                            videoViewHolder.playIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        videoViewHolder.playIcon.setVisibility(View.GONE);
                        videoViewHolder.selectedOverlay.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In grid layout the list overlay is always hidden, and the grid overlay shows
                    // only for a selected row during multi-select; both other branches hide it.
                    videoViewHolder.mainLayout.setVisibility(View.GONE);
                    videoViewHolder.gridLayout.setVisibility(View.VISIBLE);
                    videoViewHolder.selectedOverlay.setVisibility(View.GONE);
                    if (!AllVideoFragment.this.multiSelect || !AllVideoFragment.this.selectedItems.contains(AllVideoFragment.this.displayList.get(i))) {
                        if (AllVideoFragment.this.multiSelect) {
                            videoViewHolder.gridSelectedOverlay.setVisibility(View.GONE);
                        } else {
                            videoViewHolder.gridSelectedOverlay.setVisibility(View.GONE);
                        }
                    } else {
                        videoViewHolder.gridSelectedOverlay.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * One view type, so every row inflates the same combined list-and-grid layout.
         */
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videos_item_row, viewGroup, false));
        }

        /**
         * Any sheet already open is dismissed first, so each adapter shows at most one sheet; item
         * clicks go to VideoMenuListener with the row position and its text view.
         */
        public void showBottomSheet(final int i, final TextView textView) {
            try {
                if (this.actionSheet != null) {
                    this.actionSheet.dismiss();
                }
                this.actionSheet = new BottomSheetBuilder(AllVideoFragment.this.getActivity(), R.style.AppTheme_BottomSheetDialog_Custom)
                        .setMode(BottomSheetBuilder.MODE_LIST)
                        .setMenu(R.menu.video_list_item)
                        .expandOnStart(true)
                        .setItemClickListener(new VideoMenuListener(this, i, textView))
                        .createDialog();
                this.actionSheet.setOnCancelListener(new VideoMenuCancelListener(this));
                // Tapping outside cancels the sheet, which runs VideoMenuCancelListener.
                this.actionSheet.setCanceledOnTouchOutside(true);
                this.actionSheet.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public Filter getFilter() {
            // The same filter on every call, so that its results come in the order typed.
            return filter;

        }

        /**
         * Holds views for both layouts of one row; onBindViewHolder picks which half is visible.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout mainLayout;
            public TextView durationText;
            public TextView titleText;
            public ImageView thumbnail;
            public RelativeLayout gridLayout;
            public TextView gridDurationText;
            public TextView gridTitleText;
            public ImageView gridThumbnail;
            public RelativeLayout placeholderLayout;
            public ImageView playIcon;
            public ImageView moreButton;
            public ImageView gridMoreButton;
            public RelativeLayout selectedOverlay;
            public LinearLayout gridSelectedOverlay;

            public VideoViewHolder(View view) {
                super(view);
                this.durationText = (TextView) view.findViewById(R.id.tvVideoTime);
                this.titleText = (TextView) view.findViewById(R.id.tvVideoTitle);
                this.mainLayout = (RelativeLayout) view.findViewById(R.id.rlMain);
                this.placeholderLayout = (RelativeLayout) view.findViewById(R.id.view_place);
                this.selectedOverlay = (RelativeLayout) view.findViewById(R.id.selected_view);
                this.thumbnail = (ImageView) view.findViewById(R.id.galleryImage);
                this.playIcon = (ImageView) view.findViewById(R.id.video_icon);

                this.moreButton = (ImageView) view.findViewById(R.id.more);


                this.gridDurationText = (TextView) view.findViewById(R.id.tvVideoTime1);
                this.gridTitleText = (TextView) view.findViewById(R.id.tvVideoTitle1);
                this.gridLayout = (RelativeLayout) view.findViewById(R.id.rlMainGrid);
                this.gridThumbnail = (ImageView) view.findViewById(R.id.galleryImage1);

                this.gridMoreButton = (ImageView) view.findViewById(R.id.more1);
                this.gridSelectedOverlay = (LinearLayout) view.findViewById(R.id.selected_view1);
            }
        }
    }

    /**
     * Shows the spinner, shuffles the current list in place with a time-based seed and shows that
     * order, then starts LoadVideosTask 500 ms later. The task clears the list, so the shuffled
     * order lasts only until then.
     */
    public void reloadVideos() {
        try {
            this.swipeRefresh.setRefreshing(true);
            Collections.shuffle(videoList, new Random(System.currentTimeMillis()));
            // The rows follow the reordered list until the reload replaces it.
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            // new Handler() binds to the calling thread's looper, so this must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new LoadVideosTask().execute(new String[0]);
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates only the in-memory lists; the MediaStore rows are deleted earlier by the scan
     * callbacks in the delete dialog.
     */
    public void deleteSelectedVideos() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), R.style.NumberProgressBar_Default);
        // One progress step per selected item, each taking 500 ms: three items take about 1.5 s
        // before the entries are removed. With none selected, progress equals max on the first run
        // and the removal happens at once.
        progressDialog.setMax(this.selectedItems.size());
        progressDialog.setMessage("Deleting...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.show();
        this.progressRunnable = new Runnable() {
            public void run() {
                // Keeps re-posting itself every 500 ms until progress reaches max, then stops and
                // does the removal.
                if (progressDialog.getProgress() != progressDialog.getMax()) {
                    progressDialog.incrementProgressBy(1);
                    AllVideoFragment.this.uiHandler.postDelayed(this, 500);
                    return;
                }
                AllVideoFragment.this.uiHandler.removeCallbacks(this);
                progressDialog.dismiss();
                for (int i = 0; i < AllVideoFragment.this.selectedItems.size(); i++) {
                    // Entries are removed from videoList and displayList is pointed at it, so an
                    // active search filter is dropped.
                    AllVideoFragment.videoList.remove(AllVideoFragment.this.selectedItems.get(i));
                    AllVideoFragment.this.displayList = AllVideoFragment.videoList;
                }
                AllVideoFragment.this.multiSelect = false;
                AllVideoFragment.this.selectedItems = new ArrayList<>();
                AllVideoFragment.this.adapter.notifyDataSetChanged();
                // Restores the default so the next mode end only resets selection.
                AllVideoFragment.this.needsReload = true;
            }
        };
        // A delay of 0 runs the first step on the next pass of the main looper, after the dialog
        // is shown.
        this.uiHandler.postDelayed(this.progressRunnable, 0);
    }

    /**
     * Reached when hiding removes the last entry; the host activity closes with RESULT_OK.
     */
    public final void finishWithResult() {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    /**
     * i indexes displayList and is ignored when no action mode is active. The title reads
     * "N  items" or "1  item", and deselecting the last entry ends the mode.
     */
    public void toggleSelection(int i) {
        try {
            Log.e("kkk...", ".............imageList.get(i)......");
            Log.e("kkk...", "..........actionMode........." + actionMode);
            if (actionMode != null) {
                // The row is looked up in displayList, so i must be the position in the list as
                // currently shown.
                if (this.selectedItems.contains(this.displayList.get(i))) {
                    Log.e("kkk...", "./............imageList.get(i)......" + this.displayList.get(i));
                    this.selectedItems.remove(this.displayList.get(i));
                } else {

                    Log.e("kkk...", ".....else........imageList.get(i)......" + this.displayList.get(i));
                    this.selectedItems.add(this.displayList.get(i));
                }
                Log.e("kkk...", "..............multiSelectItems.size()......" + this.selectedItems.size());
                if (this.selectedItems.size() > 1) {
                    actionMode.setTitle(this.selectedItems.size() + "  items");
                } else if (this.selectedItems.size() == 1) {
                    actionMode.setTitle(this.selectedItems.size() + "  item");
                } else if (this.selectedItems.size() == 0) {
                    actionMode.finish();
                }
                // Points displayList back at videoList after each toggle, which drops any active
                // search filter.
                this.displayList = videoList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The private constructor limits creation to this class; each load clears and replaces the
     * static videoList.
     */
    public class LoadVideosTask extends AsyncTask<String, Integer, String> {
        private LoadVideosTask() {
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread: the old list is emptied and its rows cleared before the
            // query starts.
            AllVideoFragment.videoList.clear();
            // The rows go with the entries until onPostExecute shows the new list.
            if (AllVideoFragment.this.adapter != null) {
                AllVideoFragment.this.adapter.notifyDataSetChanged();
            }
            AllVideoFragment.this.swipeRefresh.setRefreshing(true);
        }

        public String doInBackground(String ... strArr) {
            // Replaces the static list rather than filling the cleared one, so adapters still
            // holding the old list see it stay empty until onPostExecute rebuilds the adapter.
            AllVideoFragment.videoList = new ArrayList<>();
            Uri videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // The user may have left the screen before this runs, and the query may give no
            // cursor: the list then stays empty.
            Activity host = AllVideoFragment.this.getActivity();
            // Rows come newest first by datetaken.
            Cursor query = host == null ? null : host.getContentResolver().query(videosUri, new String[]{"_data", "bucket_display_name", "_display_name", "_id", "_data", "duration", "artist"}, null, null, "datetaken DESC");

            Log.e("kkk...", ".......query.." + query);
            if (query == null) {
                return "datetaken";
            }
            int nameColumn = query.getColumnIndex("_display_name");
            int durationColumn = query.getColumnIndex("duration");
            int dataColumn = query.getColumnIndex("_data");
            int artistColumn = query.getColumnIndex("artist");
            // Reads every row until the cursor runs out, then closes it; each row adds one entry
            // to videoList.
            while (true) {
                if (!query.moveToNext()) {
                    query.close();
                    return "datetaken";
                }
                MediaEntry myVideo = new MediaEntry();
                // filePath receives _data (full path), fileName receives _display_name, and
                // duration is in milliseconds.
                myVideo.filePath = query.getString(dataColumn);
                myVideo.fileName = query.getString(nameColumn);
                myVideo.duration = query.getLong(durationColumn);
                String artist = query.getString(artistColumn);
                AllVideoFragment.videoList.add(myVideo);

                Log.e("kkk...", ".......albuname....111.." + artistColumn);
                Log.e("kkk...", ".......column_index_data....111.." + dataColumn);
                Log.e("kkk...", ".......albumList.size()......" + AllVideoFragment.videoList.size());
            }
        }

        /**
         * Runs on the main thread: applyLayoutType builds a new adapter over the newly filled
         * videoList in the current layout, then the spinner stops.
         */
        public void onPostExecute(String str) {

            Log.e("kkk...", "......onPostExecute.......");
            AllVideoFragment.this.applyLayoutType(PlayerState.layoutType);
            AllVideoFragment.this.swipeRefresh.setRefreshing(false);
        }
    }

}
