/*
 * Handles the create-playlist option of Music_Activit's bottom sheet. It swaps the sheet for a
 * name dialog and, on confirm, writes a new playlist and copies each selected song into it. The
 * shared MusicMyNotificationService.playQueue holds both the songs and their selected flags, so
 * selections are read from it and then cleared. The listener then resets the activity's selection
 * bar and signals SongsFragment and LibraryFragment. songList is read only to number the suggested
 * name.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.playlist.storage.PlaylistDatabase;
import app.video.menu.LibraryFragment;
import app.video.menu.SongsFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

import java.util.ArrayList;

public class CreatePlaylistClickListener implements View.OnClickListener {

    public final Music_Activit activity;
    public final BottomSheetDialog dialog;
    /**
     * Raw list; only its size is used, to build the default playlist name.
     */
    public final ArrayList songList;

    public CreatePlaylistClickListener(Music_Activit activity, BottomSheetDialog dialog, ArrayList songList) {
        this.activity = activity;
        this.dialog = dialog;
        this.songList = songList;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Dialog createDialog = new Dialog(activity);
        createDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        createDialog.setContentView(R.layout.dialog_create_playlist);

        EditText text = createDialog.findViewById(R.id.myListEditTxt);
        // The suggested name counts one past the existing entries: with 3 entries it reads "My
        // song list 4". The cursor is placed at its end.
        text.setText("My song list " + (songList.size() + 1));
        text.setSelection(text.length());

        TextView textView = createDialog.findViewById(R.id.createCancel);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog.dismiss();
            }
        });

        TextView create = createDialog.findViewById(R.id.createConfirm);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only names get the "Enter name" toast. The untrimmed text is
                // what gets checked and stored, so leading or trailing spaces stay part of the
                // name.
                if (text.getText().toString().trim().length() > 0) {
                    // The uniqueness check uses a fresh PlaylistDatabase. A taken name shows a
                    // toast and leaves the dialog open for editing.
                    boolean status = new PlaylistDatabase(activity).isPlaylistNameFree(text.getText().toString());
                    if (status) {
                        createDialog.dismiss();

                        // Writes a row carrying only the playlist name, with empty title, path,
                        // artist and album and id 0. This runs even when no song is selected.
                        new PlaylistDatabase(activity).addFavorite("", "", "",
                                "", 0, text.getText().toString());

                        // Songs go to activity.songDatabase tagged with the new name: one
                        // addFavorite per selected queue entry, in queue order.
                        for (int i = 0; i < MusicMyNotificationService.playQueue.size(); i++) {
                            if (MusicMyNotificationService.playQueue.get(i).selected) {
                                activity.songDatabase.addFavorite(
                                        MusicMyNotificationService.playQueue.get(i).title,
                                        MusicMyNotificationService.playQueue.get(i).path,
                                        MusicMyNotificationService.playQueue.get(i).artist,
                                        MusicMyNotificationService.playQueue.get(i).album,
                                        MusicMyNotificationService.playQueue.get(i).albumId,
                                        text.getText().toString());
                            }
                        }

                        // Clears every selection flag, so the next selection mode starts empty.
                        for (int i = 0; i < MusicMyNotificationService.playQueue.size(); i++) {
                            MusicMyNotificationService.playQueue.get(i).selected = false;
                        }

                        Snackbar.make(activity.deleteSongButton, "Added Successfully", Snackbar.LENGTH_SHORT).show();
                        activity.allButton.setVisibility(View.GONE);
                        activity.cancelButton.setVisibility(View.GONE);
                        activity.bottomSelectionLayout.setVisibility(View.GONE);
                        activity.rightIconLayout.setVisibility(View.VISIBLE);
                        activity.isSelectionMode = false;
                        // Puts the button labels back to their zero-selection text.
                        activity.deleteSongButton.setText("Delete (0)");
                        activity.allButton.setText("All");

                        for (int i = 0; i < MusicMyNotificationService.playQueue.size(); i++) {
                            MusicMyNotificationService.playQueue.get(i).selected = false;
                        }

                        // Sends a message with arg1 100 to SongsFragment's static handler, and
                        // sets LibraryFragment.needsRefresh to mark the library view stale.
                        Message message = new Message();
                        message.arg1 = 100;
                        SongsFragment.selectionHandler.sendMessage(message);
                        LibraryFragment.needsRefresh = true;

                    } else {
                        Toast.makeText(activity, "Already exits in my list", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Enter name", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The dialog is shown only after both of its buttons have been wired.
        createDialog.show();
    }
}
