package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.playlist.storage.DurationFormat;

import c.f.b.b.e.a.fr1;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.SongPlayActivity;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

/**
 * Binds one row of the now-playing queue and marks the row that holds the current song.
 */
public class SongItemBinder implements Runnable {

    public final SongPlayActivity.SongListAdapter holder;
    public final SongPlayActivity.SongListAdapter.SongViewHolder itemHolder;
    public final int position;

    public SongItemBinder(SongPlayActivity.SongListAdapter holder, SongPlayActivity.SongListAdapter.SongViewHolder itemHolder, int position) {
        this.holder = holder;
        this.itemHolder = itemHolder;
        this.position = position;
    }

    @Override
    public void run() {
        holder.itemLayout = (RelativeLayout) itemHolder.itemView.findViewById(R.id.songListLayout);
        holder.artistText = (TextView) itemHolder.itemView.findViewById(R.id.songNameTxt);
        holder.titleText = (TextView) itemHolder.itemView.findViewById(R.id.artistNameTxt);
        holder.thumbnail = (ImageView) itemHolder.itemView.findViewById(R.id.currentSongImage);

        // Rows read MusicMyNotificationService.songList by position. The marker shows on each row
        // whose path equals what fr1.d0 returns for "CurrentPlaySongPath".
        String songPath = fr1.d0(holder.activity.activity, "CurrentPlaySongPath");
        if (songPath.equals(MusicMyNotificationService.songList.get(position).path)) {
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            holder.thumbnail.setVisibility(View.GONE);
        }
        holder.artistText.setText(MusicMyNotificationService.songList.get(position).title);
        holder.titleText.setText(MusicMyNotificationService.songList.get(position).artist);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen index is stored before the sheet closes and loadSong is called;
                // FavoriteClickListener and PlaylistItemBinder read this field as the current
                // song.
                DurationFormat.tickCount = position;
                holder.dialog.dismiss();
                holder.activity.loadSong();
            }
        });
    }
}
