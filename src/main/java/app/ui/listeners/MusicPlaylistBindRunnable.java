/*
 * Binds one row of the playlist picker and makes tapping it add the selected songs to that
 * playlist. Each run stores the row's views in fields shared on the adapter, shows the name and
 * count parsed from playlistNames, and sets a click handler. That handler saves every selected
 * entry of the static playQueue to songDatabase under the playlist name and clears the selections.
 * It then resets the music screen's selection controls, messages SongsFragment, flags
 * LibraryFragment and dismisses the dialog.
 */
package app.ui.listeners;

import static com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService.playQueue;

import android.os.Message;
import android.view.View;

import app.video.menu.LibraryFragment;
import app.video.menu.SongsFragment;

import com.google.android.material.snackbar.Snackbar;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;

public class MusicPlaylistBindRunnable implements Runnable {

    public final Music_Activit.PlaylistAdapter adapter;
    public final Music_Activit.PlaylistAdapter.PlaylistViewHolder holder;
    public final int position;

    public MusicPlaylistBindRunnable(Music_Activit.PlaylistAdapter adapter, Music_Activit.PlaylistAdapter.PlaylistViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {

        // These adapter fields are overwritten by each row's run and are used straight away below,
        // before any other row replaces them.
        adapter.itemLayout = holder.itemView.findViewById(R.id.MyPlayListClick);
        adapter.titleText = holder.itemView.findViewById(R.id.myPlayListTxt);
        adapter.countText = holder.itemView.findViewById(R.id.totMylistSong);

        // Entries are stored as "name,count"
        String entry = adapter.playlistNames.get(position);
        // An entry with no comma throws on nameAndCount[1]. A name containing a comma is cut at
        // it. Example: "Road,12" shows "Road" and "12 songs".
        String[] nameAndCount = entry.split(",");
        adapter.titleText.setText(nameAndCount[0]);
        adapter.countText.setText(nameAndCount[1] + " songs");

        // The handler reads position from this runnable, so each row adds to its own playlist.
        adapter.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                for (int j = 0; j < playQueue.size(); j++) {
                    if (playQueue.get(j).selected) {
                        // The name is split again at click time, so only the text before the first
                        // comma is used as the playlist key.
                        adapter.activity.songDatabase.addFavorite(playQueue.get(j).title, playQueue.get(j).path, playQueue.get(j).artist, playQueue.get(j).album, playQueue.get(j).albumId, adapter.playlistNames.get(position).split(",")[0]);
                    }
                }
                // The selections are cleared only after the save loop, so each entry's selected
                // flag is read before it is reset; the loop further down clears them again.
                for (int i = 0; i < playQueue.size(); i++) {
                    playQueue.get(i).selected = false;
                }
                Snackbar.make(adapter.activity.deleteSongButton, "Added Successfully", Snackbar.LENGTH_SHORT).show();
                adapter.activity.allButton.setVisibility(View.GONE);
                adapter.activity.cancelButton.setVisibility(View.GONE);
                adapter.activity.bottomSelectionLayout.setVisibility(View.GONE);
                adapter.activity.rightIconLayout.setVisibility(View.VISIBLE);
                adapter.activity.isSelectionMode = false;
                adapter.activity.deleteSongButton.setText("Delete (" + 0 + ")");
                adapter.activity.allButton.setText("All");
                for (int i = 0; i < playQueue.size(); i++) {
                    playQueue.get(i).selected = false;

                }
                // This is the same arg1 = 100 message that MusicCancelListener sends when it
                // leaves selection mode.
                Message message = new Message();
                message.arg1 = 100;
                SongsFragment.selectionHandler.sendMessage(message);
                // A static flag set for LibraryFragment; this code only sets it.
                LibraryFragment.needsRefresh = true;
                // adapter.dialog must already be assigned by the time the row is tapped.
                adapter.dialog.dismiss();
            }
        });

    }
}
