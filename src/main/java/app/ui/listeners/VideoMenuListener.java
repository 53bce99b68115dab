package app.ui.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import c.f.b.b.e.a.fr1;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.PinLockActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.QuestionActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;

import java.io.File;
import java.io.IOException;

/**
 * Popup-menu handler for one row of the folder video list. Delete, details, hide/unhide, rename
 * and share all act on filteredVideos at the stored position.
 */
public class VideoMenuListener implements BottomSheetItemClickListener {
    private final VideosInFolder.VideoAdapter holder;
    private final int position;
    private final TextView titleView;

    /**
     * The position is fixed when the listener is created, and each action reads filteredVideos at
     * that index when it runs.
     */
    public VideoMenuListener(VideosInFolder.VideoAdapter holder, int i, TextView title) {
        this.holder = holder;
        position = i;
        titleView = title;
    }

    @Override
    public void onBottomSheetItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId())
        {
            case R.id.delete:
            {
                // Here title holds the full file path, not a display name.
                File file = new File(holder.activity.filteredVideos.get(position).title);

                AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity, R.style.AlertDialogCustom);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Are you sure you want to delete?");

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The dialog is closed before any file work, so it is gone even if the
                        // delete fails.
                        dialog.cancel();
                        try
                        {
                            String absolutePath = file.getAbsolutePath();

                            File deleteFile = new File(absolutePath);

                            // A file that is already missing is skipped silently: no toast is
                            // shown and the row stays.
                            if (!deleteFile.exists()) {

                            }
                            else if (deleteFile.delete()) {

                                Toast.makeText(holder.activity.getApplicationContext(), "file Deleted :" + absolutePath, Toast.LENGTH_SHORT).show();

                                // Rescanning the deleted path lets the media store drop its entry.
                                // The null callback means nothing waits for the scan.
                                MediaScannerConnection.scanFile(holder.activity, new String[]{absolutePath}, null, null);

                                // The row leaves the shown list and the full list, then the rows
                                // after it are rebound so their positions shift down. Deleting
                                // index 2 of 6 leaves 5 items, and rows are rebound from index 2 on.
                                VideosInFolder.videoList.remove(holder.activity.filteredVideos.remove(position));
                                holder.notifyItemRemoved(position);
                                holder.notifyItemRangeChanged(position, holder.activity.filteredVideos.size());

                            }
                            else
                            {
                                Toast.makeText(holder.activity.getApplicationContext(), "file not Deleted :" + absolutePath, Toast.LENGTH_SHORT).show();

                            }
                        }
                        catch(Exception e)
                        {
                            // Any failure here, including a security error from delete(), is only
                            // printed.
                            e.printStackTrace();
                        }
                    }
                });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                builder.show();
                break;
            }
            case R.id.detail: {
                File file3 = new File(holder.activity.filteredVideos.get(position).title);
                if (file3.exists())
                {
                    String fileSize = fr1.Z(file3.length());

                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // The duration arrives in milliseconds as a string. A file without a
                    // duration, or one that fails to open, shows 0.
                    long timeInMillisec = 0;
                    try {
                        retriever.setDataSource(holder.activity.getApplicationContext(), Uri.parse(holder.activity.filteredVideos.get(position).title));
                        timeInMillisec = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    long duration = timeInMillisec;
                    // The retriever is released right after reading, so its native resources are
                    // not held while the dialog is open.
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    String duration1 = DurationFormat.formatDuration(duration);

                    final Dialog dialog2 = new Dialog(holder.activity);
                    dialog2.setContentView(R.layout.alert_dialog);


                    TextView send = dialog2.findViewById(R.id.tvOk);
                    TextView tvLocation = dialog2.findViewById(R.id.tvLocation);
                    TextView tvDuration = dialog2.findViewById(R.id.tvDuration);
                    TextView tvSize = dialog2.findViewById(R.id.tvSize);
                    TextView tvName = dialog2.findViewById(R.id.tvName);


                    tvName.setText(file3.getName());
                    tvLocation.setText(file3.getAbsolutePath());

                    tvDuration.setText(duration1);
                    tvSize.setText(fileSize);

                    send.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            dialog2.dismiss();
                        }
                    });
                    dialog2.show();


                }
                else
                {
                    Toast.makeText(holder.activity, "File not exists in your storage.. ", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case R.id.hide:
            {
                // selectedVideo is the row shown at this position, read from filteredVideos.
                holder.activity.selectedVideo = holder.activity.filteredVideos.get(position);

                Log.e("kkk...", ".......Const.getislockasBool..." + FileUtils.isAddDetailEnabled(holder.activity).booleanValue());
                // When this is false, nothing is hidden. The user is sent to QuestionActivity with
                // request code 22 instead.
                if ( FileUtils.isAddDetailEnabled(holder.activity))
                {
                    Log.e("kkk...", "..........hide.............");

                    // -1 is Activity.RESULT_OK.
                    holder.activity.setResult(-1);
                    Log.e("kkk...", "..........media............." +holder.activity.selectedVideo.title);
                    if (holder.activity.filteredVideos == null || (holder.activity.filteredVideos != null && TextUtils.isEmpty(holder.activity.filteredVideos.get(position).title)))
                    {
                        Log.e("kkk...", "..........if....mFilteredList........." );
                        // For a title of "/a/b/c.mp4", path becomes the folder name "b" and title
                        // becomes the folder path "/a/b".
                        holder.activity.filteredVideos.get(position).path = holder.activity.selectedVideo.title.substring(holder.activity.selectedVideo.title.substring(0, holder.activity.selectedVideo.title.lastIndexOf("/")).lastIndexOf("/") + 1, holder.activity.selectedVideo.title.lastIndexOf("/"));
                        holder.activity.filteredVideos.get(position).title = holder.activity.selectedVideo.title.substring(0, holder.activity.selectedVideo.title.lastIndexOf("/"));
                        holder.activity.filteredVideos.get(position).title.lastIndexOf('/');
                    }
                    else
                    {
                        Log.e("kkk...", "........else......mFilteredList........." );
                        holder.activity.filteredVideos.get(position).title.lastIndexOf('/');
                    }
                    Log.e("kkk...", "..........mFilteredList.get(i).getStr_name().......44......"+holder.activity.filteredVideos.get(position).title.substring(holder.activity.filteredVideos.get(position).title.lastIndexOf("/")+1));

                    // The file name is the text after the last "/", e.g. "c.mp4". mVideoFile keeps
                    // the slash: "/c.mp4".
                    String mVideoName = holder.activity.filteredVideos.get(position).title.substring(holder.activity.filteredVideos.get(position).title.lastIndexOf("/") + 1);
                    Log.e("kkk...", "........nnnn......11......" + mVideoName.substring(0, mVideoName.lastIndexOf(".")));
                    String mVideoFile = holder.activity.filteredVideos.get(position).title.substring(holder.activity.filteredVideos.get(position).title.lastIndexOf("/"));
                    Log.e("kkk...", "........ggggg......11......"+mVideoName.substring(0,mVideoName.lastIndexOf(".")));
                    Log.e("kkk...", "..........mFilteredList.get(i).getStr_name().......11......"+holder.activity.filteredVideos.get(position).path);
                    Log.e("kkk...", "..........mFilteredList.get(i).getStr_name().......22......"+holder.activity.filteredVideos.get(position).title);
                    Log.e("kkk...", ".......kkk......jj......"+ mVideoFile);

                    // A name that starts with "." is treated as already hidden and takes the
                    // unhide branch. Any other name takes the hide branch.
                    if (mVideoName.substring(0, 1).equalsIgnoreCase("."))
                    {
                        Log.e("kkk...", "........if......equalsIgnoreCase........." );

                        Log.e("kkk...", "......if.........." );
                        Toast.makeText(holder.activity, "Unhide Sucessfully", Toast.LENGTH_SHORT).show();
                        // Builds <external storage>/Download/<app_name>, the visible folder that
                        // unhidden videos go to (the vault is Download/.<app_name>).
                        String vault = Environment.getExternalStorageDirectory() + File.separator;
                        String vaultMenu = Environment.DIRECTORY_DOWNLOADS + File.separator;
                        String mFoldername = holder.activity.getResources().getString(R.string.app_name);
                        File file2 = new File(vault + vaultMenu + mFoldername);
                        // mkdirs also creates missing parents. Its result is not checked, so a
                        // failed create only shows up as a failed move.
                        if (!file2.exists()) {
                            file2.mkdirs();
                        }
                        if (FileUtils.moveMediaFile(holder.activity.getApplicationContext(), holder.activity.selectedVideo, file2.getAbsolutePath()))
                        {
                            holder.activity.setResult(-1);

                            VideosInFolder.videoList.remove(holder.activity.selectedVideo);

                            VideosInFolder.videoList.remove(holder.activity.selectedVideo);
                            // When the last video leaves the list, the screen finishes with its
                            // result instead of showing an empty list.
                            if (VideosInFolder.videoList.size() == 0) {
                                holder.activity.finishWithResult();
                            }
                        } else {
                            Toast.makeText(holder.activity.getApplicationContext(), "Unable to move this file", Toast.LENGTH_SHORT).show();
                        }

                        // The adapter is refreshed whether or not the move succeeded.
                        holder.activity.adapter.notifyDataSetChanged();
                    }
                    else {

                        // Only when getAppLock() returns 1 is the video hidden straight away. Any
                        // other value first shows a dialog proposing an app lock.
                        if (holder.activity.app.getAppLock() == 1) {
                            Log.e("kkk...", "..........else....getAppLock........." );
                            Log.e("kkk...", "......else if.........." );
                            Toast.makeText(holder.activity, "Hide Sucessfully", Toast.LENGTH_SHORT).show();
                            String valt = Environment.getExternalStorageDirectory() + File.separator;
                            String valut = Environment.DIRECTORY_DOWNLOADS + File.separator;
                            String foldername = "." + holder.activity.getResources().getString(R.string.app_name);
                            File file2 = new File(valt + valut + foldername);
                            if (!file2.exists()) {
                                file2.mkdirs();
                            }

                            Log.e("kkk...", ".......file2......ff......"+file2);
                            Log.e("kkk...", ".......file2.getAbsolutePath()......ff......"+file2.getAbsolutePath());
                            if (FileUtils.moveMediaFile(holder.activity.getApplicationContext(), holder.activity.selectedVideo, file2.getAbsolutePath())) {
                                holder.activity.setResult(-1);
                                Log.e("kkk...", "..........mFilteredList.get(i)............"+holder.activity.filteredVideos.get(position));
                                VideosInFolder.videoList.remove(holder.activity.selectedVideo);
                                // The moved video is also dropped from app.videos.
                                holder.activity.app.videos.remove(holder.activity.selectedVideo);

                                if (VideosInFolder.videoList.size() == 0) {
                                    holder.activity.finishWithResult();
                                }
                            } else {
                                Toast.makeText(holder.activity.getApplicationContext(), "Unable to move this file", Toast.LENGTH_SHORT).show();
                            }

                            holder.activity.adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            Log.e("kkk...", "..........else............." );
                            final AlertDialog.Builder aler_builder = new AlertDialog.Builder(holder.activity.activityContext);
                            Log.e("kkk...", "..........aler_builder............."+aler_builder );

                            final View inflate = LayoutInflater.from(holder.activity.activityContext).inflate(R.layout.dialog_hide, null);
                            Log.e("kkk...", "..........inflate............."+inflate );
                            aler_builder.setView(inflate);
                            TextView title = (TextView) inflate.findViewById(R.id.tvTitle);
                            TextView message = (TextView) inflate.findViewById(R.id.tvMessage);
                            Button btnCancel = (Button) inflate.findViewById(R.id.btnCancel);
                            Button btnOk = (Button) inflate.findViewById(R.id.btnOK);
                            title.setText("Hide");
                            message.setText("Hiding this Video will you create AppLock");
                            btnCancel.setText("Cancel");
                            btnOk.setText("OK");
                            final AlertDialog alertDialog = aler_builder.create();
                            Log.e("kkk...", "..........create............." );
                            // ColorDrawable(0) is fully transparent, so only the dialog_hide
                            // layout draws a background.
                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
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
                                    if (FileUtils.isAddDetailEnabled(holder.activity)) {
                                        Intent intent = new Intent(holder.activity, PinLockActivity.class);
                                        intent.putExtra("from", "VideosInFolder");
                                        Toast.makeText(holder.activity, "Hide Sucessfully", Toast.LENGTH_SHORT).show();
                                        Log.e("kkk...", "..............position............" + position);
                                        holder.activity.clickedPosition = position;
                                        holder.activity.startActivityForResult(intent, 444);
                                    }

                                }});

                            Log.e("kkk...", "..........else.......11......" );

                            alertDialog.show();
                        }
                    }

                } else {

                    Intent intent = new Intent(holder.activity, QuestionActivity.class);
                    intent.putExtra("from", "VideosInFolder");
                    holder.activity.startActivityForResult(intent, 22);

                }


                break;
            }
            case R.id.rename: {
                // The rename keeps file3's folder and the file's own extension.
                File file3 = new File(holder.activity.filteredVideos.get(position).title);

                final Dialog dialog = new Dialog(holder.activity);
                dialog.setContentView(R.layout.rename_dialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                final EditText et = (EditText) dialog.findViewById(R.id.et_text);
                Button cancel = (Button) dialog.findViewById(R.id.cancel);
                Button ok = (Button) dialog.findViewById(R.id.ok);

                // The field starts with the displayed title, which carries no extension because
                // the file's own is appended on save.
                et.setText(titleView.getText());

                ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The source is the row's own file; the new name keeps its extension.
                        File file = file3;

                        String absolutePath = file3.getParent();
                        String name = file3.getName();
                        final File file2 = new File(absolutePath, et.getText().toString() + (name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ""));



                        // Another file under the new name stops the rename, and the dialog stays
                        // open for another name. The same name, in any case, renames in place.
                        if (file2.exists() && !file2.getPath().equalsIgnoreCase(file.getPath()))
                            try
                            {
                                throw new IOException("File Already Exist");
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(holder.activity.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // renameTo reports failure by returning false rather than throwing.
                            boolean success = file.renameTo(file2);
                            if (!success)
                            {
                                Log.e("kk...","........if...........");

                                Toast.makeText(holder.activity.getApplicationContext(), "Couldn't Rename File", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                Log.e("kk...","........else...........");
                                Log.e("kk...","........file..........."+file.getAbsolutePath());
                                Log.e("kk...","........file3.getParent()..........."+file3.getParent());
                                Log.e("kk...","........file2.getAbsolutePath()..........."+file2.getAbsolutePath());
                                titleView.setText(et.getText().toString());
                                // Identical paths mean the name was left unchanged.
                                if(file.getAbsolutePath().equals(file2.getAbsolutePath())) {
                                    Toast.makeText(holder.activity, "File rename As It Is", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }else {
                                    try {
                                        // Both the new and the old path are scanned, so the media
                                        // store adds one entry and drops the other.
                                        MediaScannerConnection.scanFile(holder.activity.getApplicationContext(), new String[]{file2.getAbsolutePath()}, null,
                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                    public void onScanCompleted(String path, Uri uri) {
                                                        Log.v("grokkingandroid",
                                                                "file " + path + " was scanned seccessfully: " + uri);
                                                        // The scanner calls back on its own thread.
                                                        holder.activity.runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                holder.notifyDataSetChanged();
                                                            }
                                                        });
                                                    }
                                                });

                                        MediaScannerConnection.scanFile(holder.activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null,
                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                    public void onScanCompleted(String path, Uri uri) {
                                                        holder.activity.runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                });

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Toast.makeText(holder.activity.getApplicationContext(), "File rename Successfully!", Toast.LENGTH_SHORT).show();
                                    // recreate() reloads the folder list without waiting for
                                    // either scan to finish.
                                    holder.activity.recreate();
                                }
                            }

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

                File imageFile = new File(holder.activity.filteredVideos.get(position).title);

                // The authority must be the package name plus ".fileprovider", matching the
                // declared provider, and the file must lie under that provider's paths. Otherwise
                // getUriForFile throws IllegalArgumentException.
                Uri imageUri = FileProvider.getUriForFile(holder.activity.getApplicationContext(), holder.activity.getPackageName() + ".fileprovider", imageFile);

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);


                // The app name and store link are sent as text alongside the video stream, and
                // each receiver decides which to use.
                shareIntent.putExtra(Intent.EXTRA_TEXT, holder.activity.getResources().getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=" + holder.activity.getPackageName());

                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                shareIntent.setType("video/*");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.activity.startActivity(Intent.createChooser(shareIntent, "Share images..."));
                break;
            }
        }
    }
}
