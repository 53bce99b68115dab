/*
 * Click listener for one hidden-video row that opens that item's menu through the adapter, passing
 * the row position and the holder's title view.
 */
package app.ui.listeners;

import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.HiddenVideoActivity;

public class HiddenVideoFolderTapListener implements View.OnClickListener{
    public final HiddenVideoActivity.VideoAdapter adapter;
    public final int position;
    public final HiddenVideoActivity.VideoAdapter.VideoViewHolder holder;

    public HiddenVideoFolderTapListener(HiddenVideoActivity.VideoAdapter adapter, int position, HiddenVideoActivity.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so a rebound row needs a new listener.
        adapter.showItemMenu(position, holder.title);
    }
}
