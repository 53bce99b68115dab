/*
 * Supplies a RecyclerView with one row per playlist string, inflating item_myplay_list for each
 * holder. Binding is deferred to a PlaylistBindRunnable that is given the adapter, the holder and
 * the position. The public fields here are shared state: PlaylistRenameClickListener reads and
 * rewrites the playlists entries directly. It treats each entry as comma-separated, with the name
 * before the first comma.
 */
package app.library.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter {
    public RelativeLayout itemLayout;
    public Activity activity;
    public ArrayList<String> playlists;
    public TextView nameText;
    public TextView countText;

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public PlaylistViewHolder(View view) {
            super(view);
        }
    }

    public int getItemCount() {
        // The row count comes straight from the shared list, so any code that changes playlists
        // must notify the adapter afterwards.
        return this.playlists.size();
    }

    public PlaylistAdapter(Activity activity, ArrayList<String> playlists) {
        this.activity = activity;
        this.playlists = playlists;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binding runs later in a Runnable posted to this thread's Handler, with position fixed
        // at bind time.
        new Handler().post(new PlaylistBindRunnable(this, (PlaylistViewHolder) viewHolder, position));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the layout parameters of the XML root are not applied at
        // inflation time.
        return new PlaylistViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_myplay_list, null));
    }
}
