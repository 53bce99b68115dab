/*
 * Carries out the action picked from one video row's bottom-sheet menu, always on the entry at the
 * captured position of the fragment's filtered list. Delete confirms and then removes the file
 * from storage and from both lists. Detail shows the name, path, size and duration. Hide moves the
 * file into or out of a dot-prefixed folder under Downloads, or first sends the user to another
 * screen. Rename changes the file name in its folder, and share sends the file through a
 * FileProvider uri. Every branch reaches the fragment's lists, context and activity through the
 * adapter, so the list must still hold the same item at that position when an action runs.
 */
package app.video.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.files.FileUtils;

import app.playlist.storage.DurationFormat;
import c.f.b.b.e.a.PrefManager;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MyApplication;
import com.galrito.mxplayer.fullhdvideoplayer.activity.PinLockActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.QuestionActivity;

import java.io.File;
import java.io.IOException;

/**
 * One instance serves one opened menu. It holds the adapter, the row index and the row's title
 * view, and each tap is read from those three fields.
 */
public class MenuActionListener implements BottomSheetItemClickListener {
    /**
     * The adapter gives access to mContext and to the fragment with its lists and fields. Branches
     * that change a list notify this adapter, or the fragment's mAdapter, so the rows redraw.
     */
    public final VideosFragment.VideoAdapter adapter;
    /**
     * Index into mFilteredList taken when the menu was built. Nothing here updates it, so if the
     * list shrinks before a tap, the index names a different entry or runs past the end.
     */
    public final int position;
    /**
     * Rename fills its edit box from this view's text and, on success, writes the new name back
     * without the ".mp4" suffix.
     */
    public final TextView titleView;

    public MenuActionListener(VideosFragment.VideoAdapter adapter, int position, TextView titleView) {
        this.adapter = adapter;
        this.position = position;
        this.titleView = titleView;
    }

