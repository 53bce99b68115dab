/*
 * Opens the song list screen for a tapped folder, passing the path's last segment as the header,
 * the full path, and a "Folder" marker extra.
 */
package app.library.adapter;

import android.content.Intent;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.activity.MusicListActivity;

import java.io.File;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final int position;

    public FolderClickListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // For "/sdcard/Music,7" this sends the header "Music" and the path "/sdcard/Music".
        adapter.activity.startActivity(new Intent(adapter.activity, MusicListActivity.class).putExtra("SonglistHeader", new File(adapter.folders.get(this.position).split(",")[0]).getName()).putExtra("FolderPath", adapter.folders.get(this.position).split(",")[0]).putExtra("Folder", "Folder"));
    }
}
