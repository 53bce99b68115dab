/*
 * Static helpers that delete and move files, falling back from plain java.io calls to Storage
 * Access Framework documents and, on KitKat, to FileProvider or MediaStore URIs when direct access
 * fails. Both deleteFile and moveFile reach removable-storage files through getDocumentFile, which
 * walks a tree URI saved in MyApplication.preferences. moveFile ends by calling deleteFile on the
 * source, and both ask the media scanner to rescan the affected path after success. The class also
 * stores a string list as Gson JSON and a flag with two strings in SharedPreferences, and holds
 * one AppPrefsOpener set by initPrefs.
 */
package app.files;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import androidx.documentfile.provider.DocumentFile;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MyApplication;

import app.media.model.MediaEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class FileUtils {

    /**
     * Set by initPrefs, which throws on a second call, so code that reads it must run after that
     * call.
     */
    public static AppPrefsOpener prefs;

    // Initialise the sort enums
    static {
        SortKey.NAME.getValue();
        SortOrder.ASCENDING.getValue();
    }

    /**
     * Tries up to three deletion routes, each only when the previous one did not succeed:
     * File.delete, then the file's SAF document on Lollipop and later, then the app's FileProvider
     * URI on KitKat. An exception from any route counts as failure. If every route fails it throws
     * OperationException with the collected messages. On success the path is rescanned so the
     * media index can drop its entry.
     */
    public static void deleteFile(Context context, File f) throws OperationException {
        boolean success;
        // Gathers one message per failed route; callers only see it through the thrown exception.
        OperationReport report = new OperationReport(f.getName());

        /**[case 1] File delete i.e internal data ko delete kia*/
        try {
            success = f.delete();
        } catch (Exception e) {
            // Let's try the SAF method
            success = false;
            report.messages.add(e.getLocalizedMessage());
        }

        /**[case 2]  Ye tab url hoga jab external sd card file hogi*/
        if (!success && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With both flags false a missing parent directory gives null, but a missing last name
            // is created as a new file by getDocumentFile, which this branch then deletes.
            DocumentFile targetFile = FileUtils.getDocumentFile(context, f,
                    false, false);
            if (targetFile != null) {
                try {
                    success = DocumentsContract.deleteDocument(context.getContentResolver(), targetFile.getUri());
                } catch (Exception e) {
                    success = false;
                }
            }
            // Added whenever this branch runs, whatever its outcome; it only surfaces if the final
            // check throws.
            report.messages.add("Failed SAF");
        }

        /**[case 3]  copy we used for kitkat*/

        if (!success && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            ContentResolver resolver = context.getContentResolver();
            try {
                // getUriForFile throws when the file lies outside the provider's configured paths,
                // which ends in the catch below.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", f);
                if (uri != null) {
                    resolver.delete(uri, null, null);
                }
                // Success is judged by the file no longer existing, not by the delete call's row
                // count.
                success = !f.exists();
            } catch (Exception e) {
                report.messages.add(String.format("Failed CP: %s", e.getLocalizedMessage()));
                Log.e("Const", "Error when deleting file " + f.getAbsolutePath(), e);
                success = false;
            }
        }

        if (!success){
            throw new OperationException(report);
        }

        /**External sd card per scan  pe delete ki action*/
        String[] paths = {f.getPath()};
        // Scanning a path that no longer exists lets the media store remove the stale entry.
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                paths,
                null,
                null
        );
    }



    /**Fetch the document file of android 5.0 of the specific location*/
    public static DocumentFile getDocumentFile(Context context, File file, boolean isDirectory, boolean createDirectories) {
        // Tree URI saved in preferences
        String treeUriString = MyApplication.preferences.getString(context.getString(R.string.preference_internal_uri_extsdcard_photos), null);
        // With no saved tree URI nothing can be resolved, so null is returned.
        Uri treeUri = treeUriString == null ? null : Uri.parse(treeUriString);
        // Validate URI
        if (treeUri == null) {
            return null;
        }

        // Let's convert it to a document file
        DocumentFile document = null;
        // DocumentFile.fromTreeUri needs API 21, so it is only called from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            document = DocumentFile.fromTreeUri(context, treeUri);
        }

        // First, get the "root" path
        String root = MyApplication.preferences.getString("sd_card_path", null);

        String file_path = null;

        // The relative path is what follows the root. Example: root /storage/ABCD-1234 and file
        // /storage/ABCD-1234/Movies/a.mp4 give /Movies/a.mp4, trimmed below to Movies/a.mp4.
        if (root != null) {
            // Now we try to get the relative path by removing the "root" path
            if (file.getPath().indexOf(root) != -1) {
                file_path = file.getAbsolutePath().substring(root.length());
            }
        } else {

            // Without a saved root, each volume root is derived from the app's per-volume external
            // files directory by cutting at "/Android/data". Example:
            // /storage/ABCD-1234/Android/data/pkg/files/external becomes /storage/ABCD-1234.
            Set<File> rootFiles = new HashSet<File>();
            File[] externalDirs = context.getExternalFilesDirs("external");
            for (File f : externalDirs)
                if (f != null) {
                    int rootIndex = f.getAbsolutePath().lastIndexOf("/Android/data");

                    if (rootIndex < 0) {
                        Log.w("asd", "Unexpected external file dir: " + f.getAbsolutePath());
                    } else {
                        String sdcardPath = f.getAbsolutePath().substring(0, rootIndex);
                        rootFiles.add(new File(sdcardPath));
                    }
                }

            file_path = null;
            // If several roots match, the last one iterated wins; HashSet iteration order is
            // unspecified.
            for (File f : rootFiles) {
                if (f != null && file.getPath().indexOf(f.getPath()) != -1) {
                    file_path = file.getAbsolutePath().substring(f.getPath().length());
                }
            }
        }

        // null here means the file lies under no known root.
        if (file_path == null) {
            Log.d("Const", "unable to find the document file, filePath:" + file.getPath() + " root: " + root);
            return null;
        }

        if (file_path.startsWith(File.separator)) {
            file_path = file_path.substring(1);
        }

        // The tree is walked one name at a time from the root of the tree URI.
        String[] parts = file_path.split("/");

        for (int i = 0; i < parts.length; i++) {

            if (document.findFile(parts[i]) != null) {
                document = document.findFile(parts[i]);
                continue;
            }

            // A missing intermediate name becomes a new directory only when createDirectories is
            // true; otherwise the lookup ends with null.
            if (i < parts.length - 1) {
                if (createDirectories) {
                    document = document.createDirectory(parts[i]);
                } else {
                    return null;
                }
            } else {
                // A missing last name becomes a directory when isDirectory is true; otherwise a
                // new file is created and returned at once.
                if (isDirectory)
                {
                    document = document.createDirectory(parts[i]);
                }
                else
                {
                    // Create the missing file with an image mime type
                    return document.createFile("image", parts[i]);
                }
            }
        }
        // Reached when every name existed or the last one was created as a directory.
        return document;
    }

    /**
     * Reads the JSON stored under "h"; with nothing stored Gson parses an empty string and returns
     * null, so callers get null rather than an empty list.
     */
    public static ArrayList<String> loadStringList() {
        Gson gson = new Gson();
        String json = MyApplication.preferences.getString("h", "");
        // The anonymous TypeToken subclass keeps the ArrayList<String> generic type for Gson.
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Overwrites the value under "h", the same key loadStringList reads; apply writes
     * asynchronously.
     */
    public static void saveStringList(ArrayList<String> dataList) {

        SharedPreferences.Editor editor = MyApplication.preferences.edit();
        Gson gson = new Gson();

        // A null dataList throws NullPointerException at getClass.
        Class<?> listClass = dataList.getClass();

        editor.putString("h", gson.toJson(dataList, listClass)).apply();

    }

    // this method uses MediaStore to retrieve Uri for the given File Path
    public static Uri getOrInsertMediaUri(Context context, String filePath) {
        // Returns the content URI of the newest Files row whose DATA column equals filePath; with
        // no such row it inserts one with that path and returns the insert result.
        ContentResolver cr = context.getContentResolver();
        Uri uri = null;

        // this stuff aims to insert a file to media store db and get its uri
        Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns._ID},
                MediaStore.Files.FileColumns.DATA + " = ?", new String[]{filePath}, MediaStore.Files.FileColumns.DATE_ADDED + " desc");
        if (cursor == null) return null;
        cursor.moveToFirst();
        // An empty result leaves the cursor after the last row, which selects the insert branch.
        if (cursor.isAfterLast()) {
            cursor.close();
            // insert to db
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return cr.insert(MediaStore.Files.getContentUri("external"), values);
        } else {
            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // Example: row id 42 gives the external Files content URI with /42 appended.
            uri = MediaStore.Files.getContentUri("external").buildUpon().appendPath(Integer.toString(imageId)).build();
        }
        cursor.close();
        return uri;
    }


    /**
     * Reads the flag written by saveSecurityQuestion from the "islock" preferences; false when
     * never saved.
     */
    public static Boolean isAddDetailEnabled(Activity activity) {
        return activity.getSharedPreferences("islock", Context.MODE_PRIVATE)
                .getBoolean("adddetail", false);
    }

    public static void initPrefs(Context context) {
        if (prefs != null) throw new RuntimeException("Prefs has already been instantiated");
        prefs = new AppPrefsOpener(context);
    }


    /**
     * Finds the first external files directory other than the primary one, cuts it at
     * "/Android/data" to get that volume's root, and checks whether f's path starts with it. A
     * device with only primary storage yields false.
     */
    public static boolean isOnExternalStorage(Context context, File f) {
        boolean res;
        File[] externalDirs = context.getExternalFilesDirs("external");
        String externalRoot = null;
        for (File file : externalDirs) {
            if (file != null && !file.equals(context.getExternalFilesDir("external"))) {
                int index = file.getAbsolutePath().lastIndexOf("/Android/data");
                if (index < 0) {
                    Log.w("asd", "Unexpected external file dir: " + file.getAbsolutePath());
                } else {
                    externalRoot = new File(file.getAbsolutePath().substring(0, index)).getPath();
                    break;
                }
            }
        }
        if (externalRoot == null) {
            res = false;
        } else {
            res = f.getPath().startsWith(externalRoot);
        }
        return res;
    }


    /**Moves a file; when renaming fails it copies the file and deletes the original*/
    public static boolean moveFile(Context context, File sourceFile, File targetDirectory) {
        // A plain rename is tried first and returned at once on success; renames across volumes
        // fail, which leads to the copy below.
        boolean res = sourceFile.renameTo(new File(targetDirectory, sourceFile.getName()));
        Log.e("kkk...", ".........renameTo..........."+res);
        if (res) return res;
        // Check file existence first
        String fileName = sourceFile.getName();
        File newFile = new File(targetDirectory, fileName);

        // A new name is chosen when the target is the source's own directory or the name is taken.
        // Example: clip_3.mp4 has base clip_3, which contains an underscore followed by a digit,
        // so it is cut at its last underscore to clip and becomes clip_ plus the current epoch
        // milliseconds plus .mp4, keeping suffixes from stacking on repeated moves.
        if (sourceFile.getParentFile().equals(targetDirectory) || newFile.exists()) {
            // file already exists. Add "_" and the current time to the end
            StringBuilder builder = new StringBuilder();
            String name = sourceFile.getName();
            // Removing extension
            int extDotIndex = name.lastIndexOf('.');
            name = extDotIndex != -1 ? name.subSequence(0, extDotIndex).toString() : name;
            String extension = extDotIndex != -1 ? sourceFile.getName().substring(extDotIndex) : "";
            if (Pattern.compile("_\\d").matcher(name).find()) {
                int index = name.lastIndexOf("_");
                if (index != -1) {
                    name = name.subSequence(0, index).toString();
                }
            }
            builder.append(name);
            // Adding an underline
            builder.append('_');
            builder.append(new Date().getTime());
            builder.append(extension);
            newFile = new File(targetDirectory, builder.toString());
        }
        // Try to use file streams which can handle most cases
        InputStream in = null;
        OutputStream os = null;
        try {
            in = new FileInputStream(sourceFile);
            // Writability is probed by opening the target in append mode, which creates it if
            // absent; a target created by the probe is deleted again.
            boolean hadToCreateTargetFile = !newFile.exists();

            boolean writable;
            // Try to open file in normal ways
            try {
                new FileOutputStream(newFile, true).close();
            } catch (IOException e) {
                /** ignore */
            }

            writable = newFile.canWrite();

            // Now after trying to open the output get "writable" property. If still not writable use SAF.
            // And don't forget to delete the target file that was created.
            if (hadToCreateTargetFile) {
                newFile.delete();
            }

            if (writable) {
                FileChannel source = new FileInputStream(sourceFile).getChannel();
                FileChannel destination = new FileOutputStream(newFile).getChannel();
                // One call may copy fewer bytes than asked, so it repeats until the whole file is in.
                long size = source.size(), done = 0, count;
                while (done < size && (count = source.transferTo(done, size - done, destination)) > 0) done += count;

                try {
                    source.close();
                } catch (Exception e) {
                }
                try {
                    destination.close();
                } catch (Exception e) {
                }
                // Success requires every byte to be copied; a transferTo that returns 0 ends the
                // loop early and leaves this false.
                res = done == size;
            } else {
                // Use SAF
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (isOnExternalStorage(context, sourceFile)) {
                        DocumentFile sourceDocument = getDocumentFile(context, sourceFile, false,
                                false);
                        if (sourceDocument != null) in = context.getContentResolver().openInputStream(sourceDocument.getUri());
                    }

                    DocumentFile targetDocument = getDocumentFile(context, newFile, false,
                            false);
                    if (targetDocument != null)
                        os = context.getContentResolver().openOutputStream(targetDocument.getUri());
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    Uri uri = getOrInsertMediaUri(context, newFile.getAbsolutePath());
                    if (uri != null) os = context.getContentResolver().openOutputStream(uri);
                }

                // We have the output stream. Do we have an input stream?
                if (os != null) {
                    // Finally, transfer data
                    byte[] buffer = new byte[4096];
                    int read;
                    // Copies in 4096-byte chunks until end of stream. When no output stream could
                    // be opened, res keeps the false from the failed rename.
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                    res = true;
                }
            }
        } catch (Exception e) {
            Log.e("Const", "Error when copying file from " + sourceFile.getAbsolutePath() + " to " + newFile.getAbsolutePath(), e);
            res = false;
        } finally {
            // Each close has its own catch, so a failure or a missing stream on one side does not
            // skip the other.
            try {
                in.close();
            } catch (Exception e) {
            }
            try {
                os.close();
            } catch (Exception e) {
            }
        }

        // The new path is scanned so the media store picks up the copy.
        if (res) {
            String[] paths = {newFile.getPath()};
            MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
        }

        Log.e("kkk...", ".........copyFile..........."+res);

        // The source is deleted only after a successful copy; if that deletion fails, the copy
        // stays at the target but false is returned.
        if (!res) return false;
        // After copying files, delete the file located on original path.
        try {
            deleteFile(context, sourceFile);
        } catch (OperationException e) {
            return false;
        }
        return true;
    }

    /**
     * videoEntry.filePath is used as the full source path. Errors while updating the media store
     * afterwards are swallowed and do not change the result.
     */
    public static boolean moveMediaFile(Context context, MediaEntry videoEntry, String targetDirPath) {

        boolean moved = false;
        File file = null;

        try {
            file = new File(videoEntry.filePath);
            File targetDir = new File(targetDirPath);

            moved = FileUtils.moveFile(context, file, targetDir);


            if (moved) {

                try {

                    // After a move the media store row for the old path is removed and the target
                    // path rescanned, built from the last "/" segment of videoEntry.filePath; for
                    // example /a/b/x.mp4 moved to /c gives /c/x.mp4.
                    context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                            MediaStore.Files.FileColumns.DATA + "=?", new String[]{file.getPath()});
                    String[] splitTitle = videoEntry.filePath.split("/");
                    String videoEntryTitle = splitTitle[splitTitle.length - 1];
                    String[] filePaths = {targetDirPath + "/" + videoEntryTitle};
                    MediaScannerConnection.scanFile(context.getApplicationContext(), filePaths,
                            null,
                            null);
                } catch (Exception exp) {
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            // Exceptions outside the media-store step, such as one from a null filePath, give
            // false.
            return false;
        }

        return moved;
    }


    /**Saves the lock detail flag with the security question and answer in the SharedPreferences*/
    public static void saveSecurityQuestion(Activity activity, Boolean isfirst, String question, String answer) {
        // Writes the flag and both strings in one apply; isAddDetailEnabled reads the flag back.
        activity.getSharedPreferences("islock", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("adddetail", isfirst)
                .putString("Question", question)
                .putString("Answer", answer)
                .apply();
    }
}
