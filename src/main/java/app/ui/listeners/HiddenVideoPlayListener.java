package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.HiddenVideoActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

/**
 * Plays the tapped hidden video.
 */
public class HiddenVideoPlayListener implements View.OnClickListener{
    public final HiddenVideoActivity.VideoAdapter adapter;
    public final int position;

    public HiddenVideoPlayListener(HiddenVideoActivity.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list is handed over twice: statically as playList and as the "pathList" extra. The
        // item's filePath is sent as "path". position must index adapter.items.
        video_play_Main_Activity.playList = adapter.items;
        Intent intent = new Intent(adapter.activity, video_play_Main_Activity.class);
        intent.putExtra("path", adapter.items.get(position).filePath);
        intent.putExtra("position", position);
        intent.putExtra("pathList", adapter.items);
        adapter.activity.startActivity(intent);
    }
}
