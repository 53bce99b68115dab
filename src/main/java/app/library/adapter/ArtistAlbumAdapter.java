/*
 * Lists one artist's albums in a RecyclerView. Each row shows the album art, fetched from the
 * media store by album id, together with the album name and the song count. A tap goes through
 * AlbumClickListener, which reads the same albums list at click time and opens that album's song
 * screen. One holder type and one layout serve every position.
 */
package app.library.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.mxplayer.fullhdvideoplayer.R;

import app.media.model.SongItem;

import java.util.ArrayList;

public class ArtistAlbumAdapter extends RecyclerView.Adapter{
    public Activity activity;
    /**
     * Public so AlbumClickListener can read the entry at click time.
     */
    public ArrayList<SongItem> albums;

    public ArtistAlbumAdapter(Activity activity, ArrayList<SongItem> albums) {
        this.activity = activity;
        this.albums = albums;
    }

    /**
     * 歌手的专辑
     */
    public class ArtistAlbumViewHolder extends RecyclerView.ViewHolder {
        public ArtistAlbumViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 歌手的专辑
        ArtistAlbumViewHolder albumViewHolder = (ArtistAlbumViewHolder) holder;
        // The row layout's artist view ids hold album data here.
        RelativeLayout albumLayout = albumViewHolder.itemView.findViewById(R.id.artistsLayout);
        TextView songCountText = albumViewHolder.itemView.findViewById(R.id.artistsSongTotTxt);

        Glide.with(activity).load(Uri.parse("content://media/external/audio/albumart/" + albums.get(position).albumId)).apply(new RequestOptions().placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into((ImageView) albumViewHolder.itemView.findViewById(R.id.thumbImage));
        ((TextView) albumViewHolder.itemView.findViewById(R.id.artistsNameTxt)).setText(albums.get(position).albumName);
        // songCount is the album's number of songs. The singular is used only for the exact string "1":
        // "1" gives "1 Song" and "12" gives "12 Songs".
        if (albums.get(position).songCount.equals("1")) {
            songCountText.setText(albums.get(position).songCount + " Song");
        } else {
            songCountText.setText(albums.get(position).songCount + " Songs");
        }
        // The listener captures this position; if the list changes without a rebind, a tap reads
        // whatever entry now sits at that index.
        albumLayout.setOnClickListener(new AlbumClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the layout_* attributes on the root of item_artists_album are not
        // applied.
        return new ArtistAlbumViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_artists_album, null));
    }
}
