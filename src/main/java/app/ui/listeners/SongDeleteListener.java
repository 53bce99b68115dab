/*
 * Deletes the song currently open in the player after the user confirms. The confirm dialog is
 * dismissed first. If the file is removed from storage, it also deletes the song's media store
 * entry and its playlist and favorite rows, and messages SongsFragment with the path. It then sets
 * refresh flags for several library screens, drops the song from the play queue and loads the song
 * now at the current index.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import app.playlist.storage.DurationFormat;
import app.playlist.storage.PlaylistDatabase;
import app.video.menu.AlbumsFragment;
import app.video.menu.ArtistsFragment;
import app.video.menu.LibraryFragment;
import app.video.menu.SongsFragment;

import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.activity.SongPlayActivity;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

import java.io.File;

public class SongDeleteListener implements View.OnClickListener {
    public final Dialog dialog;
    public final SongPlayActivity activity;

    public SongDeleteListener(final SongPlayActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
        Log.e("kkk...", "........onClick:............... " + activity.songPath);
        final File file = new File(activity.songPath);
        // If the file no longer exists or can't be deleted, nothing is cleaned up and only the
        // failure snackbar shows.
        if (file.exists() && file.delete()) {
            Log.e("kkk...", "........file.exists():..........11..... " + new File(activity.songPath).exists());
            // The media store row is matched on its _data column, which holds the file's absolute
            // path.
            activity.activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{new File(activity.songPath).getAbsolutePath()});
            new PlaylistDatabase(activity.activity).removeFromPlaylist(new File(activity.songPath).toString());
            new PlaylistDatabase(activity.activity).removeFavorite(new File(activity.songPath).toString(), "com.galrito.mxplayer.fullhdvideoplayer");
            Log.e("kkk...", "........onClick:.......if........ " + activity.songPath);
            final Message message = new Message();
            message.arg1 = 100;
            message.obj = activity.songPath;
            // arg1 is 100 and obj is the deleted path, for SongsFragment's handler to act on.
            SongsFragment.songRemovedHandler.sendMessage(message);
            Snackbar.make(activity.deleteButton, "Delete Successfully..!", Snackbar.LENGTH_SHORT).show();
            // Only static flags are set here; none of these screens reloads as part of this click.
            DurationFormat.musicListNeedsRefresh = true;
            LibraryFragment.needsRefresh = true;
            AlbumsFragment.refreshNeeded = true;
            SongsFragment.needsRefresh = true;
            ArtistsFragment.needsRefresh = true;
            // Removes by index currentSongIndex. If that was the last entry, the index wraps to 0 before
            // loadSong; e.g. 5 songs with currentSongIndex 4 leaves 4 songs and currentSongIndex 0.
            MusicMyNotificationService.songList.remove(DurationFormat.currentSongIndex);
            if (MusicMyNotificationService.songList.size() == DurationFormat.currentSongIndex) {
                DurationFormat.currentSongIndex = 0;
            }
            // After the removal, currentSongIndex points at the song that followed the deleted
            // one, or at the first song after a wrap, and loadSong plays that song.
            activity.loadSong();
        } else {
            Snackbar.make(activity.deleteButton, "Delete Failed, Please try again..!", Snackbar.LENGTH_SHORT).show();
        }
    }
}
