package app.video.menu;

import android.content.Intent;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

/**
 * Opens the player at the clicked list row or grid cell. The position indexes the filtered list
 * current at click time.
 */
public class VideoPlayClickListener implements View.OnClickListener {
    public final VideosFragment.VideoAdapter adapter;
    public final int position;

    public VideoPlayClickListener(VideosFragment.VideoAdapter videoAdapter, int position) {
        this.adapter = videoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The filtered list goes both into a static field and into the "pathList" extra. "path"
        // carries the entry's absolute path.
        video_play_Main_Activity.playList = adapter.fragment.mFilteredList;
        Intent intent = new Intent(adapter.fragment.getActivity(), video_play_Main_Activity.class);
        intent.putExtra("path", adapter.fragment.mFilteredList.get(position).filePath);
        intent.putExtra("position", position);
        intent.putExtra("pathList", adapter.fragment.mFilteredList);
        adapter.fragment.getActivity().startActivity(intent);
    }
}
