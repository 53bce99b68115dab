package app.video.menu;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.R;

/**
 * Long press on a video cell of the grid layout, behaving the same as MediaLongClickListener on a
 * list row. The first press vibrates, sets multiSelect and starts an action mode if none exists.
 */
public class MediaGridLongClickListener implements View.OnLongClickListener {

    public final AllVideoFragment.VideoAdapter owner;
    public final int position;

    public MediaGridLongClickListener(AllVideoFragment.VideoAdapter adapter, int position) {
        this.owner=adapter;
        this.position=position;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            if (!this.owner.fragment.multiSelect) {
                Vibrator vibrator = (Vibrator) this.owner.fragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(100L);
                }
                this.owner.fragment.multiSelect = true;
                if (AllVideoFragment.actionMode == null) {
                    this.owner.fragment.getActivity().startActionMode(this.owner.fragment.actionCallback);
                }
            }
            // Delete visibility follows the pressed row. It is shown below API 19 or under
            // /storage/emulated/, otherwise hidden.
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
            // Any failure, such as actionMenu not being set yet, is logged and the long press is
            // still consumed.
            e.printStackTrace();
            return true;
        }
    }
}
