/*
 * Loads one row per artist from the MediaStore artist table into SongItem objects and shows them
 * in a fast-scrolling RecyclerView, with a text view shown in its place when no artist is found.
 * onCreateView finds the three views before it calls loadArtists, because loadArtists writes to
 * all three. onResume reloads only while the static needsRefresh flag is set and then clears it,
 * so any code can ask for one rebuild on the next resume. The activity field, set by the
 * constructor or by onAttach, serves every content query.
 */
package app.video.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.f.b.b.e.a.PrefManager;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;

import app.library.adapter.ArtistAdapter;
import app.media.model.SongItem;

import java.util.ArrayList;

/**
 * Artists tab built from the MediaStore artist table. It registers itself as
 * Music_Activit.artistCallback each time its view is created.
 */
@SuppressLint({"ValidFragment"})
public class ArtistsFragment extends Fragment implements Music_Activit.ArtistListener {
    // Static, so one flag is shared by every instance of this fragment; onResume clears it after
    // one reload.
    public static boolean needsRefresh;
    public Activity activity;
    public ArrayList<SongItem> items;
    public RecyclerView recyclerView;
    public View rootView;
    public FastScroller scroller;
    public TextView emptyView;

    public ArtistsFragment(Activity activity) {
        this.activity = activity;
    }

    // Leaves activity null until onAttach sets it, which the fragment lifecycle runs before
    // onCreateView.
    public ArtistsFragment() {
    }

    // Builds a new items list and a new adapter on each call, so repeated calls never append to an
    // earlier list.
    public void loadArtists() {
        ContentResolver contentResolver = this.activity.getContentResolver();
        String sortOrder = "artist ASC";
        String preference = PrefManager.getString(this.activity, "Sorting");
        // i stays -1 unless the preference equals "ascending" (0) or "descending" (1), and each
        // case still confirms with equals. Only 1 changes the order, so "ascending", "descending"
        // and any other value give "artist ASC", "artist DESC" and "artist ASC".
        int i = -1;
        int hashCode = preference.hashCode();
        if (hashCode != -1116296456) {
            if (hashCode == -4931880 && preference.equals("ascending")) {
                i = 0;
            }
        } else if (preference.equals("descending")) {
            i = 1;
        }
        if (i == 1) {
            sortOrder = "artist DESC";
        }
        // A null projection returns every column, and sortOrder becomes the ORDER BY clause.
        Cursor query = contentResolver.query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null, null, sortOrder);
        this.items = new ArrayList<>();
        if (query != null) {
            try {
                // On an empty result moveToFirst is false, the loop never runs, and items stays
                // empty.
                if (query.moveToFirst() && query.getCount() > 0) {
                    do {
                        try {
                            query.getColumnIndexOrThrow("_id");
                            String artist = query.getString(query.getColumnIndexOrThrow("artist"));
                            // Both album and track counts are kept as the strings the cursor
                            // returns, with no parsing.
                            String albumCount = query.getString(query.getColumnIndexOrThrow("number_of_albums"));
                            String songCount = query.getString(query.getColumnIndexOrThrow("number_of_tracks"));
                            SongItem songItem = new SongItem();
                            songItem.artistName = artist;
                            songItem.albumCount = albumCount;
                            songItem.songCount = songCount;
                            // album art of the artist comes from the first of the artist's tracks
                            Cursor tracks = this.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "artist = ?", new String[]{artist}, null);
                            // artistAlbumId is set only when the artist has at least one track;
                            // otherwise the SongItem keeps its default.
                            if (tracks != null && tracks.moveToFirst()) {
                                songItem.artistAlbumId = tracks.getInt(tracks.getColumnIndex("album_id"));
                            }
                            // The per-artist track cursor is closed on each pass, whether or not
                            // it had a row.
                            if (tracks != null) {
                                tracks.close();
                            }
                            songItem.type = 0;
                            this.items.add(songItem);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (query.moveToNext());
                }
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
            finally {
                query.close();
            }
        }
        // Runs even when the query returned null, in which case the adapter gets an empty list.
        this.recyclerView.setAdapter(new ArtistAdapter(this.activity, this.items));
        this.scroller.setRecyclerView(this.recyclerView);
        // The list is shown first and hidden again only when empty; with 0 artists only emptyView
        // stays visible.
        this.emptyView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.scroller.setVisibility(View.VISIBLE);
        if (this.items.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.scroller.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so this fragment must be attached to an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_artists, viewGroup, false);
        Music_Activit.artistCallback=ArtistsFragment.this;
        this.emptyView = (TextView) this.rootView.findViewById(R.id.noSong);
        this.scroller = (FastScroller) this.rootView.findViewById(R.id.fastscroll);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.artistRecyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        loadArtists();
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load already runs in onCreateView, so this reload happens only after some code
        // sets needsRefresh.
        if (needsRefresh) {
            loadArtists();
            needsRefresh = false;
        }
    }
}
