/*
 * Handles a choice from one video row's bottom-sheet menu for the entry at position in the
 * activity's filteredVideos: delete after confirmation, show details, hide or unhide, rename, or
 * share. Much of the work runs later, in dialog button handlers, in media-scanner callbacks, or
 * after activities started with request codes 22 and 444 return. Unhiding moves the file to
 * Download/<app_name> under external storage, and a direct hide moves it to Download/.<app_name>.
 * Either move trims the static VideosInFolder.videoList and ends the activity once that list is
 * empty.
 */
package app.ui.listeners;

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
import com.galrito.mxplayer.fullhdvideoplayer.activity.PinLockActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.QuestionActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;

import java.io.File;
import java.io.IOException;

/**
 * One instance serves one row. Position and titleView are fixed at construction, each case looks
 * up filteredVideos.get(position) when its item is clicked, and the delete confirmation uses that
 * index again when YES is pressed.
 */
public class VideoMenuListener implements BottomSheetItemClickListener {
    /**
     * The adapter is the way in to the hosting activity and its lists. It is notified after a
     * delete and after a finished rename scan.
     */
    private final VideosInFolder.VideoAdapter adapter;
    private final int position;
    /**
     * The row's title view: rename seeds its text field from this text and writes the typed name
     * back here once renameTo succeeds.
     */
    private final TextView titleView;

    public VideoMenuListener(VideosInFolder.VideoAdapter adapter, int position, TextView titleView) {
        this.adapter = adapter;
        this.position = position;
        this.titleView = titleView;
    }

