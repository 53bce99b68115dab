/*
 * Binds one row of the add-song list when run. It points the adapter's shared view fields at this
 * row, shows a checked or unchecked image from the song's selected flag, and sets the text views.
 * Tapping the row flips that flag, recounts the selected songs for the save button label, and asks
 * the adapter to rebind only this row.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.AddPlaylistActivity;

public class AddSongItemBinder implements Runnable {

    public final AddPlaylistActivity.SongListAdapter adapter;
    public final AddPlaylistActivity.SongListAdapter.SongViewHolder holder;
    public final int position;

    public AddSongItemBinder(AddPlaylistActivity.SongListAdapter adapter, AddPlaylistActivity.SongListAdapter.SongViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        // These adapter fields are overwritten on every bind, so they hold only the most recently
        // bound row's views. The click handler below does not read them.
        adapter.itemLayout = holder.itemView.findViewById(R.id.songListLayout);
        adapter.songSubtitle = holder.itemView.findViewById(R.id.songNameTxt);
        adapter.songTitle = holder.itemView.findViewById(R.id.artistNameTxt);
        adapter.songImage = holder.itemView.findViewById(R.id.checkBoxImage);
        adapter.songImage.setVisibility(View.VISIBLE);

        Log.e("kkk...", ".........AddMysongActivity.this.arrayList.get(i).isChecked()........." + adapter.activity.songs.get(position).selected);
        if (adapter.activity.songs.get(position).selected) {
            adapter.songImage.setImageResource(R.drawable.btn_check_on);
        } else {
            adapter.songImage.setImageResource(R.drawable.btn_check_off);
        }

        // songSubtitle is the songNameTxt view and receives the title, while songTitle is the
        // artistNameTxt view and receives the artist.
        adapter.songSubtitle.setText(adapter.activity.songs.get(position).title);

        adapter.songTitle.setText(adapter.activity.songs.get(position).artist);
        adapter.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int checkedCount = 0;
                if (adapter.activity.songs.get(position).selected) {
                    adapter.activity.songs.get(position).selected = false;
                } else {
                    adapter.activity.songs.get(position).selected = true;
                }

                // Counts across the whole list instead of adding or subtracting one, so the label
                // matches the flags even if they were changed elsewhere. With three songs selected
                // it reads "Create (3)".
                for (int i = 0; i < adapter.activity.songs.size(); i++) {
                    if (adapter.activity.songs.get(i).selected) {
                        checkedCount++;
                    }
                }

                adapter.saveButtonText.setText("Create" + " (" + checkedCount + ")");

                // Tells the RecyclerView that only this row changed, so it can be redrawn with the
                // flipped flag.
                adapter.notifyItemChanged(position);
            }
        });
    }
}
