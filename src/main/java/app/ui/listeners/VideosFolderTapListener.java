/*
 * Click listener for one row of a folder's video list that opens that item's menu through the
 * adapter, with the row position and the holder's videoTitle view.
 */
package app.ui.listeners;

import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;

public class VideosFolderTapListener implements View.OnClickListener{
    public final VideosInFolder.VideoAdapter adapter;
    public final int position;
    public final VideosInFolder.VideoAdapter.VideoViewHolder holder;

    public VideosFolderTapListener(VideosInFolder.VideoAdapter adapter, int position, VideosInFolder.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is captured when the listener is built and is not read again from the
        // holder.
        adapter.showItemMenu(position, holder.videoTitle);
    }
}
