/*
 * Carries out the item a user picks from one video row's bottom-sheet menu: share, show details,
 * rename, hide or unhide, and delete. Every case looks up its entry in the fragment's displayList
 * by the position fixed when the listener was built, so that index must still point at the same
 * video when the item is clicked. Rename, hide and delete change the file on storage and then
 * update the static videoList and the adapter. Rename also updates the row's title view and sends
 * a message to the fragment's handler. Hide first checks a flag from FileUtils.isAddDetailEnabled,
 * then either moves the file into or out of a dot-prefixed folder under Downloads, asks the user
 * to set up a lock, or opens QuestionActivity.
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
 * One instance serves one opened sheet; it keeps the adapter, the row's position and the row's
 * title view, so every menu action targets that row.
 */
public class VideoMenuListener implements BottomSheetItemClickListener {

    /**
     * Index into owner.fragment.displayList, taken when the sheet was built; if the list changes
     * before the click, each case acts on whatever entry now sits at this index.
     */
    public final int position;
    public final AllVideoFragment.VideoAdapter owner;
    /**
     * The row's visible title; rename reads its text as the starting name and writes the new base
     * name back into it.
     */
    public final TextView nameView;

    public VideoMenuListener(AllVideoFragment.VideoAdapter owner, int position, TextView nameView) {
        this.owner = owner;
        this.position = position;
        this.nameView = nameView;
    }

