/*
 * Binds one playlist row when run. It fills the row from the adapter's "name,count" entry, sets a
 * tap that opens the song list for the playlist name, and sets a long press that opens a sheet
 * with delete and rename options. The found views go into the adapter's shared itemLayout,
 * nameText and countText fields, so after each run those fields point at the last row bound.
 */
package app.library.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MusicListActivity;

public class PlaylistBindRunnable implements Runnable {

    public final PlaylistAdapter adapter;
    public final PlaylistAdapter.PlaylistViewHolder holder;
    public final int position;

    public PlaylistBindRunnable(PlaylistAdapter adapter, PlaylistAdapter.PlaylistViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        // The fields are shared by all rows, but the listener calls below use them within this
        // same run, so they attach to this holder's views.
        adapter.itemLayout = holder.itemView.findViewById(R.id.MyPlayListClick);
        adapter.nameText = holder.itemView.findViewById(R.id.myPlayListTxt);
        adapter.countText = holder.itemView.findViewById(R.id.totMylistSong);
        String[] temp = adapter.playlists.get(position).split(",");
        adapter.nameText.setText(temp[0]);
        // The count is shown as stored, with a fixed plural label; for example, "Road Trip,12"
        // gives "12 songs".
        adapter.countText.setText(temp[1] + " songs");
        adapter.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the playlist name is sent, as SonglistHeader.
                adapter.activity.startActivity(new Intent(adapter.activity, MusicListActivity.class).putExtra("SonglistHeader", adapter.playlists.get(position).split(",")[0]));
            }
        });
        adapter.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BottomSheetDialog dialog = new BottomSheetDialog(adapter.activity);
                dialog.setContentView(R.layout.dialog_update_mylist);
                ((TextView) dialog.findViewById(R.id.MylistName)).setText(adapter.playlists.get(position).split(",")[0]);
                // The delete listener receives this sheet and dismisses it before showing its own
                // confirmation.
                dialog.findViewById(R.id.deleteListClick).setOnClickListener(new DeletePlaylistClickListener(adapter, dialog, position));
                dialog.findViewById(R.id.renameListClick).setOnClickListener(new PlaylistRenameClickListener(adapter, dialog, position));
                dialog.show();
                // Returning true consumes the long press, so lifting the finger runs no tap.
                return true;
            }
        });
    }
}