    /**
     * Dispatches on the clicked item's id; an id that matches none of the five cases does nothing.
     */
    @Override
    public void onBottomSheetItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId())
        {
            case R.id.delete:
            {
                // The path is read now, before the confirmation, and the YES handler acts on this
                // File.
                File file = new File(adapter.activity.filteredVideos.get(position).filePath);

                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.AlertDialogCustom);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Are you sure you want to delete?");

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                        try
                        {
                            String absolutePath = file.getAbsolutePath();

                            File deleteFile = new File(absolutePath);

                            // A path that no longer exists falls into this empty branch: no toast,
                            // no scan, and both lists keep the entry.
                            if (!deleteFile.exists()) {

                            }
                            else if (deleteFile.delete()) {

                                // Only a true result from delete reaches here. A false result
                                // leads to the not-deleted toast below and leaves both lists as
                                // they are.
                                Toast.makeText(adapter.activity.getApplicationContext(), "file Deleted :" + absolutePath, Toast.LENGTH_SHORT).show();

                                // The scan is requested for the deleted path with no MIME types
                                // and no callback, so nothing here waits on it.
                                MediaScannerConnection.scanFile(adapter.activity, new String[]{absolutePath}, null, null);

                                // The row leaves the shown list and the full list, then the rows
                                // after it are rebound so their positions shift down. Deleting
                                // index 2 of 6 leaves 5 items, and rows are rebound from index 2 on.
                                VideosInFolder.videoList.remove(adapter.activity.filteredVideos.remove(position));
                                adapter.notifyItemRemoved(position);
                                adapter.notifyItemRangeChanged(position, adapter.activity.filteredVideos.size());

                            }
                            else
                            {
                                Toast.makeText(adapter.activity.getApplicationContext(), "file not Deleted :" + absolutePath, Toast.LENGTH_SHORT).show();

                            }
                        }
                        catch(Exception e)
                        {
                            // An exception from this handler, such as a SecurityException from
                            // delete, is printed, and no toast is shown.
                            e.printStackTrace();
                        }
                    }
                });

                // NO only closes the dialog; nothing is deleted.
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.show();
                break;
            }
            case R.id.detail: {
                // Details open only for a file still on disk; otherwise the toast below is shown
                // instead.
                File videoFile = new File(adapter.activity.filteredVideos.get(position).filePath);
                if (videoFile.exists())
                {
                    // The size is File.length in bytes, turned into text by
                    // PrefManager.formatSize.
                    String fileSize = PrefManager.formatSize(videoFile.length());

                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // The duration arrives in milliseconds as a string. A file without a
                    // duration, or one that fails to open, shows 0.
                    long timeInMillisec = 0;
                    try {
                        retriever.setDataSource(adapter.activity.getApplicationContext(), Uri.parse(adapter.activity.filteredVideos.get(position).filePath));
                        // A file with no duration tag makes extractMetadata return null, and
                        // parseLong(null) throws NumberFormatException. setDataSource failures
                        // arrive as IllegalArgumentException or SecurityException. All of these
                        // are runtime exceptions, so the catch keeps the 0 default.
                        timeInMillisec = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Release runs whether or not the duration was read, because the catch
                        // above absorbs the runtime failures of setDataSource and parseLong.
                        retriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    String durationText = DurationFormat.formatDuration(timeInMillisec);

                    // A plain Dialog with the alert_dialog layout shows the file name, absolute
                    // path, formatted duration and size; its OK view dismisses it.
                    final Dialog detailsDialog = new Dialog(adapter.activity);
                    detailsDialog.setContentView(R.layout.alert_dialog);


                    TextView okButton = detailsDialog.findViewById(R.id.tvOk);
                    TextView tvLocation = detailsDialog.findViewById(R.id.tvLocation);
                    TextView tvDuration = detailsDialog.findViewById(R.id.tvDuration);
                    TextView tvSize = detailsDialog.findViewById(R.id.tvSize);
                    TextView tvName = detailsDialog.findViewById(R.id.tvName);


                    // The name and path shown come from the File, not from the row's title view.
                    tvName.setText(videoFile.getName());
                    tvLocation.setText(videoFile.getAbsolutePath());

                    tvDuration.setText(durationText);
                    tvSize.setText(fileSize);

                    okButton.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            detailsDialog.dismiss();
                        }
                    });
                    detailsDialog.show();


                }
                else
                {
                    Toast.makeText(adapter.activity, "File not exists in your storage.. ", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case R.id.hide:
            {
                // selectedVideo is the row shown at this position, read from filteredVideos.
                adapter.activity.selectedVideo = adapter.activity.filteredVideos.get(position);

                Log.e("kkk...", ".......Const.getislockasBool..." + FileUtils.isAddDetailEnabled(adapter.activity).booleanValue());
                // isAddDetailEnabled returns a Boolean that is unboxed here. True leads to hide or
                // unhide; false starts QuestionActivity with request code 22 and moves nothing.
                if ( FileUtils.isAddDetailEnabled(adapter.activity))
                {
                    Log.e("kkk...", "..........hide.............");

                    // RESULT_OK is set as soon as the flag is true, ahead of any move and whatever
                    // its outcome.
                    adapter.activity.setResult(Activity.RESULT_OK);
                    Log.e("kkk...", "..........media............." +adapter.activity.selectedVideo.filePath);
                    if (adapter.activity.filteredVideos == null || (adapter.activity.filteredVideos != null && TextUtils.isEmpty(adapter.activity.filteredVideos.get(position).filePath)))
                    {
                        Log.e("kkk...", "..........if....mFilteredList........." );
                        // For a filePath of "/a/b/c.mp4", fileName becomes the folder name "b" and
                        // filePath becomes the folder path "/a/b".
                        adapter.activity.filteredVideos.get(position).fileName = adapter.activity.selectedVideo.filePath.substring(adapter.activity.selectedVideo.filePath.substring(0, adapter.activity.selectedVideo.filePath.lastIndexOf("/")).lastIndexOf("/") + 1, adapter.activity.selectedVideo.filePath.lastIndexOf("/"));
                        adapter.activity.filteredVideos.get(position).filePath = adapter.activity.selectedVideo.filePath.substring(0, adapter.activity.selectedVideo.filePath.lastIndexOf("/"));
                        adapter.activity.filteredVideos.get(position).filePath.lastIndexOf('/');
                    }
                    else
                    {
                        Log.e("kkk...", "........else......mFilteredList........." );
                        adapter.activity.filteredVideos.get(position).filePath.lastIndexOf('/');
                    }
                    Log.e("kkk...", "..........mFilteredList.get(i).getStr_name().......44......"+adapter.activity.filteredVideos.get(position).filePath.substring(adapter.activity.filteredVideos.get(position).filePath.lastIndexOf("/")+1));

                    // mVideoName is the text after the last slash of the row's path: for
                    // "/sdcard/Movies/.clip.mp4" it is ".clip.mp4". mVideoFile keeps the slash,
                    // "/.clip.mp4", and is only logged.
                    String mVideoName = adapter.activity.filteredVideos.get(position).filePath.substring(adapter.activity.filteredVideos.get(position).filePath.lastIndexOf("/") + 1);
                    Log.e("kkk...", "........nnnn......11......" + mVideoName.substring(0, mVideoName.lastIndexOf(".")));
                    String mVideoFile = adapter.activity.filteredVideos.get(position).filePath.substring(adapter.activity.filteredVideos.get(position).filePath.lastIndexOf("/"));
                    Log.e("kkk...", "........ggggg......11......"+mVideoName.substring(0,mVideoName.lastIndexOf(".")));
                    Log.e("kkk...", "..........mFilteredList.get(i).getStr_name().......11......"+adapter.activity.filteredVideos.get(position).fileName);
                    Log.e("kkk...", "..........mFilteredList.get(i).getStr_name().......22......"+adapter.activity.filteredVideos.get(position).filePath);
                    Log.e("kkk...", ".......kkk......jj......"+ mVideoFile);

                    // A leading dot marks the file as hidden, so it is unhidden; any other first
                    // character takes the hide path. So ".clip.mp4" unhides and "clip.mp4" hides.
                    if (mVideoName.substring(0, 1).equalsIgnoreCase("."))
                    {
                        Log.e("kkk...", "........if......equalsIgnoreCase........." );

                        Log.e("kkk...", "......if.........." );
                        // This toast appears before the move is tried, whatever its result.
                        Toast.makeText(adapter.activity, "Unhide Sucessfully", Toast.LENGTH_SHORT).show();
                        // Builds <external storage>/Download/<app_name>, the visible folder that
                        // unhidden videos go to (the vault is Download/.<app_name>).
                        String storageRoot = Environment.getExternalStorageDirectory() + File.separator;
                        String downloadsFolder = Environment.DIRECTORY_DOWNLOADS + File.separator;
                        String folderName = adapter.activity.getResources().getString(R.string.app_name);
                        File targetFolder = new File(storageRoot + downloadsFolder + folderName);
                        // mkdirs also creates the Download folder if it does not exist yet.
                        if (!targetFolder.exists()) {
                            targetFolder.mkdirs();
                        }
                        // moveMediaFile reports success through its return value. On success,
                        // selectedVideo leaves the static videoList, and an empty list ends the
                        // activity through finishWithResult; on failure only a toast is shown.
                        // Unlike the direct hide below, app.videos is not touched here.
                        if (FileUtils.moveMediaFile(adapter.activity.getApplicationContext(), adapter.activity.selectedVideo, targetFolder.getAbsolutePath()))
                        {
                            adapter.activity.setResult(Activity.RESULT_OK);

                            VideosInFolder.videoList.remove(adapter.activity.selectedVideo);

                            VideosInFolder.videoList.remove(adapter.activity.selectedVideo);
                            if (VideosInFolder.videoList.size() == 0) {
                                adapter.activity.finishWithResult();
                            }
                        } else {
                            Toast.makeText(adapter.activity.getApplicationContext(), "Unable to move this file", Toast.LENGTH_SHORT).show();
                        }

                        // The activity's adapter is refreshed after both outcomes.
                        adapter.activity.adapter.notifyDataSetChanged();
                    }
                    else {

                        // getAppLock() equal to 1 moves the file straight into
                        // Download/.<app_name>. Any other value first asks through the dialog_hide
                        // layout and then hands off to PIN entry.
                        if (adapter.activity.app.getAppLock() == 1) {
                            Log.e("kkk...", "..........else....getAppLock........." );
                            Log.e("kkk...", "......else if.........." );
                            Toast.makeText(adapter.activity, "Hide Sucessfully", Toast.LENGTH_SHORT).show();
                            String storageRoot = Environment.getExternalStorageDirectory() + File.separator;
                            String downloadsFolder = Environment.DIRECTORY_DOWNLOADS + File.separator;
                            String folderName = "." + adapter.activity.getResources().getString(R.string.app_name);
                            // The hide target differs from the unhide one only by the dot before
                            // the app name.
                            File targetFolder = new File(storageRoot + downloadsFolder + folderName);
                            if (!targetFolder.exists()) {
                                targetFolder.mkdirs();
                            }

                            Log.e("kkk...", ".......file2......ff......"+targetFolder);
                            Log.e("kkk...", ".......file2.getAbsolutePath()......ff......"+targetFolder.getAbsolutePath());
                            // On success, an empty videoList ends the activity through
                            // finishWithResult. A failed move shows a toast and leaves the lists
                            // as they were.
                            if (FileUtils.moveMediaFile(adapter.activity.getApplicationContext(), adapter.activity.selectedVideo, targetFolder.getAbsolutePath())) {
                                adapter.activity.setResult(Activity.RESULT_OK);
                                Log.e("kkk...", "..........mFilteredList.get(i)............"+adapter.activity.filteredVideos.get(position));
                                VideosInFolder.videoList.remove(adapter.activity.selectedVideo);
                                // The moved video is also dropped from app.videos.
                                adapter.activity.app.videos.remove(adapter.activity.selectedVideo);

                                if (VideosInFolder.videoList.size() == 0) {
                                    adapter.activity.finishWithResult();
                                }
                            } else {
                                Toast.makeText(adapter.activity.getApplicationContext(), "Unable to move this file", Toast.LENGTH_SHORT).show();
                            }

                            adapter.activity.adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            Log.e("kkk...", "..........else............." );
                            // This branch only asks: the dialog_hide layout gets its title,
                            // message and button texts in code, and no handler below moves the
                            // file.
                            final AlertDialog.Builder hideDialogBuilder = new AlertDialog.Builder(adapter.activity.activityContext);
                            Log.e("kkk...", "..........aler_builder............."+hideDialogBuilder );

                            final View dialogView = LayoutInflater.from(adapter.activity.activityContext).inflate(R.layout.dialog_hide, null);
                            Log.e("kkk...", "..........inflate............."+dialogView );
                            hideDialogBuilder.setView(dialogView);
                            TextView title = dialogView.findViewById(R.id.tvTitle);
                            TextView message = dialogView.findViewById(R.id.tvMessage);
                            Button btnCancel = dialogView.findViewById(R.id.btnCancel);
                            Button btnOk = dialogView.findViewById(R.id.btnOK);
                            title.setText("Hide");
                            message.setText("Hiding this Video will you create AppLock");
                            btnCancel.setText("Cancel");
                            btnOk.setText("OK");
                            final AlertDialog alertDialog = hideDialogBuilder.create();
                            Log.e("kkk...", "..........create............." );
                            // The window background is transparent, so only the dialog_hide
                            // layout draws a background.
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                         btnOk.setOnClickListener(new View.OnClickListener(){

                                @Override
                                public final void onClick(View v) {

                                    alertDialog.dismiss();
                                    // Even after OK, nothing happens unless this flag is still
                                    // true. The row index is stored on the activity as
                                    // clickedPosition before PIN entry opens with request code 444.
                                    if (FileUtils.isAddDetailEnabled(adapter.activity)) {
                                        Intent intent = new Intent(adapter.activity, PinLockActivity.class);
                                        intent.putExtra("from", "VideosInFolder");
                                        // The success toast is shown as PIN entry opens, before
                                        // that screen returns anything.
                                        Toast.makeText(adapter.activity, "Hide Sucessfully", Toast.LENGTH_SHORT).show();
                                        Log.e("kkk...", "..............position............" + position);
                                        adapter.activity.clickedPosition = position;
                                        adapter.activity.startActivityForResult(intent, 444);
                                    }

                                }});

                            Log.e("kkk...", "..........else.......11......" );

                            alertDialog.show();
                        }
                    }

                } else {

                    // QuestionActivity starts with "from" set to "VideosInFolder" and reports back
                    // under request code 22. AnswerSubmitListener, which works on a
                    // QuestionActivity, saves the question and answer and opens PIN entry with
                    // request code 33 when the flag is true.
                    Intent intent = new Intent(adapter.activity, QuestionActivity.class);
                    intent.putExtra("from", "VideosInFolder");
                    adapter.activity.startActivityForResult(intent, 22);

                }


                break;
            }
            case R.id.rename: {
                // The rename keeps the file's folder and the file's own extension.
                File videoFile = new File(adapter.activity.filteredVideos.get(position).filePath);

                // The dialog is shown before its views are looked up; tapping outside closes it
                // with no rename.
                final Dialog dialog = new Dialog(adapter.activity);
                dialog.setContentView(R.layout.rename_dialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                final EditText nameField = dialog.findViewById(R.id.et_text);
                Button cancel = dialog.findViewById(R.id.cancel);
                Button ok = dialog.findViewById(R.id.ok);

                // The field starts with the displayed title, which carries no extension because
                // the file's own is appended on save.
                nameField.setText(titleView.getText());

                // The folder and extension come from videoFile, fixed when the rename item was
                // clicked, so the field text is the only input read when OK is pressed.
                ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The source is the row's own file; the new name keeps its extension.
                        String parentPath = videoFile.getParent();
                        String name = videoFile.getName();
                        // Typing "holiday" for /sdcard/Movies/clip.mp4 gives
                        // /sdcard/Movies/holiday.mp4. The test is lastIndexOf('.') > 0, so a file
                        // named "clip" or ".clip" gets no extension added.
                        final File renamedFile = new File(parentPath, nameField.getText().toString() + (name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ""));



                        // Another file under the new name stops the rename, and the dialog stays
                        // open for another name. The same name, in any case, renames in place.
                        if (renamedFile.exists() && !renamedFile.getPath().equalsIgnoreCase(videoFile.getPath()))
                            try
                            {
                                throw new IOException("File Already Exist");
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(adapter.activity.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // renameTo reports failure by returning false rather than throwing.
                            boolean success = videoFile.renameTo(renamedFile);
                            if (!success)
                            {
                                Log.e("kk...","........if...........");

                                Toast.makeText(adapter.activity.getApplicationContext(), "Couldn't Rename File", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                Log.e("kk...","........else...........");
                                Log.e("kk...","........file..........."+videoFile.getAbsolutePath());
                                Log.e("kk...","........file3.getParent()..........."+videoFile.getParent());
                                Log.e("kk...","........file2.getAbsolutePath()..........."+renamedFile.getAbsolutePath());
                                // The title shows the typed text without the extension, the same
                                // form the field was seeded with.
                                titleView.setText(nameField.getText().toString());
                                // An identical path means the name was left as it was: the dialog
                                // closes with a toast and no scan. This test is case-sensitive, so
                                // a change of case alone goes on to the scans.
                                if(videoFile.getAbsolutePath().equals(renamedFile.getAbsolutePath())) {
                                    Toast.makeText(adapter.activity, "File rename As It Is", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }else {
                                    try {
                                        // The new path is scanned first; when that scan completes,
                                        // its callback refreshes the adapter, posted to the UI
                                        // thread.
                                        MediaScannerConnection.scanFile(adapter.activity.getApplicationContext(), new String[]{renamedFile.getAbsolutePath()}, null,
                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                    public void onScanCompleted(String path, Uri uri) {
                                                        Log.v("grokkingandroid",
                                                                "file " + path + " was scanned seccessfully: " + uri);
                                                        // The scanner calls back on its own thread.
                                                        adapter.activity.runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                adapter.notifyDataSetChanged();
                                                            }
                                                        });
                                                    }
                                                });

                                        // The old path is scanned as well; its callback only
                                        // dismisses the dialog, again on the UI thread.
                                        MediaScannerConnection.scanFile(adapter.activity.getApplicationContext(), new String[]{videoFile.getAbsolutePath()}, null,
                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                    public void onScanCompleted(String path, Uri uri) {
                                                        adapter.activity.runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                });

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Toast.makeText(adapter.activity.getApplicationContext(), "File rename Successfully!", Toast.LENGTH_SHORT).show();
                                    // recreate runs right after the scans are started, without
                                    // waiting for their callbacks, so the activity rebuilds while
                                    // they may still be pending.
                                    adapter.activity.recreate();
                                }
                            }

                        // This dismiss runs on every path that reaches it: a failed renameTo, an
                        // unchanged name and a finished rename alike. Only the name-taken case
                        // returns before it and keeps the dialog open.
                        dialog.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });


                break;
            }

            case R.id.share:
            {

                // The share goes through a FileProvider URI with the authority <package
                // name>.fileprovider. getUriForFile throws IllegalArgumentException when no
                // provider with that authority is declared or its paths do not cover this file.
                File videoFile = new File(adapter.activity.filteredVideos.get(position).filePath);

                Uri videoUri = FileProvider.getUriForFile(adapter.activity.getApplicationContext(), adapter.activity.getPackageName() + ".fileprovider", videoFile);

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);


                // The text extra carries the app name and a store listing address built from the
                // package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, adapter.activity.getResources().getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=" + adapter.activity.getPackageName());

                shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);

                // The chooser lists the apps that accept ACTION_SEND with a video type.
                shareIntent.setType("video/*");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.activity.startActivity(Intent.createChooser(shareIntent, "Share images..."));
                break;
            }
        }
    }
}
