/*
 * Binds artist entries from a SongItem list to a RecyclerView with fast-scroll section titles.
 * Each type-0 row shows album art looked up by the artist's album id, the artist name and a line
 * with song and album counts. A tap opens the artist screen with the id, the name and both counts
 * as extras. getItemViewType reports each item's type, but onCreateViewHolder does not branch on
 * it, so every position gets an ArtistViewHolder.
 */
package app.library.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.ArtistActivity;

import app.media.model.SongItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Shows one row per artist. Only items with type 0 are bound.
 */
public class ArtistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionTitleProvider {
    public Activity activity;
    /**
     * Read by position in every method and held by reference from the caller, so any change to it
     * needs a matching notify call on this adapter.
     */
    public ArrayList<SongItem> artists;

    public class ArtistViewHolder extends RecyclerView.ViewHolder {
        public ArtistViewHolder(View view) {
            super(view);
        }
    }

    public ArtistAdapter(Activity activity, ArrayList<SongItem> artists) {
        this.activity = activity;
        this.artists = artists;
    }

    @Override
    public int getItemCount() {
        return this.artists.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

        // Rows with any other type keep whatever the reused view last showed.
        if (this.artists.get(position).type == 0) {

            ArtistViewHolder artistViewHolder = (ArtistViewHolder) holder;
            CircleImageView imageView = artistViewHolder.itemView.findViewById(R.id.thumbImage);
            RelativeLayout relativeLayout = artistViewHolder.itemView.findViewById(R.id.artistsLayout);
            TextView textView = artistViewHolder.itemView.findViewById(R.id.artistsNameTxt);
            TextView textView2 = artistViewHolder.itemView.findViewById(R.id.artistsSongTotTxt);
            // The image is the album art for artistAlbumId, the same id that is later sent as
            // ArtistIdTag.
            Glide.with(this.activity).load(Uri.parse("content://media/external/audio/albumart/" + this.artists.get(position).artistAlbumId)).apply(new RequestOptions().placeholder(R.drawable.ic_default_image).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
            textView.setText(this.artists.get(position).artistName);
            // The singular is used only when the count string is exactly "1". For example,
            // songCount "1" and albumCount "3" give "1 Song, 3 Albums".
            String songLabel = this.artists.get(position).songCount.equals("1") ? " Song" : " Songs";
            String albumLabel = this.artists.get(position).albumCount.equals("1") ? " Album" : " Albums";
            textView2.setText(this.artists.get(position).songCount + songLabel + ", " + this.artists.get(position).albumCount + albumLabel);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both counts are passed as the strings held in the item, without parsing.
                    ArtistAdapter.this.activity.startActivity(new Intent(ArtistAdapter.this.activity, ArtistActivity.class).putExtra("ArtistIdTag", ArtistAdapter.this.artists.get(position).artistAlbumId).putExtra("ArtistNameTag", ArtistAdapter.this.artists.get(position).artistName).putExtra("ArtistSongSizeTag", ArtistAdapter.this.artists.get(position).songCount).putExtra("ArtistAlbumSizeTag", ArtistAdapter.this.artists.get(position).albumCount));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the layout_* attributes on the root of item_artists are not applied.
        return new ArtistViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_artists, null));
    }

    @Override
    public String getSectionTitle(int position) {
        // An empty or null artistName, or an out-of-range position, throws inside the try, and the
        // title falls back to ""; "Adele" gives "A".
        try {
            return this.artists.get(position).artistName.substring(0, 1);
        }
        catch (Exception e){
            return "";
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Even though every holder is the same kind, the value still keeps the recycle pools apart
        // by type.
        return this.artists.get(position).type;
    }
}
