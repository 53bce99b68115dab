/*
 * Handles a tap on a video row: in multi-select it toggles that row and redraws the list;
 * otherwise it starts video_play_Main_Activity on the tapped video.
 */
package app.video.menu;

import android.content.Intent;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.video_play_Main_Activity;

public class VideoClickListener implements View.OnClickListener {
    public final AllVideoFragment.VideoAdapter owner;
    public final int position;

    public VideoClickListener(AllVideoFragment.VideoAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.fragment.multiSelect) {
            this.owner.fragment.toggleSelection(this.position);
            this.owner.notifyDataSetChanged();
            return;
        }
        // The player gets the list twice, as the static playList and as the "pathList" extra, with
        // the tapped index under "position". position must index displayList as it stands at click
        // time, or the wrong video or an out-of-range error results.
        video_play_Main_Activity.playList = this.owner.fragment.displayList;
        Intent intent = new Intent(this.owner.fragment.getActivity(), video_play_Main_Activity.class);
        intent.putExtra("path", this.owner.fragment.displayList.get(this.position).filePath);
        intent.putExtra("position", this.position);
        intent.putExtra("pathList", this.owner.fragment.displayList);
        this.owner.fragment.getActivity().startActivity(intent);
    }
}
