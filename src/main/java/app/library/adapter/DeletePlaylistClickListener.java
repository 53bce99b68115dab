/*
 * Handles the delete option in a playlist's long-press sheet. It closes that sheet and opens a
 * confirmation sheet naming the playlist. On confirm it deletes the playlist's rows from the
 * summary table by name, removes the entry from the adapter's list and notifies the adapter.
 * Cancel only closes the confirmation sheet.
 */
package app.library.adapter;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrito.mxplayer.fullhdvideoplayer.R;

import app.playlist.storage.PlaylistDatabase;

public class DeletePlaylistClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final BottomSheetDialog dialog;
    public final int position;

    public DeletePlaylistClickListener(PlaylistAdapter adapter, BottomSheetDialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        BottomSheetDialog deleteDialog = new BottomSheetDialog(adapter.activity);
        deleteDialog.setContentView(R.layout.dialog_delete);
        TextView deleteTxt = deleteDialog.findViewById(R.id.deleteConfirm);
        ((TextView) deleteDialog.findViewById(R.id.deleteSongName)).setText("Are you sure you want to delete '" + adapter.playlists.get(position).split(",")[0] + "' ?");
        deleteTxt.setText("Delete playlist");
        deleteDialog.findViewById(R.id.deleteCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        deleteTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
                // The name is bound as an SQL argument, and every row with that list name is
                // deleted, so playlists sharing a name are removed together.
                new PlaylistDatabase(adapter.activity).getWritableDatabase().execSQL("delete from TABLE_SUMMARY_FAVORITELIST where KEY_FAVORITE_MYLISTNAME=?", new Object[]{adapter.playlists.get(position).split(",")[0]});
                // The position was captured when the row was bound, and removing it shifts each
                // later entry down by one.
                adapter.playlists.remove(position);
                adapter.notifyItemRemoved(position);
                // Rebinds rows from the removed index on, so their listeners capture the new,
                // shifted positions.
                adapter.notifyItemRangeChanged(position, adapter.playlists.size());
            }
        });
        deleteDialog.show();
    }
}
