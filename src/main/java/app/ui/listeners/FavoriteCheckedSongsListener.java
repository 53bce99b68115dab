/*
 * Adds every song marked selected in the activity's list to the database under the list name
 * "favorite", then clears every selection. It shows a snackbar on the activity's deleteButton,
 * refreshes the list through MusicListActivity.refreshSongList and dismisses the bottom sheet.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MusicListActivity;

public class FavoriteCheckedSongsListener implements View.OnClickListener {
    private final MusicListActivity activity;
    private final BottomSheetDialog dialog;

    public FavoriteCheckedSongsListener(MusicListActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        for (int k =0;k<activity.songs.size();k++){
            if (activity.songs.get(k).selected){
                activity.database.addFavorite(activity.songs.get(k).title,
                        activity.songs.get(k).path, activity.songs.get(k).artist,
                        activity.songs.get(k).album, activity.songs.get(k).albumId,
                        "favorite");
            }
        }
        // Clearing comes after the insert pass; done first, it would leave nothing selected to
        // add.
        for (int j =0;j<activity.songs.size();j++){
            activity.songs.get(j).selected =false;
        }
        Snackbar.make(activity.deleteButton, "Added Successfully", Snackbar.LENGTH_SHORT).show();
        MusicListActivity.refreshSongList(activity);
        dialog.dismiss();
    }
}
