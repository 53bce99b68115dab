package app.video.menu;

import android.view.View;

/**
 * Opens the adapter's bottom sheet for this row's position, passing the holder's grid title view.
 */
public class ActionClickListener implements View.OnClickListener {

    public final int position;
    public final AllVideoFragment.VideoAdapter owner;
    public final AllVideoFragment.VideoAdapter.VideoViewHolder holder;

    public ActionClickListener(AllVideoFragment.VideoAdapter owner, int position, AllVideoFragment.VideoAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        owner.showBottomSheet(position, holder.gridTitleText);
    }
}
