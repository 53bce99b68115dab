/*
 * Tap handler for a video row inside a folder. In selection mode it toggles that row and redraws
 * the list. Otherwise it starts video_play_Main_Activity on the tapped video, with the filtered
 * list as the play list.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;
import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

public class VideosItemClickListener implements View.OnClickListener {

    public final VideosInFolder.VideoAdapter adapter;
    public final int position;

    public VideosItemClickListener(VideosInFolder.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (adapter.activity.inSelectionMode) {
            adapter.activity.toggleSelection(position);
            // Rebinds every visible row so the toggled selection mark appears.
            adapter.notifyDataSetChanged();
        } else {
            // playList, pathList, path and position all come from filteredVideos, the list shown.
            video_play_Main_Activity.playList = adapter.activity.filteredVideos;
            final Intent intent = new Intent(adapter.activity, video_play_Main_Activity.class);
            intent.putExtra("path", adapter.activity.filteredVideos.get(position).filePath);
            // The position indexes filteredVideos, so it also picks the starting entry in
            // pathList: tapping the third shown row sends 2, together with that entry's filePath.
            intent.putExtra("position", position);
            intent.putExtra("pathList", adapter.activity.filteredVideos);
            adapter.activity.startActivity(intent);
        }
    }
}
