/*
 * Builds the album list from the device's audio MediaStore rows and shows it in a 3-column grid,
 * with letter headers that span whole rows. loadAlbums reads every audio row in album-name order,
 * keeps one item for each run of equal album names and inserts a header whenever the first letter
 * changes. AlbumSpanSizeLookup reads the same albums list to size each cell. Loading runs from
 * onCreateView, and again from onResume when the static refreshNeeded flag is set, which is then
 * cleared. When its view is made, the fragment stores itself in Music_Activit.albumCallback.
 */
package app.video.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.f.b.b.e.a.PrefManager;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;

import app.library.adapter.AlbumAdapter;
import app.media.model.SongItem;

import java.util.ArrayList;

/**
 * The framework lint check is suppressed because this fragment is also built with an Activity
 * argument; the framework recreates it through the empty constructor.
 */
@SuppressLint("ValidFragment")
public class AlbumsFragment extends Fragment implements Music_Activit.AlbumListener {
    /**
     * Static, so one flag serves every instance; onResume reloads when it is true and then clears
     * it.
     */
    public static boolean refreshNeeded;
    /**
     * Set by the constructor or by onAttach; loadAlbums needs it for the content resolver and the
     * sort preference.
     */
    public Activity activity;
    /**
     * Rebuilt by every loadAlbums call; holds header items (type 1) and album items (type 0) in
     * display order.
     */
    public ArrayList<SongItem> albums;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public View rootView;
    public FastScroller fastScroller;

    public AlbumsFragment(Activity activity) {
        this.activity = activity;
    }

    public AlbumsFragment() {
    }

    /**
     * Replaces albums and the adapter on each call; it uses recyclerView, emptyView and
     * fastScroller, so it must run after onCreateView has found them.
     */
    public void loadAlbums() {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        ContentResolver contentResolver = activity.getContentResolver();

        // Album name ascending is kept when the stored "Sorting" value is neither "ascending" nor
        // "descending".
        String playOrder = MediaStore.Audio.Media.ALBUM + " ASC";
        String order = PrefManager.getString(activity, "Sorting");
        switch (order) {
            case "ascending":
                playOrder = MediaStore.Audio.Media.ALBUM + " ASC";
                break;
            case "descending":
                playOrder = MediaStore.Audio.Media.ALBUM + " DESC";
            // The descending case falls through to here, which only breaks, so playOrder keeps its
            // DESC value.
            default:

                break;
        }

        // The query returns all columns and one row per track, so an album spans several
        // consecutive rows once sorted by album name.
        Cursor cursor = contentResolver.query(uri, null, null, null, playOrder);

        albums = new ArrayList<>();
        // moveToFirst places the cursor on the first row, so the do-while reads that row before
        // advancing.
        if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
            // alphabet holds the current header letter and album holds the last album name kept;
            // both start empty, so the first readable row always opens a header and an album.
            String alphabet = "";
            String album = "";
            // i counts the items added, so it stays equal to albums.size() and add(i, ...) below
            // appends after any header just added.
            int i = 0;
            do {
                String currentAlbum;
                String currentArtistName;
                try {
                    // A null or empty album name throws at charAt below; the outer catch logs it
                    // and that row adds nothing.
                    currentAlbum = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AlbumColumns.ALBUM));
                    currentArtistName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AlbumColumns.ARTIST));

                    // The comparison ignores case, so "abba" and "Air" share one header, which
                    // shows the first letter of the first album in the run. Rows "Abbey", "abbey",
                    // "Axis", "Blue" give: header "A", Abbey, Axis, header "B", Blue.
                    if (!alphabet.equalsIgnoreCase(String.valueOf(currentAlbum.charAt(0)))) {

                        alphabet = String.valueOf(currentAlbum.charAt(0));
                        SongItem header = new SongItem();
                        header.albumName = String.valueOf(alphabet);
                        Log.e("kkk...", "..........setAlbumType.....1....... :: ");
                        header.type = 1;
                        albums.add(header);

                        i++;
                    }
                    // Only the previous kept name is compared, so repeats collapse only when they
                    // are adjacent, which the album sort arranges.
                    if (!album.equalsIgnoreCase(currentAlbum)) {
                        try {
                            SongItem albumItem = new SongItem();
                            // If reading the id fails, only this album item is skipped; album is
                            // still updated below, so later rows of the same album are skipped as
                            // well.
                            albumItem.albumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM_ID));
                            albumItem.albumName = currentAlbum;
                            albumItem.artist = currentArtistName;
                            Log.e("kkk...", "..........setAlbumType.....0....... :: ");
                            albumItem.type = 0;
                            albums.add(i, albumItem);
                            i++;
                        } catch (Exception e) {
                            Log.e("kkk...", "..........albumSongList............ :: " + e);
                        }
                        album = currentAlbum;
                    }
                } catch (Exception e) {
                    Log.e("kkk...", "..........albumSongList......11...... :: " + e);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        // Replaces the plain grid set in onCreateView with one whose span lookup lets headers fill
        // a row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(AlbumsFragment.this));
        recyclerView.setLayoutManager(layoutManager);

        Log.e("kkk...", "........this.arrayList.size().....11...." + albums.size());
        AlbumAdapter albumAdapter = new AlbumAdapter(activity, albums);
        recyclerView.setAdapter(albumAdapter);
        fastScroller.setRecyclerView(recyclerView);
        // The list is shown first; the check below swaps in the empty view when no item was built.
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        fastScroller.setVisibility(View.VISIBLE);

        Log.e("kkk...", "........this.arrayList.size()........." + albums.size());
        if (albums.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            fastScroller.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so activity is set by the time loadAlbums uses it.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_albums, container, false);
        Music_Activit.albumCallback = this;
        emptyView = rootView.findViewById(R.id.noSong);
        fastScroller = rootView.findViewById(R.id.fastscroll);
        recyclerView = rootView.findViewById(R.id.albumRecyclerView);
        // This layout manager is temporary; loadAlbums right after sets the one with span sizes.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        loadAlbums();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload rebuilds the list, then the flag is reset so later resumes skip the reload.
        if (AlbumsFragment.refreshNeeded) {
            loadAlbums();
            AlbumsFragment.refreshNeeded = false;
        }
    }
}
