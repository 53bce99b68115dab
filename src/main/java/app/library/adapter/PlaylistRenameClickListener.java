/*
 * Handles the rename action for one playlist row. It closes the bottom sheet and opens a dialog
 * with no title, prefilled with the current name. On confirm it renames the playlist both in the
 * database and in the adapter's list. The name is the text before the first comma of the adapter
 * entry, and the text after that comma is carried over. A rename is refused when a header row, one
 * with an empty path, already holds the new name.
 */
package app.library.adapter;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import app.playlist.storage.PlaylistDatabase;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrito.mxplayer.fullhdvideoplayer.R;

public class PlaylistRenameClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final BottomSheetDialog dialog;
    public final int position;

    public PlaylistRenameClickListener(final PlaylistAdapter adapter, final BottomSheetDialog dialog, final int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
        final Dialog dialog = new Dialog(adapter.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_create_playlist);
        final EditText editText = dialog.findViewById(R.id.myListEditTxt);
        // Prefills the name part only, and the next line moves the cursor to its end.
        editText.setText(adapter.playlists.get(position).split(",")[0]);
        editText.setSelection(editText.length());
        dialog.findViewById(R.id.createCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.createConfirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog closes before validation, so an empty name or a name clash ends the
                // attempt and the user must reopen the dialog to retry.
                dialog.dismiss();
                if (editText.length() <= 0) {
                    Toast.makeText(adapter.activity, "Enter name", Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean renamed;
                PlaylistDatabase playlistDatabase = new PlaylistDatabase(adapter.activity);
                String newName = editText.getText().toString();
                String oldName = adapter.playlists.get(position).split(",")[0];
                // Playlist header rows have an empty KEY_FAVORITE_PATH, so any match means another
                // playlist already uses the new name.
                Cursor cursor = playlistDatabase.getReadableDatabase().rawQuery("SELECT KEY_FAVORITE_MYLISTNAME FROM TABLE_SUMMARY_FAVORITELIST where KEY_FAVORITE_MYLISTNAME=? AND KEY_FAVORITE_PATH=''", new String[]{newName});
                if (cursor.getCount() != 0) {
                    renamed = false;
                } else {
                    // Rewrites every row carrying the old name, header and song rows alike, so the
                    // whole playlist moves to the new name.
                    playlistDatabase.getWritableDatabase().execSQL("UPDATE TABLE_SUMMARY_FAVORITELIST set KEY_FAVORITE_MYLISTNAME=? where KEY_FAVORITE_MYLISTNAME=?", new Object[]{newName, oldName});
                    renamed = true;
                }
                cursor.close();
                if (renamed) {
                    // Rebuilds the entry as the new name, a comma, and split index 1 of the old
                    // entry. For example, "Road,12" renamed to "Trip" becomes "Trip,12".
                    adapter.playlists.set(position, editText.getText().toString() + "," + adapter.playlists.get(position).split(",")[1]);
                    adapter.notifyItemChanged(position);
                    return;
                }
                Toast.makeText(adapter.activity, "Already exits in my list", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }
}
