package app.library.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
    public Activity activity;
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Log.e("kkk...",".....i....cc........."+i);
        Log.e("kkk...",".....this.arrayList.get(i).getAlbumType()............"+this.albums.get(i).type);
        // Rows with any type other than 0 or 1 are left unbound.
        if (this.albums.get(i).type == 1) {

            Log.e("kkk..","...........this.arrayList.get(i).getAlbumName().................1........."+this.albums.get(i).albumName);
            AlbumHeaderViewHolder albumHeaderViewHolder = (AlbumHeaderViewHolder) holder;
            TextView textView = albumHeaderViewHolder.itemView.findViewById(R.id.headerAlbum);
            textView.setVisibility(View.VISIBLE);
            textView.setText(this.albums.get(i).albumName);
        } else if (this.albums.get(i).type == 0) {
            Log.e("kkk..","...........this.arrayList.get(i).getAlbumName().................0........."+this.albums.get(i).albumName);
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            // Album art comes from the media store's album-art URI for albumId. The placeholder
            // shows until the image loads, or stays if there is none.
            Glide.with(this.activity).load(Uri.parse("content://media/external/audio/albumart/" + this.albums.get(i).albumId)).apply(new RequestOptions().placeholder(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).into((ImageView) albumViewHolder.itemView.findViewById(R.id.thumbImage));
            ((TextView) albumViewHolder.itemView.findViewById(R.id.albumNameTxt)).setText(this.albums.get(i).albumName);
            ((TextView) albumViewHolder.itemView.findViewById(R.id.albumArtistTxt)).setText(this.albums.get(i).artist);
            ((LinearLayout) albumViewHolder.itemView.findViewById(R.id.albumLayout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read at index i when tapped, so the extras come from whatever
                    // item sits there at that moment.
                    AlbumAdapter.this.activity.startActivity(new Intent(AlbumAdapter.this.activity, Album_Song_Activity.class).putExtra("AlbumIdTag", AlbumAdapter.this.albums.get(i).albumId).putExtra("AlbumNameTag", AlbumAdapter.this.albums.get(i).albumName).putExtra("AlbumArtistTag", AlbumAdapter.this.albums.get(i).artist));
                }
            });
        }
    }

    @Override
    public String getSectionTitle(int i) {
        Log.e("kkkk....","............headerAlbum..................."+this.albums.get(i).albumName.substring(0, 1));
        return this.albums.get(i).albumName.substring(0, 1);
    }

    @Override
    public int getItemViewType(int i) {
        Log.e("kkk...","........this.arrayList.get(i).getAlbumType()........"+ this.albums.get(i).type);
        return this.albums.get(i).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 inflates the album row and type 1 the header, both without a parent. Any other
        // type falls through to the album row inflated against the parent.
        if (i == 0) {
            Log.e("kkk...","............i......0..: "+i);
            return new AlbumViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_albums, (ViewGroup) null));
        }
        if (i == 1) {
            Log.e("kkk...","............i..ff....1..: "+i);
            return new AlbumHeaderViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_album_header, (ViewGroup) null));
        }
        Log.e("kkk...","............i......1..: "+i);
        return new AlbumViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_albums, viewGroup, false));
    }
}
