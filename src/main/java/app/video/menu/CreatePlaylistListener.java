/*
 * Handles the confirm button of the create-playlist dialog. A non-blank name closes the dialog,
 * then opens AddPlaylistActivity with the name under "SonglistHeader" if PlaylistDatabase reports
 * the name free, or shows a toast if it is taken. A blank name leaves the dialog open and shows an
 * "Enter name" toast.
 */
package app.video.menu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galrito.mxplayer.fullhdvideoplayer.activity.AddPlaylistActivity;

import app.playlist.storage.PlaylistDatabase;

public class CreatePlaylistListener implements View.OnClickListener {

    public final EditText nameInput;
    public final LibraryFragment fragment;
    public final Dialog dialog;

    public CreatePlaylistListener(LibraryFragment fragment, EditText nameInput, Dialog dialog) {
        this.fragment = fragment;
        this.nameInput=nameInput;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        // Blankness is tested on the trimmed text, but the untrimmed text is what gets checked and
        // passed on, so "  Mix " keeps its spaces.
        if (this.nameInput.getText().toString().trim().length() > 0) {
			// The dialog closes before the name check, so a taken name also closes it.
			dialog.dismiss();
            if (new PlaylistDatabase(this.fragment.activity).isPlaylistNameFree(this.nameInput.getText().toString())) {
                fragment.startActivity(new Intent(fragment.activity, AddPlaylistActivity.class).putExtra("SonglistHeader", this.nameInput.getText().toString()));
                return;
            }
            Toast.makeText(fragment.activity, "Already exits in my list", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(fragment.activity, "Enter name", Toast.LENGTH_SHORT).show();
    }
}
