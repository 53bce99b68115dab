package app.ui.listeners;

import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;

public class VideoHolderClickListener implements View.OnClickListener {
    public final VideosInFolder.VideoAdapter adapter;

    public final VideosInFolder.VideoAdapter.VideoViewHolder holder;
    public final int position;

    public VideoHolderClickListener(VideosInFolder.VideoAdapter adapter, int position, VideosInFolder.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Passes the position captured at bind time and the holder's title view. Rows must be
        // rebound after the list changes, or the menu acts on the wrong item.
        adapter.showItemMenu(position, holder.videoTitle);
    }
}
