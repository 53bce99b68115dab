/*
 * Handles taps on a list row's more button by asking the adapter to open its bottom-sheet menu for
 * the position fixed at bind time, passing the list title view rather than the grid one.
 */
package app.video.menu;

import android.view.View;

public class ListMoreClickListener implements View.OnClickListener {
    public final VideosFragment.VideoAdapter adapter;
    public final VideosFragment.VideoAdapter.VideoViewHolder holder;
    public final int position;

    public ListMoreClickListener(VideosFragment.VideoAdapter videoAdapter, int position, VideosFragment.VideoAdapter.VideoViewHolder videoViewHolder) {
        this.adapter = videoAdapter;
        this.position = position;
        this.holder = videoViewHolder;
    }

    @Override
    public void onClick(View view) {
        adapter.showPopupMenu(position, holder.titleText);
    }
}
