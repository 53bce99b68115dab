/*
 * Opens a sort menu on the filter icon and applies the chosen order. Each choice is compared with
 * the "Sorting" value from PrefManager; repeating the current choice does nothing. Otherwise the
 * value is stored and lists reload through Music_Activit's static fragment fields. Ascending and
 * descending reload songs, albums and artists, while the size and date orders reload songs only.
 * The four size and date items are hidden when the pager is on page 2 or 3.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.video.menu.AlbumsFragment;
import app.video.menu.ArtistsFragment;
import app.video.menu.SongsFragment;

import c.f.b.b.e.a.PrefManager;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;

public class SortMenuClickListener implements View.OnClickListener {

    public final Music_Activit activity;

    public SortMenuClickListener(Music_Activit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Anchored to filterIcon, which MusicPageChangeListener hides on the Lists page.
        PopupMenu popupMenu = new PopupMenu(activity, activity.filterIcon);
        popupMenu.getMenuInflater().inflate(R.menu.sorting, popupMenu.getMenu());
        // Pages 2 and 3 carry the Albums and Lists headers set by MusicPageChangeListener. Only
        // the ascending and descending items stay visible there.
        if (activity.viewPager.getCurrentItem() == 2 || activity.viewPager.getCurrentItem() == 3) {
            popupMenu.getMenu().findItem(R.id.lastModify).setVisible(false);
            popupMenu.getMenu().findItem(R.id.firstModify).setVisible(false);
            popupMenu.getMenu().findItem(R.id.biggestSize).setVisible(false);
            popupMenu.getMenu().findItem(R.id.lowestSize).setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The popup is closed first, so it is gone before any reload runs.
                popupMenu.dismiss();
                // Every branch returns false, which reports the click as unhandled even when a new
                // order was saved.
                switch (menuItem.getItemId()) {
                    case R.id.ascending:
                        // When PrefManager.getString already yields the chosen value for "Sorting", the choice is
                        // ignored and nothing reloads.
                        if (PrefManager.getString(activity, "Sorting").equals("ascending")) {
                            // Choosing ascending twice in a row stores the value and reloads only
                            // the first time.
                            return false;
                        }
                        // Once PrefManager.putString stores the choice, name order reloads songs, albums and
                        // artists. The static fragment fields must hold exactly these types, or
                        // the casts throw ClassCastException.
                        PrefManager.putString(activity, "Sorting", "ascending");
                        ((SongsFragment) Music_Activit.songCallback).loadSongs();
                        ((AlbumsFragment) Music_Activit.albumCallback).loadAlbums();
                        ((ArtistsFragment) Music_Activit.artistCallback).loadArtists();
                        return false;
                    // Size and date orders are saved the same way but reload only SongsFragment,
                    // so album and artist lists keep their present order.
                    case R.id.biggestSize:
                        if (PrefManager.getString(activity, "Sorting").equals("biggestSize")) {
                            return false;
                        }
                        PrefManager.putString(activity, "Sorting", "biggestSize");
                        ((SongsFragment) Music_Activit.songCallback).loadSongs();
                        return false;
                    case R.id.descending:
                        if (PrefManager.getString(activity, "Sorting").equals("descending")) {
                            return false;
                        }
                        PrefManager.putString(activity, "Sorting", "descending");
                        ((SongsFragment) Music_Activit.songCallback).loadSongs();
                        ((AlbumsFragment) Music_Activit.albumCallback).loadAlbums();
                        ((ArtistsFragment) Music_Activit.artistCallback).loadArtists();
                        return false;
                    // firstModify and lastModify are stored as separate strings, so switching
                    // between them reloads songs every time.
                    case R.id.firstModify:
                        if (PrefManager.getString(activity, "Sorting").equals("firstModify")) {
                            return false;
                        }
                        PrefManager.putString(activity, "Sorting", "firstModify");
                        ((SongsFragment) Music_Activit.songCallback).loadSongs();
                        return false;
                    case R.id.lastModify:
                        if (PrefManager.getString(activity, "Sorting").equals("lastModify")) {
                            return false;
                        }
                        PrefManager.putString(activity, "Sorting", "lastModify");
                        ((SongsFragment) Music_Activit.songCallback).loadSongs();
                        return false;
                    case R.id.lowestSize:
                        if (PrefManager.getString(activity, "Sorting").equals("lowestSize")) {
                            return false;
                        }
                        PrefManager.putString(activity, "Sorting", "lowestSize");
                        ((SongsFragment) Music_Activit.songCallback).loadSongs();
                        return false;
                    // Menu ids not listed above fall through here and change nothing.
                    default:
                        return false;
                }
            }
        });
        popupMenu.show();
    }
}
