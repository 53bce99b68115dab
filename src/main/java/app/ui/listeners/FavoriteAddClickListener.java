/*
 * Adds each selected song in the shared play queue to the list named "favorite" through
 * activity.songDatabase. It then clears all selections, takes Music_Activit out of selection mode
 * and notifies SongsFragment and LibraryFragment. There is no name prompt, and the bottom sheet is
 * dismissed last, after every update.
 */
package app.ui.listeners;

import android.os.Message;
import android.view.View;

import app.video.menu.LibraryFragment;
import app.video.menu.SongsFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

public class FavoriteAddClickListener implements View.OnClickListener {

    public final Music_Activit activity;
    public final BottomSheetDialog dialog;

    public FavoriteAddClickListener(Music_Activit activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < MusicMyNotificationService.playQueue.size(); i++) {
            if (MusicMyNotificationService.playQueue.get(i).selected) {
                // This is the same addFavorite call that user playlists use; here the list name is
                // fixed as "favorite".
                activity.songDatabase.addFavorite(
                        MusicMyNotificationService.playQueue.get(i).title,
                        MusicMyNotificationService.playQueue.get(i).path,
                        MusicMyNotificationService.playQueue.get(i).artist,
                        MusicMyNotificationService.playQueue.get(i).album,
                        MusicMyNotificationService.playQueue.get(i).albumId,
                        "favorite");
            }
        }

        for (int i = 0; i < MusicMyNotificationService.playQueue.size(); i++) {
            MusicMyNotificationService.playQueue.get(i).selected = false;
        }

        // The Snackbar is anchored on deleteSongButton and shown before the selection bar is
        // hidden.
        Snackbar.make(activity.deleteSongButton, "Added Successfully", Snackbar.LENGTH_SHORT).show();

        activity.allButton.setVisibility(View.GONE);
        activity.cancelButton.setVisibility(View.GONE);
        activity.bottomSelectionLayout.setVisibility(View.GONE);
        activity.rightIconLayout.setVisibility(View.VISIBLE);
        activity.isSelectionMode = false;
        activity.deleteSongButton.setText("Delete (0)");
        activity.allButton.setText("All");

        for (int i = 0; i < MusicMyNotificationService.playQueue.size(); i++) {
            MusicMyNotificationService.playQueue.get(i).selected = false;
        }

        // Sends the same arg1 100 message and needsRefresh flag that the playlist-creation path
        // uses.
        Message message = new Message();
        message.arg1 = 100;
        SongsFragment.selectionHandler.sendMessage(message);
        LibraryFragment.needsRefresh = true;

        // The sheet closes only after the database writes and the UI reset above.
        dialog.dismiss();
    }
}
