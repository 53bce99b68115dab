/*
 * Presents a list of SongItem entries in a RecyclerView, one item_songlist row each. It gives the
 * fast-scroll bar a section title made of each title's first character. Binding is deferred to a
 * SongBindRunnable, which reads songs, selectionMode, activity and handler from this adapter and
 * writes its row view fields. selectionMode decides whether tapping a row toggles its selection or
 * starts playback.
 */
package app.library.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import app.media.model.SongItem;

import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter implements SectionTitleProvider {
    public ImageView currentSongIcon;
    public Activity activity;
    public ArrayList<SongItem> songs;
    /**
     * When true, rows show check boxes and a tap toggles selection instead of playing; the value
     * is set at construction.
     */
    public boolean selectionMode;
    /**
     * Receives the selection-count messages that SongBindRunnable sends when a row is tapped in
     * selection mode.
     */
    public Handler handler;
    public TextView songNameText;
    public ImageView checkBox;
    public RelativeLayout songLayout;
    public TextView artistText;

    @Override
    public String getSectionTitle(int position) {
        // First character of the song title at position; an empty name throws
        // StringIndexOutOfBoundsException.
        return this.songs.get(position).title.substring(0, 1);
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        public SongViewHolder(View view) {
            super(view);
        }
    }

    public int getItemCount() {
        return this.songs.size();
    }

    public SongAdapter(Activity activity, ArrayList<SongItem> songs, boolean selectionMode, Handler handler) {
        this.activity = activity;
        this.songs = songs;
        this.selectionMode = selectionMode;
        this.handler = handler;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Posted to a new Handler on the calling thread's looper, so the row is filled after
        // onBindViewHolder returns.
        new Handler().post(new SongBindRunnable(this, (SongViewHolder) viewHolder, position));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SongViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_songlist, null));
    }
}
