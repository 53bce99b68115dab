/*
 * Starts or extends multi-select in AllVideoFragment's video list on a long press. It sets the
 * fragment's multiSelect flag, starts the action mode with the fragment's actionCallback when
 * AllVideoFragment.actionMode is null, and sets the delete item's visibility from the pressed
 * video's path. It then toggles the pressed position and redraws the whole adapter.
 */
package app.video.menu;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.R;

/**
 * Long press on a video row or grid cell. The first press enters multi-select, and every press
 * toggles this row.
 */
public class MediaLongClickListener implements View.OnLongClickListener {

    public final AllVideoFragment.VideoAdapter owner;

    public final int position;

    public MediaLongClickListener(AllVideoFragment.VideoAdapter adapter, int position) {
        this.owner = adapter;

        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            if (!this.owner.fragment.multiSelect) {
                // The vibration happens only on the press that enters multi-select, and is skipped
                // when no vibrator service is returned.
                Vibrator vibrator = (Vibrator) this.owner.fragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(100L);
                }
                this.owner.fragment.multiSelect = true;
                if (AllVideoFragment.actionMode == null) {
                    this.owner.fragment.getActivity().startActionMode(this.owner.fragment.actionCallback);
                }
            }
            // Checked again on each press, so the last pressed video decides: below KitKat delete
            // is always shown, and otherwise only for paths containing "/storage/emulated/".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || this.owner.fragment.displayList.get(this.position).filePath.contains("/storage/emulated/")) {
                this.owner.fragment.deleteMenuItem = this.owner.fragment.actionMenu.findItem(R.id.action_delete);
                this.owner.fragment.deleteMenuItem.setVisible(true);
            } else {
                this.owner.fragment.deleteMenuItem = this.owner.fragment.actionMenu.findItem(R.id.action_delete);
                this.owner.fragment.deleteMenuItem.setVisible(false);
            }
            this.owner.fragment.toggleSelection(this.position);
            this.owner.notifyDataSetChanged();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
