/*
 * When clicked, adds the song currently playing in the notification service to the list named
 * "favorite". It then confirms with a snackbar, flags the library for refresh and closes the
 * bottom sheet.
 */
package app.ui.listeners;

import android.view.View;

import app.playlist.storage.DurationFormat;
import app.video.menu.LibraryFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.activity.SongPlayActivity;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

public class FavoriteClickListener implements View.OnClickListener {

    public final SongPlayActivity activity;
    public final BottomSheetDialog dialog;

    public FavoriteClickListener(SongPlayActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // DurationFormat.currentSongIndex is the current song's index in the service's song list;
        // SongItemBinder sets it when a song is picked.
        String title = MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).title;
        String path = MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).path;
        String artist = MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).artist;
        String album = MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).album;
        int albumId = MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).albumId;
        // The last argument is a list name, so favorites are stored the same way
        // PlaylistItemBinder stores songs under a user's playlist name.
        activity.playlistDatabase.addFavorite(title, path, artist, album, albumId, "favorite");
        Snackbar.make(activity.backButton, "Added Successfully", Snackbar.LENGTH_SHORT).show();
        // Only sets the static flag; this listener does not reload the library itself.
        LibraryFragment.needsRefresh = true;
        dialog.dismiss();
    }
}
