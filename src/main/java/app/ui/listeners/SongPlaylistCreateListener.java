/*
 * Creates a new playlist from the player and adds the song now playing to it. It closes the bottom
 * sheet and opens a dialog with no title, prefilled with a default name one past the size of the
 * given songs list. On confirm it checks that the name is not blank and is free in the database.
 * It then stores a header row with empty fields under that name, followed by one row for the
 * current song under the same name.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import app.playlist.storage.DurationFormat;
import app.playlist.storage.PlaylistDatabase;
import app.video.menu.LibraryFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.SongPlayActivity;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

import java.util.ArrayList;

public class SongPlaylistCreateListener implements View.OnClickListener {
    public final SongPlayActivity activity;
    public final BottomSheetDialog dialog;
    public final ArrayList songs;

    public SongPlaylistCreateListener(final SongPlayActivity activity, final BottomSheetDialog dialog, final ArrayList songs) {
        this.activity = activity;
        this.dialog = dialog;
        this.songs = songs;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
        Dialog createDialog = new Dialog(activity.activity);
        createDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        createDialog.setContentView(R.layout.dialog_create_playlist);
        final EditText text = createDialog.findViewById(R.id.myListEditTxt);
        // For example, with 3 entries in songs the suggested name is "My song list 4".
        text.setText("My song list " + (songs.size() + 1));
        text.setSelection(text.length());
        createDialog.findViewById(R.id.createCancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                createDialog.dismiss();
            }
        });
        createDialog.findViewById(R.id.createConfirm).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only this emptiness check trims the text; the stored name keeps any leading or
                // trailing spaces.
                if (text.getText().toString().trim().length() <= 0) {
                    Toast.makeText(activity.activity, "Enter name", Toast.LENGTH_SHORT).show();
                } else if (new PlaylistDatabase(activity.activity).isPlaylistNameFree(text.getText().toString())) {
                    createDialog.dismiss();
                    // This is the header row: empty title, path, artist and album, with album id
                    // 0. The rename query recognizes a playlist's header by its empty path.
                    activity.playlistDatabase.addFavorite("", "", "", "", 0, text.getText().toString());
                    // The playing song is read from the service list at DurationFormat.currentSongIndex,
                    // which must be a valid index or get throws.
                    activity.playlistDatabase.addFavorite(MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).title, MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).path, MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).artist, MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).album, MusicMyNotificationService.songList.get(DurationFormat.currentSongIndex).albumId, text.getText().toString());
                    Snackbar.make(activity.backButton, "Added Successfully", Snackbar.LENGTH_SHORT).show();
                    // This only flags the library screen for reload; nothing is redrawn here.
                    LibraryFragment.needsRefresh = true;
                } else {
                    Toast.makeText(activity.activity, "Already exits in my list", Toast.LENGTH_SHORT).show();
                }
            }
        });
        createDialog.show();
    }
}
