package app.video.menu;

import android.content.Intent;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

/**
 * Grid-cell counterpart of VideoPlayClickListener. It opens the player the same way, with the
 * filtered list and position.
 */
public class VideoPlayGridClickListener implements View.OnClickListener {
    public final VideosFragment.VideoAdapter adapter;
    public final int position;

    public VideoPlayGridClickListener(VideosFragment.VideoAdapter videoAdapter, int position) {
        this.adapter = videoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position indexes this same list, so the list must not change between binding and the
        // click.
        video_play_Main_Activity.playList = adapter.fragment.mFilteredList;
        Intent intent = new Intent(adapter.fragment.getActivity(), video_play_Main_Activity.class);
        intent.putExtra("path", adapter.fragment.mFilteredList.get(position).filePath);
        intent.putExtra("position", position);
        intent.putExtra("pathList", adapter.fragment.mFilteredList);
        adapter.fragment.getActivity().startActivity(intent);
    }
}
