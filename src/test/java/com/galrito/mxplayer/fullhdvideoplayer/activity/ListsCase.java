package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.SongItem;
import app.playlist.storage.PlaylistDatabase;

import com.galrito.mxplayer.fullhdvideoplayer.AppTestCase;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.service.MusicMyNotificationService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The music library as the user reaches it, with taps on its rows, sheets and dialogs. */
abstract class ListsCase extends AppTestCase {
    static final String EVENING = "Evening Song", MORNING = "Morning Song", RAIN = "Rain on the Roof";
    Music_Activit music;
    PlaylistDatabase db;

    @Before
    public void setUpLists() {
        // The delete tasks run their background part in step with the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = new PlaylistDatabase(RuntimeEnvironment.getApplication());
    }

    Music_Activit openMusic() {
        music = start(Music_Activit.class, new Intent());
        idle(500);
        return music;
    }

    /** A tab's view: 0 songs, 1 artists, 2 albums, 3 lists. */
    View tab(int i) {
        return music.pagerAdapter.fragments.get(i).getView();
    }

    /** Stores a sample song (Evening, Morning or Rain) in a named list, or in recently played for null. */
    void store(String title, String list) {
        String path = new File(storage, "Music/" + (title.equals(RAIN) ? "Rain" : title) + ".mp3").getPath();
        if (list == null) db.addToPlaylist(title, path, "", "", 0);
        else db.addFavorite(title, path, "", "", 0, list);
    }

    static void tap(View view) {
        view.performClick();
        idle(300);
    }

    static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /** The row of a list that shows this text, scrolled into view. */
    static View row(View root, int list, String text) {
        RecyclerView recycler = root.findViewById(list);
        for (int at = 0; at < recycler.getAdapter().getItemCount(); at++) {
            recycler.scrollToPosition(at);
            idle(300);
            for (int i = 0; i < recycler.getChildCount(); i++) {
                if (shows(recycler.getChildAt(i), text)) return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps Edit on the screen, then the rows of these songs. */
    static void select(View root, String... titles) {
        select(root, R.id.songRecyclerView, titles);
    }

    static void select(View root, int list, String... titles) {
        tap(root, R.id.editTxt);
        for (String title : titles) tap(row(root, list, title));
    }

    /** The dialog or sheet in front. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types a name in the create dialog in front and confirms it. */
    static void name(String name) {
        ((EditText) dialog().findViewById(R.id.myListEditTxt)).setText(name);
        tap(dialog(), R.id.createConfirm);
    }

    /** Starts the activity that the app asked for last. */
    static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent);
        }
        T activity = start(type, intent);
        idle(500);
        return activity;
    }

    /** Opens the player on this song from the Songs tab. */
    SongPlayActivity play(String title) {
        tap(row(tab(0), R.id.songRecyclerView, title));
        return follow(SongPlayActivity.class);
    }

    static List<String> titles(List<SongItem> songs) {
        List<String> titles = new ArrayList<>();
        for (SongItem song : songs) titles.add(song.title);
        return titles;
    }

    static List<String> queue() {
        return titles(MusicMyNotificationService.playQueue);
    }

    static List<String> list(String... titles) {
        return java.util.Arrays.asList(titles);
    }
}
