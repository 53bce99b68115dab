/*
 * Opens the adapter's bottom sheet for one video row when its action view is clicked, passing the
 * row's position and the holder's titleText view.
 */
package app.video.menu;

import android.view.View;

public class VideoActionListener implements View.OnClickListener {
    public final AllVideoFragment.VideoAdapter owner;
    public final int position;
    public final AllVideoFragment.VideoAdapter.VideoViewHolder holder;

    public VideoActionListener(AllVideoFragment.VideoAdapter adapter, int position, AllVideoFragment.VideoAdapter.VideoViewHolder holder) {
        this.owner = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.owner.showBottomSheet(this.position, this.holder.titleText);
    }
}