    @Override
    public void onBottomSheetItemClick(MenuItem item) {
        // An item id that matches no case falls out of the switch and does nothing.
        switch (item.getItemId()) {
            case R.id.share:
                File file = new File(owner.fragment.displayList.get(position).filePath);

                // FileProvider turns the path into a content URI under the authority
                // "<package>.fileprovider", so a provider with that authority must be declared.
                // getUriForFile throws IllegalArgumentException, which is not caught here, for a
                // file outside the provider's configured paths.
                Uri uri = FileProvider.getUriForFile(owner.fragment.getActivity(),
                        owner.fragment.getActivity().getPackageName() + ".fileprovider", file);

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // Besides the video stream, the message text carries the app name and a store page
                // address built from the package name.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, owner.fragment.getResources().getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=" + owner.fragment.getActivity().getPackageName());
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sharingIntent.setType("video/*");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The chooser lets the user pick a target app each time instead of using a saved
                // default.
                owner.fragment.startActivity(Intent.createChooser(sharingIntent, "Share images..."));
                break;
            case R.id.detail: {

                File file1 = new File(owner.fragment.displayList.get(position).filePath);
                // Size comes from File.length(), which is 0 for a missing file, so the details
                // still open for a path that has gone.
                String size = PrefManager.formatSize(file1.length());

                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // A file that fails to open or has no duration shows 0.
                long millSecond = 0;
                try {
                    retriever.setDataSource(owner.fragment.getActivity(), Uri.parse(owner.fragment.displayList.get(position).filePath));
                    // extractMetadata can return null; Long.parseLong(null) throws
                    // NumberFormatException, which the RuntimeException catch below absorbs.
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // Duration is a decimal string in milliseconds.
                    millSecond = Long.parseLong(duration);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // release() declares IOException in recent SDKs, so it gets its own try; it runs
                // whether or not the extraction above succeeded.
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The millisecond count, 0 on failure, is turned into the text shown in the
                // duration field.
                String time = DurationFormat.formatDuration(millSecond);

                // A plain Dialog with the alert_dialog layout; the five views are looked up after
                // setContentView and are only found if that layout defines these ids.
                final Dialog dialog = new Dialog(owner.fragment.getActivity());
                dialog.setContentView(R.layout.alert_dialog);
                TextView tvOk = dialog.findViewById(R.id.tvOk);
                TextView tvLocation = dialog.findViewById(R.id.tvLocation);
                TextView tvDuration = dialog.findViewById(R.id.tvDuration);
                TextView tvSize = dialog.findViewById(R.id.tvSize);
                TextView tvName = dialog.findViewById(R.id.tvName);
                tvName.setText(file1.getName());
                tvLocation.setText(file1.getAbsolutePath());
                tvDuration.setText(time);
                tvSize.setText(size);
                // OK only closes the dialog; nothing else depends on it.
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
            // This break sits outside the braces but still ends the detail case.
            break;
            case R.id.rename:
                final File file2 = new File(owner.fragment.displayList.get(position).filePath);
                final Dialog dialog2 = new Dialog(owner.fragment.getActivity());
                dialog2.setContentView(R.layout.rename_dialog);
                // Touching outside closes the dialog without renaming, like Cancel.
                dialog2.setCanceledOnTouchOutside(true);

                // The dialog is shown first; its views already exist after setContentView, so
                // looking them up afterwards works.
                dialog2.show();

                final EditText et = dialog2.findViewById(R.id.et_text);
                Button submit = dialog2.findViewById(R.id.ok);
                Button cancel = dialog2.findViewById(R.id.cancel);
                // Prefilled with the row's visible name, which has no extension; the submit
                // handler adds the file's own extension.
                et.setText(nameView.getText());


                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The source is the row's own file; the new name keeps its extension.
                        File file = file2;
                        String name = file2.getName();
                        // The extension is the part from the last '.' when that dot is not the
                        // first character. For example "/m/clip.mp4" with "trip" typed gives
                        // "/m/trip.mp4"; a name like ".hidden" has its dot at index 0, so typing
                        // "x" gives "/m/x" with no extension.
                        File file3 = new File(file2.getParent(), et.getText().toString() + (name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ""));

                        // Another file of that name is kept: nothing is renamed. A name that
                        // differs only in case is the same file on the device's storage.
                        if (file3.exists() && !file3.getAbsolutePath().equalsIgnoreCase(file.getAbsolutePath())) {
                            // The exception is thrown and caught in place, so it only prints a
                            // stack trace; control goes on to the toast and the early return.
                            try {
                                throw new IOException("File Already Exist");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(owner.fragment.getActivity(), "File Already Exist", Toast.LENGTH_SHORT).show();
                            dialog2.dismiss();
                            return;
                        }

                        // renameTo reports failure by returning false rather than throwing; the
                        // target is in the same parent directory as the source.
                        boolean success = file.renameTo(file3);

                        if (!success) {
                            Toast.makeText(owner.fragment.getActivity(), "Couldn't Rename File", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e("kkk...", "......file2.getAbsolutePath()......111....." + file3.getAbsolutePath());
                            Log.e("kkk...", "......file.getAbsolutePath()..........." + file.getAbsolutePath());
                            // Reached after a successful rename whose target is the very same
                            // path, that is when the typed base name is unchanged; no scan,
                            // handler message or title update follows.
                            if (file.getAbsolutePath().equals(file3.getAbsolutePath())) {
                                Toast.makeText(owner.fragment.getActivity(), "File rename As It Is", Toast.LENGTH_SHORT).show();
                                dialog2.dismiss();
                            } else {
                                // Only the typed base name goes into the row, matching the
                                // extension-less text it was prefilled from.
                                nameView.setText(et.getText().toString());
                                Log.e("kkk...", "......else....");
                                try {
                                    // The new path is scanned so the media store records the
                                    // renamed file; its callback redraws the list once the scan
                                    // reports back.
                                    MediaScannerConnection.scanFile(
                                            owner.fragment.getActivity(),
                                            new String[]{file3.getAbsolutePath()},
                                            null,
                                            new MediaScannerConnection.OnScanCompletedListener() {
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.e("kkk...", "......MediaScannerConnection......111.....");
                                                    Log.v("grokkingandroid",
                                                            "file " + path + " was scanned seccessfully: " + uri);
                                                    // The scan reports on a binder thread; the
                                                    // list is redrawn on the main thread.
                                                    owner.fragment.activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            owner.notifyDataSetChanged();
                                                        }
                                                    });

                                                }
                                            });
                                    // The old path is scanned as well so the media store can
                                    // update its record for a file that no longer exists under
                                    // that name; this callback only closes the dialog.
                                    MediaScannerConnection.scanFile(owner.fragment.getActivity(), new String[]{file.getAbsolutePath()},
                                            null,
                                            new MediaScannerConnection.OnScanCompletedListener() {

                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.e("kkk...", "......MediaScannerConnection...........");
                                                    dialog2.dismiss();
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(owner.fragment.getActivity(), "File rename Successfully!", Toast.LENGTH_SHORT).show();
                                // The fragment's handler gets what = 1 right after the scans are
                                // started, without waiting for their callbacks.
                                Message message = new Message();
                                message.what = 1;
                                owner.fragment.handler.sendMessage(message);

                            }
                        }

                        // Runs on every path that did not return early, including a failed rename,
                        // so the dialog always closes here.
                        dialog2.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });

                break;
            case R.id.hide:

                // selectedVideo comes from displayList, the list the position indexes.
                owner.fragment.selectedVideo = owner.fragment.displayList.get(position);
                // Logs the flag from FileUtils.isAddDetailEnabled; the next line branches on the
                // same call.
                Log.e("kkk...", ".......Const.getislockasBool..." + FileUtils.isAddDetailEnabled(owner.fragment.activity).booleanValue());
                if (FileUtils.isAddDetailEnabled(owner.fragment.activity)) {
                    Log.e("kkk...", "..........hide.............");
                    // RESULT_OK is set on the hosting activity before any file is moved, and set
                    // again after a successful move.
                    owner.fragment.activity.setResult(Activity.RESULT_OK);
                    Log.e("kkk...", "..........media............." + owner.fragment.selectedVideo.filePath);
                    if (owner.fragment.displayList == null || TextUtils.isEmpty(owner.fragment.displayList.get(position).filePath)) {
                        Log.e("kkk...", "..........if....mFilteredList.........");
                        // Takes the parent folder name. For example, "/storage/Movies/a.mp4" gives
                        // fileName "Movies".
                        owner.fragment.displayList.get(position).fileName = owner.fragment.selectedVideo.filePath.substring(owner.fragment.selectedVideo.filePath.substring(0, owner.fragment.selectedVideo.filePath.lastIndexOf("/")).lastIndexOf("/") + 1, owner.fragment.selectedVideo.filePath.lastIndexOf("/"));
                        // Takes the parent directory. For example, "/storage/Movies/a.mp4" gives
                        // filePath "/storage/Movies".
                        owner.fragment.displayList.get(position).filePath = owner.fragment.selectedVideo.filePath.substring(0, owner.fragment.selectedVideo.filePath.lastIndexOf("/"));
                        owner.fragment.displayList.get(position).filePath.lastIndexOf('/');
                    } else {
                        Log.e("kkk...", "........else......mFilteredList.........");
                        owner.fragment.displayList.get(position).filePath.lastIndexOf('/');
                    }
                    Log.e("kkk...", "..........mFilteredList.get(i).getStr_name().......44......" + owner.fragment.displayList.get(position).filePath.substring(owner.fragment.displayList.get(position).filePath.lastIndexOf("/") + 1));
                    // Keeps the file name after the last '/'. For example, "/x/.clip.mp4" gives
                    // ".clip.mp4". A name without a '.' is logged whole below.
                    String mediaName = owner.fragment.displayList.get(position).filePath.substring(owner.fragment.displayList.get(position).filePath.lastIndexOf("/") + 1);
                    Log.e("kkk...", "........nnnn......11......" + (mediaName.lastIndexOf(".") < 0 ? mediaName : mediaName.substring(0, mediaName.lastIndexOf("."))));
                    // Unlike mediaName this keeps the leading '/'; for example "/x/.clip.mp4"
                    // gives "/.clip.mp4". It is only logged.
                    String mediaPath = owner.fragment.displayList.get(position).filePath.substring(owner.fragment.displayList.get(position).filePath.lastIndexOf("/"));
                    Log.e("kkk...", "........ggggg......11......" + (mediaName.lastIndexOf(".") < 0 ? mediaName : mediaName.substring(0, mediaName.lastIndexOf("."))));
                    Log.e("kkk...", "..........mFilteredList.get(i).getStr_name().......11......" + owner.fragment.displayList.get(position).fileName);
                    Log.e("kkk...", "..........mFilteredList.get(i).getStr_name().......22......" + owner.fragment.displayList.get(position).filePath);
                    Log.e("kkk...", ".......kkk......jj......" + mediaPath);
                    // A name whose first character is '.' counts as already hidden, so this branch
                    // unhides it. For example ".clip.mp4" is moved out, while "clip.mp4" goes to
                    // the hide branch when getAppLock() is 1.
                    if (mediaName.substring(0, 1).equalsIgnoreCase(".")) {
                        Log.e("kkk...", "........if......equalsIgnoreCase.........");
                        Log.e("kkk...", "......if..........");
                        Toast.makeText(owner.fragment.activity, "Unhide Sucessfully", Toast.LENGTH_SHORT).show();
                        // The external storage root plus the Downloads directory name, each with a
                        // trailing separator, so appending a folder name gives a full path.
                        String path = Environment.getExternalStorageDirectory() + File.separator;
                        String folder = Environment.DIRECTORY_DOWNLOADS + File.separator;

                        // The target is Download/<app name> under the external storage root, the
                        // visible folder that the vault's unhide also moves to.
                        String hiddenFolder = owner.fragment.getResources().getString(R.string.app_name);
                        File file1 = new File(path + folder + hiddenFolder);

                        // The visible folder, including any missing parents, is created on first
                        // use.
                        if (!file1.exists()) {
                            // File is not exist create directory
                            file1.mkdirs();
                        }

                        // moveMediaFile reports success as a boolean; only on true is the entry
                        // taken out of the static videoList, which removes it by object equality.
                        if (FileUtils.moveMediaFile(owner.fragment.activity, owner.fragment.selectedVideo, file1.getAbsolutePath())) {
                            owner.fragment.activity.setResult(Activity.RESULT_OK);
                            AllVideoFragment.videoList.remove(owner.fragment.selectedVideo);
                            AllVideoFragment.videoList.remove(owner.fragment.selectedVideo);
                            // Once the static list is empty, the fragment's finishWithResult is
                            // called.
                            if (AllVideoFragment.videoList.size() == 0) {
                                owner.fragment.finishWithResult();
                            }
                        } else {
                            Toast.makeText(owner.fragment.activity, "Unable to move this file", Toast.LENGTH_SHORT).show();
                        }
                        // The adapter is redrawn whether or not the move succeeded.
                        owner.fragment.adapter.notifyDataSetChanged();
                    } else if (MyApplication.getAppLock() == 1) {
                        Log.e("kkk...", "..........else....getAppLock.........");
                        Log.e("kkk...", "......else if..........");
                        Toast.makeText(owner.fragment.activity, "Hide Sucessfully", Toast.LENGTH_SHORT).show();
                        String path = Environment.getExternalStorageDirectory() + File.separator;
                        String folder = Environment.DIRECTORY_DOWNLOADS + File.separator;

                        // The leading '.' makes this a hidden directory by the Unix naming
                        // convention, the counterpart of the visible folder used for unhide.
                        String hiddenFolder = "." + owner.fragment.getResources().getString(R.string.app_name);
                        File hiddenDir = new File(path + folder + hiddenFolder);

                        if (!hiddenDir.exists()) {
                            // File is not exist create directory
                            hiddenDir.mkdirs();
                        }
                        Log.e("kkk...", ".......file2......ff......" + hiddenDir);
                        Log.e("kkk...", ".......file2.getAbsolutePath()......ff......" + hiddenDir.getAbsolutePath());
                        // Moves the file into the hidden folder; on failure only a toast is shown
                        // and both lists keep the entry.
                        if (FileUtils.moveMediaFile(owner.fragment.activity, owner.fragment.selectedVideo, hiddenDir.getAbsolutePath())) {
                            owner.fragment.activity.setResult(Activity.RESULT_OK);
                            Log.e("kkk...", "..........mFilteredList.get(i)............" + owner.fragment.displayList.get(position));
                            AllVideoFragment.videoList.remove(owner.fragment.selectedVideo);
                            // The video is also taken out of the application's videos, not only
                            // the static list.
                            owner.fragment.myApp.videos.remove(owner.fragment.selectedVideo);
                            if (AllVideoFragment.videoList.size() == 0) {
                                owner.fragment.finishWithResult();
                            }
                        } else {
                            Toast.makeText(owner.fragment.activity, "Unable to move this file", Toast.LENGTH_SHORT).show();
                        }
                        owner.fragment.adapter.notifyDataSetChanged();
                    } else {
                        Log.e("kkk...", "..........else.............");
                        // With no app lock set, the user is asked to set one up before anything is
                        // hidden; nothing is moved in this branch.
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(owner.fragment.activity);
                        Log.e("kkk...", "..........aler_builder............." + alertBuilder);
                        View dialogView = LayoutInflater.from(owner.fragment.activity).inflate(R.layout.dialog_hide, null);
                        Log.e("kkk...", "..........inflate............." + dialogView);
                        alertBuilder.setView(dialogView);
                        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
                        TextView tvMessage = dialogView.findViewById(R.id.tvMessage);
                        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
                        Button btnOK = dialogView.findViewById(R.id.btnOK);
                        tvTitle.setText("Hide");
                        tvMessage.setText("Hiding this Video will you create AppLock");
                        btnCancel.setText("Cancel");
                        btnOK.setText("OK");
                        // getWindow() is available once create() has run, so the transparent
                        // background can be set before show().
                        final AlertDialog dialog = alertBuilder.create();

                        Log.e("kkk...", "..........create.............");
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // OK checks the same flag again and, only if it holds, opens
                        // PinLockActivity with request code 5555; the result goes to the fragment,
                        // not to this listener.
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                dialog.dismiss();
                                if (FileUtils.isAddDetailEnabled(owner.fragment.activity)) {
                                    Intent intent = new Intent(owner.fragment.getActivity(), PinLockActivity.class);
                                    intent.putExtra("from", "VideosFragment");
                                    Toast.makeText(owner.fragment.activity, "Hide Sucessfully", Toast.LENGTH_SHORT).show();
                                    Log.e("kkk...", "..............position............" + position);
                                    // The row's index is recorded on the fragment next to
                                    // selectedVideo, which was set at the top of this case.
                                    owner.fragment.selectedPosition = position;
                                    owner.fragment.startActivityForResult(intent, 5555);
                                }
                            }
                        });
                        Log.e("kkk...", "..........else.......11......");
                        dialog.show();

                    }
                } else {
                    // With the flag off, QuestionActivity opens with from = "VideosFragment" and
                    // request code 202, and hiding goes no further here.
                    Intent intent = new Intent(owner.fragment.getActivity(), QuestionActivity.class);
                    intent.putExtra("from", "VideosFragment");
                    owner.fragment.startActivityForResult(intent, 202);
                }
                break;
            case R.id.delete:
                // The path is captured before the confirmation, so YES deletes the file this row
                // showed when the menu item was chosen.
                final File file3 = new File(owner.fragment.displayList.get(position).filePath);
                // Nothing changes on storage or in the lists until YES is pressed.
                final AlertDialog.Builder builder = new AlertDialog.Builder(owner.fragment.getActivity(), R.style.AlertDialogCustom);

