/*
 * Closes a bottom sheet and opens a dialog for naming a new playlist, prefilled from the size of
 * the list given to the constructor. Confirming with a non-blank, free name creates the playlist
 * and copies every selected song of the activity into it. It then clears all selections, posts a
 * message to SongsFragment.selectionHandler and sets LibraryFragment.needsRefresh. A blank or
 * taken name only shows a toast and leaves the dialog open.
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
import com.galrito.mxplayer.fullhdvideoplayer.activity.MusicListActivity;

import java.util.ArrayList;

public class CreatePlaylistListener implements View.OnClickListener {
    private final MusicListActivity activity;
    private final ArrayList songs;
    private final BottomSheetDialog dialog;

    public CreatePlaylistListener(MusicListActivity activity, BottomSheetDialog dialog, ArrayList songs) {
        this.activity = activity;
        this.dialog = dialog;
        this.songs = songs;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        final Dialog createDialog = new Dialog(activity);
        createDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        createDialog.setContentView(R.layout.dialog_create_playlist);

        final EditText text = createDialog.findViewById(R.id.myListEditTxt);
        // With three entries in the constructor's list, the field reads "My song list 4", and the
        // cursor sits after the text so typing extends it.
        text.setText("My song list " + (songs.size() + 1));
        text.setSelection(text.length());

        TextView cancelButton = createDialog.findViewById(R.id.createCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createDialog.dismiss();

            }
        });

        TextView confirmButton = createDialog.findViewById(R.id.createConfirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // The blank test trims, but the name handed to the free-name check and to
                // addFavorite is the untrimmed text.
                if (text.getText().toString().trim().length() <= 0){
                    Toast.makeText(activity, "Enter name", Toast.LENGTH_SHORT).show();
                } else if (new PlaylistDatabase(activity).isPlaylistNameFree(text.getText().toString())) {
                    createDialog.dismiss();

                    // The playlist itself is recorded as an entry under the new name, with empty
                    // title, path, artist and album and albumId 0, before any song is added.
                    new PlaylistDatabase(activity).addFavorite("",
                            "", "", "",0, text.getText().toString());

                    // Songs come from activity.songs, not from the list passed to the constructor.
                    // Each selected one is written through activity.database with the typed name
                    // as its list name.
                    for (int k =0;k<activity.songs.size();k++){
                        if (activity.songs.get(k).selected){
                            activity.database.addFavorite(activity.songs.get(k).title,
                                    activity.songs.get(k).path, activity.songs.get(k).artist,
                                    activity.songs.get(k).album, activity.songs.get(k).albumId,
                                    text.getText().toString());
                        }
                    }
                    for (int j =0;j<activity.songs.size();j++){
                        activity.songs.get(j).selected =false;
                    }
                    Snackbar.make(activity.deleteButton, "Added Successfully", Snackbar.LENGTH_SHORT).show();
                    for (int j =0;j<activity.songs.size();j++){
                        activity.songs.get(j).selected =false;
                    }
                    Message msg = new Message();
                    msg.arg1 = 100;
                    SongsFragment.selectionHandler.sendMessage(msg);

                    LibraryFragment.needsRefresh = true;
                } else {
                    Toast.makeText(activity, "Already exits in my list", Toast.LENGTH_SHORT).show();
                }
            }
        });

        createDialog.show();
    }
}