    /**
     * The nested id tests pick one branch: delete, then detail, then hide, rename or share. An id
     * matching none of them does nothing.
     */
    @Override
    public void onBottomSheetItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // Both the detail and rename branches set this variable. Being final lets the rename
        // listener use it after this method has returned.
        final File file;
        String duration;
        if (itemId != R.id.delete) {
            if (itemId != R.id.detail) {
                if (itemId == R.id.hide) {
                    // The chosen video is stored on the fragment. The move calls and list removals
                    // below use this field rather than reading the list again.
                    this.adapter.fragment.selectedVideo = this.adapter.fragment.mFilteredList.get(this.position);
                    Log.e("kkk...", ".......Const.getislockasBool..." + FileUtils.isAddDetailEnabled(this.adapter.mContext).booleanValue());
                    // Hiding continues here only while FileUtils.isAddDetailEnabled is true.
                    // Otherwise the else branch at the end opens QuestionActivity.
                    if (FileUtils.isAddDetailEnabled(this.adapter.mContext)) {
                        Log.e("kkk...", "..........hide.............");
                        this.adapter.mContext.setResult(Activity.RESULT_OK);
                        Log.e("kkk...", "..........media............." + this.adapter.fragment.selectedVideo.filePath);
                        if (this.adapter.fragment.mFilteredList == null || TextUtils.isEmpty(this.adapter.fragment.mFilteredList.get(this.position).filePath)) {
                            Log.e("kkk...", "..........if....mFilteredList.........");
                            // Sets fileName to the name of the folder that holds the video. For the
                            // filePath "/storage/emulated/0/Movies/clip.mp4", the inner substring is
                            // "/storage/emulated/0/Movies", and the outer one yields "Movies".
                            this.adapter.fragment.mFilteredList.get(this.position).fileName = this.adapter.fragment.selectedVideo.filePath.substring(this.adapter.fragment.selectedVideo.filePath.substring(0, this.adapter.fragment.selectedVideo.filePath.lastIndexOf("/")).lastIndexOf("/") + 1, this.adapter.fragment.selectedVideo.filePath.lastIndexOf("/"));
                            // Replaces the filePath with the parent directory path. For the same
                            // example it becomes "/storage/emulated/0/Movies".
                            this.adapter.fragment.mFilteredList.get(this.position).filePath = this.adapter.fragment.selectedVideo.filePath.substring(0, this.adapter.fragment.selectedVideo.filePath.lastIndexOf("/"));
                            this.adapter.fragment.mFilteredList.get(this.position).filePath.lastIndexOf("/");
                        } else {
                            Log.e("kkk...", "........else......mFilteredList.........");
                            this.adapter.fragment.mFilteredList.get(this.position).filePath.lastIndexOf('/');
                        }
                        Log.e("kkk...", "..........mFilteredList.get(i).getStr_name().......44......" + this.adapter.fragment.mFilteredList.get(this.position).filePath.substring(this.adapter.fragment.mFilteredList.get(this.position).filePath.lastIndexOf("/") + 1));
                        // mediaName is the text after the last "/", so it has no leading slash.
                        // mediaPath below keeps the slash.
                        String mediaName = this.adapter.fragment.mFilteredList.get(this.position).filePath.substring(this.adapter.fragment.mFilteredList.get(this.position).filePath.lastIndexOf("/") + 1);
                        Log.e("kkk...", "........nnnn......11......" + mediaName.substring(0, mediaName.lastIndexOf(".")));
                        // For "/storage/emulated/0/Movies/clip.mp4", mediaName is "clip.mp4" and
                        // mediaPath is "/clip.mp4".
                        String mediaPath = this.adapter.fragment.mFilteredList.get(this.position).filePath.substring(this.adapter.fragment.mFilteredList.get(this.position).filePath.lastIndexOf("/"));
                        Log.e("kkk...", "........ggggg......11......" + mediaName.substring(0, mediaName.lastIndexOf(".")));
                        Log.e("kkk...", "..........mFilteredList.get(i).getStr_name().......11......" + this.adapter.fragment.mFilteredList.get(this.position).fileName);
                        Log.e("kkk...", "..........mFilteredList.get(i).getStr_name().......22......" + this.adapter.fragment.mFilteredList.get(this.position).filePath);
                        Log.e("kkk...", ".......kkk......jj......" + mediaPath);
                        // A name whose first character is "." takes the unhide path, e.g.
                        // ".clip.mp4". mediaName must hold at least one character here, or
                        // substring(0, 1) throws.
                        if (mediaName.substring(0, 1).equalsIgnoreCase(".")) {
                            Log.e("kkk...", "........if......equalsIgnoreCase.........");
                            Log.e("kkk...", "......if..........");
                            // This toast appears before the move is attempted. A failed move then
                            // adds a second toast.
                            Toast.makeText(this.adapter.mContext, "Unhide Sucessfully", Toast.LENGTH_SHORT).show();
                            // The target directory is Download/<app_name> under external storage,
                            // the visible folder that the vault's unhide also moves to. mkdirs
                            // also creates any missing parent folders.
                            File file2 = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + this.adapter.fragment.getResources().getString(R.string.app_name));
                            if (!file2.exists()) {
                                file2.mkdirs();
                            }
                            // moveMediaFile reports success as a boolean. Only on success is the
                            // video dropped from allVideos, and once that list is empty the
                            // fragment finishes with its result.
                            if (FileUtils.moveMediaFile(this.adapter.mContext, this.adapter.fragment.selectedVideo, file2.getAbsolutePath())) {
                                this.adapter.mContext.setResult(Activity.RESULT_OK);
                                this.adapter.fragment.allVideos.remove(this.adapter.fragment.selectedVideo);
                                this.adapter.fragment.allVideos.remove(this.adapter.fragment.selectedVideo);
                                if (this.adapter.fragment.allVideos.size() == 0) {
                                    this.adapter.fragment.finishWithResult();
                                }
                            } else {
                                Toast.makeText(this.adapter.mContext, "Unable to move this file", Toast.LENGTH_SHORT).show();
                            }
                            // The redraw runs whether or not the move worked, so the rows always
                            // reflect the current lists.
                            this.adapter.fragment.mAdapter.notifyDataSetChanged();
                        } else if (MyApplication.getAppLock() == 1) {
                            Log.e("kkk...", "..........else....getAppLock.........");
                            Log.e("kkk...", "......else if..........");
                            Toast.makeText(this.adapter.mContext, "Hide Sucessfully", Toast.LENGTH_SHORT).show();
                            // The hidden target uses the same Downloads path with a "." before the
                            // folder name, e.g. Download/.<app_name>. mkdirs creates it, and any
                            // missing parents, on first use.
                            File file3 = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "." + this.adapter.fragment.getResources().getString(R.string.app_name));
                            if (!file3.exists()) {
                                file3.mkdirs();
                            }
                            Log.e("kkk...", ".......file2......ff......" + file3);
                            Log.e("kkk...", ".......file2.getAbsolutePath()......ff......" + file3.getAbsolutePath());
                            if (FileUtils.moveMediaFile(this.adapter.mContext, this.adapter.fragment.selectedVideo, file3.getAbsolutePath())) {
                                this.adapter.mContext.setResult(Activity.RESULT_OK);
                                Log.e("kkk...", "..........mFilteredList.get(i)............" + String.valueOf(this.adapter.fragment.mFilteredList.get(this.position)));
                                this.adapter.fragment.allVideos.remove(this.adapter.fragment.selectedVideo);
                                // Unlike the unhide path, a hidden video is also removed from the
                                // application-wide myApp.videos list.
                                this.adapter.fragment.myApp.videos.remove(this.adapter.fragment.selectedVideo);
                                if (this.adapter.fragment.allVideos.size() == 0) {
                                    this.adapter.fragment.finishWithResult();
                                }
                            } else {
                                Toast.makeText(this.adapter.mContext, "Unable to move this file", Toast.LENGTH_SHORT).show();
                            }
                            this.adapter.fragment.mAdapter.notifyDataSetChanged();
                        } else {
                            Log.e("kkk...", "..........else.............");
                            // The app-lock prompt is a custom layout set into an AlertDialog. Its
                            // title, message and button texts are set in code, not in the layout.
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.mContext);
                            Log.e("kkk...", "..........aler_builder............." + builder);
                            View dialogView = LayoutInflater.from(this.adapter.mContext).inflate(R.layout.dialog_hide,  null);
                            Log.e("kkk...", "..........inflate............." + dialogView);
                            builder.setView(dialogView);
                            TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
                            TextView tvMessage = dialogView.findViewById(R.id.tvMessage);
                            Button btnCancel = dialogView.findViewById(R.id.btnCancel);
                            Button btnOK = dialogView.findViewById(R.id.btnOK);
                            tvTitle.setText("Hide");
                            tvMessage.setText("Hiding this Video will you create AppLock");
                            btnCancel.setText("Cancel");
                            btnOK.setText("OK");
                            // The dialog must exist before its window can be given the transparent
                            // background below.
                            AlertDialog hideDialog = builder.create();
                            Log.e("kkk...", "..........create.............");
                            // A transparent colour has zero alpha, so no window background is drawn
                            // behind the inflated dialog_hide layout.
                            hideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // Cancel only closes the prompt, and the video is left in place.
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                public final void onClick(View view) {
                                    hideDialog.dismiss();
                                }
                            });
                            btnOK.setOnClickListener(new View.OnClickListener() {
                                // Keeps the captured dialog in a field so onClick can close it.
                                private AlertDialog dialog = hideDialog;

                                public final void onClick(View view) {
                                    this.dialog.dismiss();
                                    // The flag is read again at tap time. If it is false by then,
                                    // OK only closes the dialog.
                                    if (FileUtils.isAddDetailEnabled(MenuActionListener.this.adapter.mContext)) {
                                        Intent intent = new Intent(MenuActionListener.this.adapter.mContext, PinLockActivity.class);
                                        intent.putExtra("from", "WpVideosFragment");
                                        Toast.makeText(MenuActionListener.this.adapter.mContext, "Hide Sucessfully", Toast.LENGTH_SHORT).show();
                                        Log.e("kkk...", "..............position............" + MenuActionListener.this.position);
                                        // The row index goes onto the fragment before
                                        // PinLockActivity starts with request code 666. The "from"
                                        // extra tells that screen which list started it.
                                        MenuActionListener.this.adapter.fragment.selectedPosition = MenuActionListener.this.position;
                                        MenuActionListener.this.adapter.fragment.startActivityForResult(intent, 666);
                                    }
                                }
                            });
                            Log.e("kkk...", "..........else.......11......");
                            hideDialog.show();
                        }
                    } else {
                        // QuestionActivity starts from the fragment with request code 202, so the
                        // fragment's own onActivityResult gets the answer.
                        Intent intent = new Intent(this.adapter.mContext, QuestionActivity.class);
                        intent.putExtra("from", "WpVideosFragment");
                        this.adapter.fragment.startActivityForResult(intent, 202);
                    }
                } else if (itemId == R.id.rename) {
                    // This file is renamed in its own folder; the new name comes from the text
                    // view.
                    file = new File(this.adapter.fragment.mFilteredList.get(this.position).filePath);
                    // The dialog is shown before its views are looked up. findViewById works once
                    // setContentView has run, so the order is harmless.
                    final Dialog dialog = new Dialog(this.adapter.fragment.getActivity());
                    dialog.setContentView(R.layout.rename_dialog);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    final EditText editText = dialog.findViewById(R.id.et_text);
                    Button cancelBtn = dialog.findViewById(R.id.cancel);
                    Button okBtn = dialog.findViewById(R.id.ok);
                    // The edit box starts with the title as shown, which may differ from the file
                    // name on disk.
                    editText.setText(this.titleView.getText());
                    Log.e("kk...", "........textView..........." + this.titleView);
                    okBtn.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View view) {
                            String parent = file.getParent();
                            Log.e("kk...", "........parent..........." + parent);
                            Log.e("kk...", "........textView..........." + MenuActionListener.this.titleView);
                            // The old file is the row's own file; the new name gets ".mp4".
                            File oldFile = file;
                            // The folder stays the same and ".mp4" is always appended, whatever
                            // the old extension was. Typing "clip" in /sdcard/Movies gives
                            // /sdcard/Movies/clip.mp4, while typing "clip.mp4" gives clip.mp4.mp4.
                            File file2 = new File(file.getParent(), editText.getText().toString() + ".mp4");
                            // Another file of that name is kept: nothing is renamed. A name that
                            // differs only in case is the same file on the device's storage.
                            if (file2.exists() && !file2.getAbsolutePath().equalsIgnoreCase(oldFile.getAbsolutePath())) {
                                // The exception is created and caught on the spot only to print a
                                // stack trace. The toast, dismiss and early return are what the
                                // user sees.
                                try {
                                    throw new IOException("File Already Exist");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(MenuActionListener.this.adapter.fragment.getActivity(), "File Already Exist", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                return;
                            }
                            Log.e("kk...", "........file......ddd....." + oldFile.getAbsolutePath());
                            // renameTo signals failure by returning false, not by throwing. In
                            // that case only the failure toast shows, and the dialog closes
                            // further down.
                            if (!oldFile.renameTo(file2)) {
                                Log.e("kk...", "........if...........");
                                Toast.makeText(MenuActionListener.this.adapter.fragment.getActivity(), "Couldn't Rename File", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.e("kk...", "........else...........");
                                // The row title changes right away, before any media scan
                                // finishes.
                                MenuActionListener.this.titleView.setText(editText.getText().toString());
                                Log.e("kk...", "........else...........");
                                Log.e("kk...", "........file..........." + oldFile.getAbsolutePath());
                                Log.e("kk...", "........file3.getParent()..........." + file.getParent());
                                Log.e("kk...", "........file2.getAbsolutePath()..........." + file2.getAbsolutePath());
                                // Identical old and new paths mean the typed name matched the old
                                // one. Only a notice shows, with no scan and no handler message.
                                if (oldFile.getAbsolutePath().equals(file2.getAbsolutePath())) {
                                    Toast.makeText(MenuActionListener.this.adapter.fragment.getActivity(), "File rename As It Is", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                } else {
                                    try {
                                        // Both the new and the old path are scanned, so the media
                                        // store indexes the renamed file and refreshes its entry
                                        // for the path that is now gone. Each callback redraws
                                        // this adapter on the UI thread.
                                        MediaScannerConnection.scanFile(MenuActionListener.this.adapter.fragment.getActivity(), new String[]{file2.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path, Uri uri) {
                                                Log.v("grokkingandroid", "file " + path + " was scanned seccessfully: " + uri);
                                                // The scan reports on a binder thread; the list is
                                                // redrawn on the main thread.
                                                MenuActionListener.this.adapter.fragment.activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        MenuActionListener.this.adapter.notifyDataSetChanged();
                                                    }
                                                });
                                            }
                                        });
                                        MediaScannerConnection.scanFile(MenuActionListener.this.adapter.fragment.getActivity(), new String[]{oldFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path, Uri uri) {
                                                Log.e("kk...", "........MediaScannerConnection...........");
                                                Log.v("grokkingandroid", "file " + path + " was scanned seccessfully: " + uri);
                                                MenuActionListener.this.adapter.fragment.activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        MenuActionListener.this.adapter.notifyDataSetChanged();
                                                    }
                                                });
                                            }
                                        });
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                    Toast.makeText(MenuActionListener.this.adapter.fragment.getActivity(), "File rename Successfully!", Toast.LENGTH_SHORT).show();
                                    // After a successful rename the fragment's handler receives a
                                    // message with what = 1.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    MenuActionListener.this.adapter.fragment.handler.sendMessage(msg);
                                }
                            }
                            // Every path that does not return early closes the rename dialog here.
                            dialog.dismiss();
                        }
                    });
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                } else if (itemId == R.id.share) {
                    // The file path comes from the filtered list at the captured position.
                    File file2 = new File(this.adapter.fragment.mFilteredList.get(this.position).filePath);
                    // The authority is the package name plus ".fileprovider". getUriForFile throws
                    // IllegalArgumentException when no provider with that authority covers the
                    // file.
                    Uri fileuri = FileProvider.getUriForFile(this.adapter.fragment.getActivity(), this.adapter.fragment.getActivity().getPackageName() + ".fileprovider", file2);
                    Intent shareintent = new Intent();
                    shareintent.setAction(Intent.ACTION_SEND);
                    // Besides the video stream, the share carries text made of the app name and a
                    // line built from the package name.
                    shareintent.putExtra(Intent.EXTRA_TEXT, this.adapter.fragment.getResources().getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=" + this.adapter.fragment.getActivity().getPackageName());
                    shareintent.putExtra(Intent.EXTRA_STREAM, fileuri);
                    shareintent.setType("video/*");
                    // NEW_TASK lets the chooser start as its own task. createChooser always shows
                    // the picker, even when one app is set as default.
                    shareintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.adapter.fragment.startActivity(Intent.createChooser(shareintent, "Share images..."));
                }
            } else {
                // Detail reads the size, duration, name and absolute path from the file and shows
                // them in alert_dialog.
                file = new File(this.adapter.fragment.mFilteredList.get(this.position).filePath);
                // The size text comes from PrefManager.formatSize and the duration text from
                // DurationFormat.formatDuration, from the raw byte count and the millisecond value.
                String size = PrefManager.formatSize(file.length());
                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                // A file that fails to open or has no duration shows 0, and release() below
                // still runs.
                long durationMs = 0;
                try {
                    // The stored filePath is a plain file path, parsed here as a Uri for the retriever.
                    metaRetriever.setDataSource(this.adapter.fragment.getActivity(), Uri.parse(this.adapter.fragment.mFilteredList.get(this.position).filePath));
                    // extractMetadata returns null when no duration is stored. parseLong(null)
                    // then throws NumberFormatException, a RuntimeException caught below, so
                    // durationMs stays 0.
                    durationMs = Long.parseLong(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // release sits in its own try so it still runs after a failed read, and a failure
                // to release is only printed.
                try {
                    metaRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The duration text is formatted from milliseconds, e.g. the 0 left after a failed
                // read.
                duration = DurationFormat.formatDuration(durationMs);
                Dialog dialog = new Dialog(this.adapter.fragment.getActivity());
                dialog.setContentView(R.layout.alert_dialog);
                TextView okBtn = dialog.findViewById(R.id.tvOk);
                TextView tvName = dialog.findViewById(R.id.tvName);
                TextView tvLocation = dialog.findViewById(R.id.tvLocation);
                tvLocation.setText(file.getAbsolutePath());
                final TextView tvDuration = dialog.findViewById(R.id.tvDuration);
                final TextView tvSize = dialog.findViewById(R.id.tvSize);
                tvName.setText(file.getName());
                tvDuration.setText(duration);
                tvSize.setText(size);
                // The OK text view is the only control in the detail dialog, and tapping it just
                // closes the dialog.
                okBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            // Delete captures the file now. The confirmation dialog acts on this path when YES is
            // tapped later.
            final File file3 = new File(this.adapter.fragment.mFilteredList.get(this.position).filePath);
            // The confirmation uses the AlertDialogCustom style and the launcher icon.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.fragment.getActivity(), R.style.AlertDialogCustom);
            builder.setIcon( R.mipmap.ic_launcher);
            builder.setMessage("Are you sure you want to delete?");
            builder.setPositiveButton("YES",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The confirmation closes before the file is touched, so later toasts
                            // are not hidden behind it.
                            dialog.cancel();
                            try {
                                String deletePath = file3.getAbsolutePath();
                                File file = new File(deletePath);
                                Log.e("kkk...", ".......file............." + file.getPath());
                                // If the file is already gone, nothing happens: no toast, and the
                                // lists stay as they are.
                                if (file.exists()) {
                                    if (file.delete()) {
                                        Toast.makeText(MenuActionListener.this.adapter.fragment.getActivity().getApplicationContext(), "file Deleted :" + deletePath, Toast.LENGTH_SHORT).show();
                                        // With a null callback the scan runs without notice.
                                        // Scanning the deleted path lets the media store drop its
                                        // entry.
                                        MediaScannerConnection.scanFile(MenuActionListener.this.adapter.fragment.getActivity(), new String[]{deletePath}, null, null);
                                        // The row leaves the shown list and the full list. The item
                                        // is removed at the index captured with this listener.
                                        MenuActionListener.this.adapter.fragment.allVideos.remove(MenuActionListener.this.adapter.fragment.mFilteredList.remove(MenuActionListener.this.position));
                                        // The item-removed and range-changed notices, followed by
                                        // a full notifyDataSetChanged, redraw the list. For
                                        // position 2 with 5 entries left, the range notice covers
                                        // rows 2 to 6.
                                        MenuActionListener.this.adapter.notifyItemRemoved(MenuActionListener.this.position);
                                        MenuActionListener.this.adapter.notifyItemRangeChanged(MenuActionListener.this.position,MenuActionListener.this.adapter.fragment.mFilteredList.size());
                                        MenuActionListener.this.adapter.notifyDataSetChanged();
                                        return;
                                    }
                                    // delete() returned false: the failure toast shows and both
                                    // lists stay unchanged.
                                    Toast.makeText(MenuActionListener.this.adapter.fragment.getActivity().getApplicationContext(), "file not Deleted :" + deletePath, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // NO only closes the confirmation, and the file is kept.
            builder.setNegativeButton("NO",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            // show() builds and displays the dialog in one call.
            builder.show();
        }
    }
}
