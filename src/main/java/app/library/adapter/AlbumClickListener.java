package app.library.adapter;

import android.content.Intent;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Album_Song_Activity;

/**
 * Opens the song list for the album at the captured position. The list is read at tap time, so the
 * position must still be in range.
 */
public class AlbumClickListener implements View.OnClickListener {
    public final ArtistAlbumAdapter adapter;
    public final int position;

    public AlbumClickListener(ArtistAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.startActivity(new Intent(adapter.activity, Album_Song_Activity.class).putExtra("AlbumIdTag", adapter.albums.get(this.position).albumId).putExtra("AlbumNameTag", adapter.albums.get(this.position).albumName).putExtra("AlbumArtistTag", adapter.albums.get(this.position).artistName));
    }
}
