package app.video.menu;

import android.view.View;

/**
 * Grid-cell counterpart of VideoActionListener. It opens the adapter's bottom sheet for this
 * position, passing the holder's grid title view.
 */
public class VideoGridActionListener implements View.OnClickListener {

    public final int position;
    public final AllVideoFragment.VideoAdapter owner;
    public final AllVideoFragment.VideoAdapter.VideoViewHolder holder;

    public VideoGridActionListener(AllVideoFragment.VideoAdapter owner, int position, AllVideoFragment.VideoAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        owner.showBottomSheet(position, holder.gridTitleText);
    }
}
