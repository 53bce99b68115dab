/*
 * Shows the library tab: the saved playlist names from PlaylistDatabase, a favorites count, and
 * shortcut rows that open song lists or folders. onCreateView loads the names and wires each
 * shortcut; four of them open MusicListActivity with a "SonglistHeader" extra, while the create
 * row opens a dialog whose buttons use DialogDismissListener and CreatePlaylistListener. onResume
 * recounts favorites on each resume and reloads the playlist names only while the static
 * needsRefresh flag is set.
 */
package app.video.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.FolderListActivity;
import com.galrito.mxplayer.fullhdvideoplayer.activity.MusicListActivity;

import app.library.adapter.PlaylistAdapter;
import app.playlist.storage.PlaylistDatabase;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class LibraryFragment extends Fragment {
    /**
     * Static, so one flag is shared by all instances; onResume clears it before reloading.
     */
    public static boolean needsRefresh;
    public Activity activity;
    public RecyclerView myListRecycler;
    public ArrayList<String> playlistNames;
    public View rootView;

    public LibraryFragment(Activity activity) {
        this.activity = activity;
    }

    /**
     * activity stays null until onAttach sets it, which runs before onCreateView.
     */
    public LibraryFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_lists, viewGroup, false);
        this.myListRecycler = (RecyclerView) this.rootView.findViewById(R.id.myListRecyclerView);
        this.myListRecycler.setLayoutManager(new LinearLayoutManager(this.activity));
        // playlistNames also sets the suggested name in the create dialog, so it must be loaded
        // before that row is clicked.
        this.playlistNames = new PlaylistDatabase(this.activity).getPlaylistSummaries();
        this.myListRecycler.setAdapter(new PlaylistAdapter(this.activity, this.playlistNames));
        this.rootView.findViewById(R.id.recentPlayClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The MusicListActivity shortcuts differ only in the "SonglistHeader" value they
                // pass.
                LibraryFragment.this.startActivity(new Intent(LibraryFragment.this.activity, MusicListActivity.class).putExtra("SonglistHeader", "Recently played"));
            }
        });
        this.rootView.findViewById(R.id.recentAddedClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LibraryFragment.this.startActivity(new Intent(LibraryFragment.this.activity, MusicListActivity.class).putExtra("SonglistHeader", "Recently added"));
            }
        });
        this.rootView.findViewById(R.id.folderClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LibraryFragment.this.startActivity(new Intent(LibraryFragment.this.activity, FolderListActivity.class));
            }
        });
        this.rootView.findViewById(R.id.createPlayListClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each click, so no text is carried over from an earlier
                // one.
                final Dialog dialog = new Dialog(LibraryFragment.this.activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_create_playlist);
                EditText editText = dialog.findViewById(R.id.myListEditTxt);
                // The suggestion counts the current playlists: with 3 names it offers "My song
                // list 4". It can still match an existing name, which CreatePlaylistListener
                // checks.
                editText.setText("My song list " + (LibraryFragment.this.playlistNames.size() + 1));
                // Puts the cursor at the end of the suggested text.
                editText.setSelection(editText.length());
                dialog.findViewById(R.id.createCancel).setOnClickListener(new DialogDismissListener(LibraryFragment.this, dialog));
                dialog.findViewById(R.id.createConfirm).setOnClickListener(new CreatePlaylistListener(LibraryFragment.this, editText, dialog));
                dialog.show();
            }
        });
        this.rootView.findViewById(R.id.favoriteListClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LibraryFragment.this.startActivity(new Intent(LibraryFragment.this.activity, MusicListActivity.class).putExtra("SonglistHeader", "My favorites"));
            }
        });
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        PlaylistDatabase favoriteDatabase = new PlaylistDatabase(this.activity);
        // The shown number is the count of summary rows whose list name is "favorite"; 12 rows
        // give "12 songs".
        Cursor favorites = favoriteDatabase.getReadableDatabase().rawQuery(new StringBuilder().append("SELECT * FROM TABLE_SUMMARY_FAVORITELIST where KEY_FAVORITE_MYLISTNAME='").append("favorite").append("'").toString(), null);
        ((TextView) this.rootView.findViewById(R.id.totFavorite)).setText(favorites.getCount() + " songs");
        // Cursor and database are closed as soon as the count is read.
        favorites.close();
        favoriteDatabase.close();
        if (needsRefresh) {
            // The flag is cleared before the reload, so one request gives one rebuild.
            needsRefresh = false;
            this.playlistNames = new PlaylistDatabase(this.activity).getPlaylistSummaries();
            // A new adapter replaces the old one instead of notifying it.
            this.myListRecycler.setAdapter(new PlaylistAdapter(this.activity, this.playlistNames));
        }
    }
}
