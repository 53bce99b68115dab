/*
 * Long-press handler for a video row that enters multi-select mode and selects the row. On the
 * first long press it vibrates, sets inSelectionMode and starts the action mode. On every long
 * press it shows or hides the delete action for the pressed file and toggles the row. Any
 * exception is printed and swallowed, and the press is consumed whatever happens.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;

public class VideosLongClickListener implements View.OnLongClickListener {

    public final VideosInFolder.VideoAdapter adapter;
    public final int position;

    public VideosLongClickListener(VideosInFolder.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public boolean onLongClick(View view) {
        try {
            if (!adapter.activity.inSelectionMode) {

                // A 100 ms buzz marks entering selection mode; it is skipped when no vibrator
                // service is returned.
                Vibrator vibrator = (Vibrator) adapter.activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(100);
                }
                adapter.activity.inSelectionMode = true;
                // Avoids starting a second action mode while one is still recorded on the
                // activity.
                if (adapter.activity.actionMode == null) {
                    adapter.activity.startActionMode(adapter.activity.actionModeCallback);
                }
            }
            // Delete is only offered for files on internal storage
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // A path such as "/storage/emulated/0/Movies/a.mp4" keeps delete visible, while
                // "/storage/sdcard1/a.mp4" hides it.
                if (!adapter.activity.filteredVideos.get(position).filePath.contains("/storage/emulated/")) {
                    // The delete item follows the most recently long-pressed row, not the whole
                    // selection.
                    adapter.activity.menuItem = adapter.activity.multiSelectMenu.findItem(R.id.action_delete);
                    adapter.activity.menuItem.setVisible(false);
                } else {
                    adapter.activity.menuItem = adapter.activity.multiSelectMenu.findItem(R.id.action_delete);
                    adapter.activity.menuItem.setVisible(true);
                }
            } else {
                // Below KitKat the path is not checked and delete always stays visible.
                adapter.activity.menuItem = adapter.activity.multiSelectMenu.findItem(R.id.action_delete);
                adapter.activity.menuItem.setVisible(true);
            }
            // Toggling comes after entering the mode, so the first long press selects the row; a
            // long press on an already selected row deselects it.
            adapter.activity.toggleSelection(position);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A failure at any step skips the remaining steps, including the toggle.
            e.printStackTrace();
        }
        // Returning true consumes the long press, so no click is delivered afterwards.
        return true;
    }
}
