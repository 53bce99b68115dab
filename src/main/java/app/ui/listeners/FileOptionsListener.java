/*
 * Handles the bottom-sheet menu of a hidden-video item: details, rename, share, moving the file
 * out to unhideFolder, and delete. Each action looks up the item at the captured position in
 * adapter.items and works on its filePath. Rename and delete act only after the user confirms in a
 * dialog. Results reach the screen through toasts, adapter notifications, the activity's
 * hiddenVideos list and result code, or a recreate of the activity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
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
import com.galrito.mxplayer.fullhdvideoplayer.activity.HiddenVideoActivity;

import java.io.File;
import java.io.IOException;

public class FileOptionsListener implements BottomSheetItemClickListener {
    /**
     * The adapter also gives access to its host activity, whose context, list and own adapter
     * field the actions use.
     */
    public final HiddenVideoActivity.VideoAdapter adapter;
    /**
     * Index into adapter.items, fixed when the listener is built. Each action reads the item at
     * this index at click time, so the index must still point at the same row.
     */
    public final int position;
    /**
     * The row's name label. Rename pre-fills the edit box from it, builds the source file name
     * from it and writes the new name back into it.
     */
    public final TextView nameView;
    /**
     * Folder the unhide action moves the file into.
     */
    public final File unhideFolder;
    public FileOptionsListener(HiddenVideoActivity.VideoAdapter adapter, File unhideFolder, int position, TextView nameView) {
        this.adapter = adapter;
        this.unhideFolder=unhideFolder;
        this.position = position;
        this.nameView = nameView;
    }

    @Override
    public void onBottomSheetItemClick(MenuItem item) {
        // A menu id with no matching case does nothing.
        switch (item.getItemId()) {
            case R.id.detail:
                // Detail shows the name, absolute path, duration and size in a custom dialog, or a
                // toast if the file is gone.
                File videoFile = new File(adapter.items.get(position).filePath);
                if (videoFile.exists()) {
                    long length = videoFile.length();
                    // The size is measured from the file on disk, not taken from the item.
                    String sizeText = PrefManager.formatSize(length);
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // The duration comes back in milliseconds as text. The retriever is released
                    // right after it is read, before any dialog work.
                    // A file without a duration, or one that fails to open, shows 0.
                    long timeInmillisec = 0;
                    try {
                        retriever.setDataSource(adapter.activity.getApplicationContext(), Uri.parse(adapter.items.get(position).filePath));
                        timeInmillisec = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    // Release has its own try, so it still runs when reading the duration failed
                    // in the block above.
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String durationText = DurationFormat.formatDuration(timeInmillisec);
                    final Dialog dialog = new Dialog(adapter.activity);
                    dialog.setContentView(R.layout.alert_dialog);
                    TextView tvOk = dialog.findViewById(R.id.tvOk);
                    TextView tvLocation = dialog.findViewById(R.id.tvLocation);
                    TextView tvDuration = dialog.findViewById(R.id.tvDuration);
                    TextView tvSize = dialog.findViewById(R.id.tvSize);
                    TextView tvName = dialog.findViewById(R.id.tvName);
                    tvName.setText(videoFile.getName());
                    tvLocation.setText(videoFile.getAbsolutePath());
                    tvDuration.setText(durationText);
                    tvSize.setText(sizeText);
                    // The OK label only closes the dialog and changes nothing else.
                    tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(adapter.activity, "File not exists in your storage.. ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rename:
                // Rename opens an edit dialog. Nothing on disk changes until OK is pressed.
                final File itemFile = new File(adapter.items.get(position).filePath);
                final Dialog dialog_rename=new Dialog(adapter.activity);
                dialog_rename.setContentView(R.layout.rename_dialog);
                // Touching outside closes the dialog without renaming, like Cancel.
                dialog_rename.setCanceledOnTouchOutside(true);
                dialog_rename.show();
                final EditText et_rename=dialog_rename.findViewById(R.id.et_text);
                Button cancel=dialog_rename.findViewById(R.id.cancel);
                Button ok=dialog_rename.findViewById(R.id.ok);
                // The box starts with the row's shown name, so pressing OK without an edit targets
                // the same file.
                et_rename.setText(nameView.getText());
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Source and target both sit in the folder of the item's stored path, and
                        // only the file name changes.
                        String parentPath = itemFile.getParent();
                        Log.e("kkk...","........parent.....e......"+parentPath);
                        StringBuilder sb=new StringBuilder();
                        // The source file is the parent folder plus the row's displayed name, not
                        // itemFile's own name. The row text must therefore equal the name on disk
                        // for the rename to find the file.
                        sb.append(nameView.getText());
                        Log.e("kkk...","........sb.toString().....e......"+sb.toString());
                        File source = new File(parentPath, sb.toString());
                        String targetParent = itemFile.getParent();
                        // The typed text is used as it is, with no trimming and no extension
                        // added. Typing "a" for "a.mp4" gives a file named "a".
                        String newName = et_rename.getText().toString();
                        sb = new StringBuilder();
                        sb.append("");
                        sb.append(newName);
                        File target = new File(targetParent, sb.toString());
                        Log.e("kkk...","........file2......e....."+target);
                        // Another file under the new name stops the rename, and the dialog stays
                        // open for another name. The same name, in any case, renames in place.
                        if (target.exists() && !target.getPath().equalsIgnoreCase(source.getPath())) {
                            // The exception is thrown and caught at once only to show its message,
                            // File Already Exist, as the toast. The return leaves before the
                            // dismiss at the end.
                            try {
                                throw new IOException("File Already Exist");
                            } catch (IOException e) {
                                e.printStackTrace();
                                Toast.makeText(adapter.activity.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // When renameTo fails, the toast shows, nameView keeps its old text, and
                        // the dialog still closes at the end of the method.
                        if (!source.renameTo(target)) {
                            Log.e("kk...","........if.........e.."+target);
                            Toast.makeText(adapter.activity.getApplicationContext(), "Couldn't Rename File", Toast.LENGTH_SHORT).show();
                        }else{
                            Log.e("kk...","........else...........");
                            Log.e("kk...","........file..........."+source.getAbsolutePath());
                            Log.e("kk...","........file3.getParent()..........."+itemFile.getParent());
                            Log.e("kk...","........file2.getAbsolutePath()..........."+target.getAbsolutePath());
                            // The label takes the new name before the same-path check, so both
                            // branches below see it updated.
                            nameView.setText(et_rename.getText().toString());
                            // An exact path match means the name did not change. A change in case
                            // only, such as Clip.mp4 to clip.mp4, passes the clash check and lands
                            // in the else branch as a real rename.
                            if (source.getAbsolutePath().equals(target.getAbsolutePath())) {
                                Toast.makeText(adapter.activity,"File rename As It Is",Toast.LENGTH_SHORT).show();
                                dialog_rename.dismiss();
                            }
                            else {
                                try {
                                    // The new path is scanned so the media store learns of it. Its
                                    // callback refreshes the adapter on the UI thread.
                                    MediaScannerConnection.scanFile(adapter.activity.getApplicationContext(),
                                            new String[] { target.getAbsolutePath() }, null,
                                            new MediaScannerConnection.OnScanCompletedListener() {
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.v("grokkingandroid",
                                                            "file " + path + " was scanned seccessfully: " + uri);
                                                    // The scanner calls back on its own thread.
                                                    adapter.activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                            });
                                    // The old path is scanned as well, and its callback only
                                    // closes the dialog.
                                    MediaScannerConnection.scanFile(adapter.activity.getApplicationContext(),
                                            new String[] { source.getAbsolutePath() }, null,
                                            new MediaScannerConnection.OnScanCompletedListener() {
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    adapter.activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialog_rename.dismiss();
                                                        }
                                                    });
                                                }
                                            });
                                }catch(Exception ex){
                                    // A failure to start a scan is printed, and the success toast
                                    // and recreate below still run.
                                    ex.printStackTrace();
                                }

                                Toast.makeText(adapter.activity.getApplicationContext(), "File rename Successfully!", Toast.LENGTH_SHORT).show();
                                // recreate runs right after the scans are requested, without
                                // waiting for their callbacks.
                                adapter.activity.recreate();

                            }
                            }
                        // Every outcome except the name clash reaches this line, so failed,
                        // unchanged and successful renames all close the dialog here.
                        dialog_rename.dismiss();
                    }
                });

                // Cancel closes the dialog without touching the file or the label.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_rename.dismiss();
                    }
                });

                break;
            case R.id.share:
                File sharedFile = new File(adapter.items.get(position).filePath);
                // getUriForFile needs a FileProvider declared under the authority of package name
                // plus .fileprovider, with paths that cover this file. Otherwise it throws
                // IllegalArgumentException and the share stops here.
                Uri uri = FileProvider.getUriForFile(adapter.activity.getApplicationContext(), adapter.activity.getPackageName() + ".fileprovider", sharedFile);
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // Besides the video stream, the text extra carries the app name and a store
                // listing line.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, adapter.activity.getResources().getString(R.string.app_name)+"\n"+" https://play.google.com/store/apps/details?id=" + adapter.activity.getPackageName());
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sharingIntent.setType("video/*");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.activity.startActivity(Intent.createChooser(sharingIntent, "Share images..."));
                break;

            case R.id.unhide:
                // The item's own path is the source, and this listener's unhideFolder path is passed
                // to moveMediaFile as the destination.
                Log.e("kkk...",".....dd............."+unhideFolder.getAbsolutePath());
                File mediaToMove = new File(adapter.items.get(position).filePath);
                Log.e("kkk...",".....onBottomSheetItemClick.....  ::: "+mediaToMove.exists());
                // A missing file gives no message, and the case just ends.
                if (mediaToMove.exists()) {
                    Log.e("kkk...","........if......equalsIgnoreCase.........");

                    Log.e("kkk...","......if..........");
                    Toast.makeText(adapter.activity, "Unhide Sucessfully", Toast.LENGTH_SHORT).show();

                    // After a successful move the item leaves the activity's album list. When that
                    // list becomes empty, the activity finishes with result code RESULT_OK.
                    if (FileUtils.moveMediaFile(adapter.activity.getApplicationContext(), adapter.items.get(position), unhideFolder.getAbsolutePath())) {
                        adapter.activity.setResult(Activity.RESULT_OK);
                        // The item is removed from hiddenVideos by value. adapter.items is not
                        // changed here, and the refresh below goes to the activity's adapter
                        // field.
                        adapter.activity.hiddenVideos.remove(adapter.items.get(position));
                        if (adapter.activity.hiddenVideos.size() == 0) {
                            adapter.activity.setResult(Activity.RESULT_OK);
                            adapter.activity.finish();
                        }
                    } else {
                        Toast.makeText(adapter.activity.getApplicationContext(), "Unable to move this file", Toast.LENGTH_SHORT).show();
                    }

                        // This refresh runs whether or not the move succeeded.
                        adapter.activity.adapter.notifyDataSetChanged();
                }
                break;
            // Delete asks for confirmation first, and only YES touches the file.
            case R.id.delete:

                final File itemToDelete = new File(adapter.items.get(position).filePath);
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(adapter.activity, R.style.AlertDialogCustom);
                localBuilder.setIcon(R.mipmap.ic_launcher);
                localBuilder.setMessage("Are you sure you want to delete?");

                localBuilder.setPositiveButton("YES",
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // The confirm dialog closes before the delete, so it is gone
                                // whether the steps below succeed or throw.
                                dialog.cancel();
                                try{

                                    String file_path = itemToDelete.getAbsolutePath();
                                    Log.e("kkk...","........absolutePath..........."+file_path);

                                    File fileToDelete=new File(file_path);
                                    // A file that is already gone gives no message and leaves the
                                    // list as it is.
                                    if(fileToDelete.exists()){
                                        if(fileToDelete.delete()){
                                            Toast.makeText(adapter.activity
                                                    .getApplicationContext(), "file Deleted :"
                                                    + file_path,  Toast.LENGTH_SHORT).show();
                                            // The deleted path is scanned with no callback, so
                                            // nothing waits for the media store update.
                                            MediaScannerConnection.scanFile(adapter.activity, new String[] {
                                                            file_path},
                                                    null, null);
                                            // Removing by index shifts later items down by one:
                                            // with five items, deleting index 1 moves old items 2,
                                            // 3 and 4 to 1, 2 and 3. The range notification then
                                            // rebinds the rows from this position on.
                                            adapter.items.remove(position);
                                            adapter.notifyItemRemoved(position);
                                            adapter.notifyItemRangeChanged(position, adapter.items.size());
                                        }else{
                                            Toast.makeText(adapter.activity
                                                    .getApplicationContext(), "file not Deleted :"
                                                    + file_path,  Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }catch (Exception e){
                                    // Any exception in the delete steps is printed, and no toast
                                    // is shown.
                                    e.printStackTrace();
                                }
                            }
                        });
                // NO only closes the confirm dialog.
                localBuilder.setNegativeButton("NO",
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int paramInt)
                            {
                                dialog.cancel();
                            }
                        });
                // Delete is the last case, so it needs no break.
                localBuilder.show();
        }
    }
}
