/*
 * Handles a long press on a video row in VideosInFolder. It enters multi-select mode, sets whether
 * the delete action is visible from the pressed item's path, and toggles that item's selection.
 * All state lives on adapter.activity: inSelectionMode, actionMode, multiSelectMenu, menuItem and
 * filteredVideos.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;

public class VideoLongClickListener implements View.OnLongClickListener {
    public final VideosInFolder.VideoAdapter adapter;

    public final int position;
    public VideoLongClickListener(VideosInFolder.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        try {
            // The vibration and the action mode start only when selection mode is first entered.
            // The actionMode check keeps a second action mode from starting.
            if (!adapter.activity.inSelectionMode) {
                Vibrator v = (Vibrator) adapter.activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(100);
                }
                adapter.activity.inSelectionMode = true;
                if (adapter.activity.actionMode == null) {
                    adapter.activity.startActionMode(adapter.activity.actionModeCallback);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat and later, a path such as /storage/emulated/0/Movies/a.mp4 shows
                // delete, while a path on any other volume hides it. Each long press sets this
                // again from the pressed item.
                if (adapter.activity.filteredVideos.get(position).filePath.contains("/storage/emulated/")) {
                    adapter.activity.menuItem = adapter.activity.multiSelectMenu.findItem(R.id.action_delete);
                    adapter.activity.menuItem.setVisible(true);
                } else {
                    adapter.activity.menuItem = adapter.activity.multiSelectMenu.findItem(R.id.action_delete);
                    adapter.activity.menuItem.setVisible(false);
                }
            } else {
                adapter.activity.menuItem = adapter.activity.multiSelectMenu.findItem(R.id.action_delete);
                adapter.activity.menuItem.setVisible(true);
            }

            adapter.activity.toggleSelection(position);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception in these steps is printed, and true is still returned, so the press
            // counts as handled and no click follows.
            e.printStackTrace();
        }
        return true;
    }
}