                builder.setIcon(R.mipmap.ic_launcher);

                builder.setMessage("Are you sure you want to delete?");

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        try {
                            File file1 = new File(file3.getAbsolutePath());
                            Log.e("kkk...", ".......file............." + file1.getPath());
                            // A file that is already gone returns quietly: no toast, and both
                            // lists keep the entry.
                            if (file1.exists()) {
                                if (file1.delete()) {
                                    Toast.makeText(owner.fragment.getActivity().getApplicationContext(), "file Deleted :" + file3.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                    // The scan after deleting lets the media store update its
                                    // entry for the removed path.
                                    MediaScannerConnection.scanFile(owner.fragment.getActivity(),
                                            new String[]{file3.getAbsolutePath()}, null, null);
                                    // displayList.remove(position) returns the removed entry, and
                                    // that same object is then removed from the static videoList,
                                    // so both lists lose it.
                                    AllVideoFragment.videoList.remove(owner.fragment.displayList.remove(position));
                                    // The item and range notifications animate the removal;
                                    // notifyDataSetChanged then rebinds all visible rows.
                                    owner.notifyItemRemoved(position);
                                    owner.notifyItemRangeChanged(position, owner.fragment.displayList.size());
                                    owner.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(owner.fragment.getActivity().getApplicationContext(), "file not Deleted :" + file3.getAbsolutePath(), Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // NO only closes the dialog; the file and both lists stay as they were.
                        dialog.cancel();
                    }
                });
                builder.show();
                break;
        }
    }
}
