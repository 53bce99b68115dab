/*
 * Binds one flat SongItem list to a RecyclerView that mixes section headers with album rows. Each
 * item's type goes through getItemViewType to onCreateViewHolder, which picks the holder;
 * onBindViewHolder then branches on the same field. Album rows load cover art by album id through
 * Glide and open the album's song screen on tap, with id, name and artist as extras.
 * getSectionTitle supplies the fast-scroll bubble text.
 */
package app.library.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Album_Song_Activity;

import app.media.model.SongItem;

import java.util.ArrayList;

/**
 * Shows albums and header rows from one list. type selects the row kind: 1 is a header, 0 is
 * an album.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionTitleProvider {
    /**
     * Used to inflate rows, to scope Glide loads and to start the song screen.
     */
    public Activity activity;
    /**
     * Held by reference from the caller; headers and albums are interleaved here, so every
     * position indexes both kinds.
     */
    public ArrayList<SongItem> albums;

    public class AlbumHeaderViewHolder extends RecyclerView.ViewHolder {
        public AlbumHeaderViewHolder(View view) {
            super(view);
        }
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public AlbumViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 创建构造方法
     */
    public AlbumAdapter(Activity activity, ArrayList<SongItem> albums) {
        this.activity = activity;
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.e("kkk...",".....i....cc........."+position);
        Log.e("kkk...",".....this.arrayList.get(i).getAlbumType()............"+this.albums.get(position).type);
        // Rows with any type other than 0 or 1 are left unbound.
        if (this.albums.get(position).type == 1) {

            Log.e("kkk..","...........this.arrayList.get(i).getAlbumName().................1........."+this.albums.get(position).albumName);
            // The cast holds because getItemViewType returned 1 for this position, which
            // onCreateViewHolder turned into a header holder.
            AlbumHeaderViewHolder albumHeaderViewHolder = (AlbumHeaderViewHolder) holder;
            TextView textView = albumHeaderViewHolder.itemView.findViewById(R.id.headerAlbum);
            textView.setVisibility(View.VISIBLE);
            textView.setText(this.albums.get(position).albumName);
        } else if (this.albums.get(position).type == 0) {
            Log.e("kkk..","...........this.arrayList.get(i).getAlbumName().................0........."+this.albums.get(position).albumName);
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            Glide.with(this.activity).load(Uri.parse("content://media/external/audio/albumart/" + this.albums.get(position).albumId)).apply(new RequestOptions().placeholder(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).into((ImageView) albumViewHolder.itemView.findViewById(R.id.thumbImage));
            ((TextView) albumViewHolder.itemView.findViewById(R.id.albumNameTxt)).setText(this.albums.get(position).albumName);
            ((TextView) albumViewHolder.itemView.findViewById(R.id.albumArtistTxt)).setText(this.albums.get(position).artist);
            // A new listener is set on every bind, replacing the one from the position this view
            // showed before.
            albumViewHolder.itemView.findViewById(R.id.albumLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read at this position when tapped, so the extras come from whatever
                    // item sits there at that moment.
                    AlbumAdapter.this.activity.startActivity(new Intent(AlbumAdapter.this.activity, Album_Song_Activity.class).putExtra("AlbumIdTag", AlbumAdapter.this.albums.get(position).albumId).putExtra("AlbumNameTag", AlbumAdapter.this.albums.get(position).albumName).putExtra("AlbumArtistTag", AlbumAdapter.this.albums.get(position).artist));
                }
            });
        }
    }

    @Override
    public String getSectionTitle(int position) {
        Log.e("kkkk....","............headerAlbum..................."+this.albums.get(position).albumName.substring(0, 1));
        // Every position the fast scroller asks about, headers included, needs a non-empty
        // albumName; for example, "Abbey Road" gives "A".
        return this.albums.get(position).albumName.substring(0, 1);
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("kkk...","........this.arrayList.get(i).getAlbumType()........"+ this.albums.get(position).type);
        // The type is returned unchanged, so any value other than 0 or 1 falls through to the last
        // branch of onCreateViewHolder and gets an album holder.
        return this.albums.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            Log.e("kkk...","............i......0..: "+viewType);
            // With a null parent the inflated root gets no params from the RecyclerView, so the
            // layout_* attributes on the XML root are not applied; the header branch below does
            // the same.
            return new AlbumViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_albums, null));
        }
        if (viewType == 1) {
            Log.e("kkk...","............i..ff....1..: "+viewType);
            return new AlbumHeaderViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_album_header, null));
        }
        Log.e("kkk...","............i......1..: "+viewType);
        // Only this fallback inflates against the parent without attaching, so the layout keeps
        // its own width and height params.
        return new AlbumViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_albums, viewGroup, false));
    }
}
