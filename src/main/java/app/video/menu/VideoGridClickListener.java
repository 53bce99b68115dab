package app.video.menu;

import android.content.Intent;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

/**
 * Grid-cell click handler for one adapter position. In multi-select mode it toggles that entry;
 * otherwise it opens the player on the fragment's current display list.
 */
public class VideoGridClickListener implements View.OnClickListener {

    public final int position;
    public final AllVideoFragment.VideoAdapter adapter;

    public VideoGridClickListener(AllVideoFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (adapter.fragment.multiSelect) {
            adapter.fragment.toggleSelection(position);
            adapter.notifyDataSetChanged();
        } else {
            // The player gets the same list statically and as an extra, so position indexes into
            // it.
            video_play_Main_Activity.playList = adapter.fragment.displayList;
            Intent intent = new Intent(adapter.fragment.getActivity(), video_play_Main_Activity.class);
            intent.putExtra("path", adapter.fragment.displayList.get(position).filePath);
            intent.putExtra("position", position);
            intent.putExtra("pathList", adapter.fragment.displayList);
            adapter.fragment.getActivity().startActivity(intent);
        }
    }
}
