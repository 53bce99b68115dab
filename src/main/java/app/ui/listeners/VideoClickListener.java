package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;
import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

public class VideoClickListener implements View.OnClickListener {
    public final VideosInFolder.VideoAdapter adapter;
    public final int position;

    public VideoClickListener(VideosInFolder.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // In selection mode a click toggles the item's selection instead of playing it
        if (adapter.activity.inSelectionMode) {
            adapter.activity.toggleSelection(position);
            adapter.notifyDataSetChanged();
            return;
        }
        // The position passed on is the index into filteredVideos, and the path and pathList come
        // from that same list.
        Intent open_video = new Intent(adapter.activity, video_play_Main_Activity.class);
        open_video.putExtra("path", adapter.activity.filteredVideos.get(position).filePath);
        open_video.putExtra("position", position);
        open_video.putExtra("pathList",adapter.activity.filteredVideos);
        adapter.activity.startActivity(open_video);
    }
}
