package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.AddPlaylistActivity;

/**
 * Binds one selectable song row on the add-playlist screen.
 */
public class AddSongItemBinder implements Runnable {

    public final AddPlaylistActivity.SongListAdapter holder;
    public final AddPlaylistActivity.SongListAdapter.SongViewHolder itemHolder;
    public final int position;

    public AddSongItemBinder(AddPlaylistActivity.SongListAdapter holder, AddPlaylistActivity.SongListAdapter.SongViewHolder itemHolder, int position) {
        this.holder = holder;
        this.itemHolder = itemHolder;
        this.position = position;
    }

    @Override
    public void run() {
        holder.itemLayout = (RelativeLayout) itemHolder.itemView.findViewById(R.id.songListLayout);
        // The text follows the layout ids: songNameTxt shows the title and artistNameTxt shows the
        // artist.
        holder.songSubtitle = (TextView) itemHolder.itemView.findViewById(R.id.songNameTxt);
        holder.songTitle = (TextView) itemHolder.itemView.findViewById(R.id.artistNameTxt);
        holder.songImage = (ImageView) itemHolder.itemView.findViewById(R.id.checkBoxImage);
        holder.songImage.setVisibility(View.VISIBLE);

        Log.e("kkk...", ".........AddMysongActivity.this.arrayList.get(i).isChecked()........." + holder.activity.songs.get(position).selected);
        if (holder.activity.songs.get(position).selected) {
            holder.songImage.setImageResource(R.drawable.btn_check_on);
        } else {
            holder.songImage.setImageResource(R.drawable.btn_check_off);
        }

        holder.songSubtitle.setText(holder.activity.songs.get(position).title);

        holder.songTitle.setText(holder.activity.songs.get(position).artist);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and then recounts every checked song, so the label stays
                // correct after any toggle. With three checked, it reads "Create (3)".
                int checkedCount = 0;
                if (holder.activity.songs.get(position).selected) {
                    holder.activity.songs.get(position).selected = false;
                } else {
                    holder.activity.songs.get(position).selected = true;
                }

                for (int i = 0; i < holder.activity.songs.size(); i++) {
                    if (holder.activity.songs.get(i).selected) {
                        checkedCount++;
                    }
                }

                holder.saveButtonText.setText("Create" + " (" + checkedCount + ")");

                // Rebinding this row swaps the check image to match the new flag.
                holder.notifyItemChanged(position);
            }
        });
    }
}
