/*
 * Stores two SQLite tables: one flat list of songs keyed by file path, and one holding named lists
 * of songs where each row carries its list name. Writers pass paths through escapeQuotes before
 * storing, matching or deleting, so reads return that apostrophe-replaced form. A named list is
 * marked by a row with an empty path: isPlaylistNameFree looks for that row, getFavoriteSongs
 * skips it and getPlaylistSummaries subtracts one for it. onCreate builds both tables, and
 * onUpgrade drops and rebuilds them empty.
 */
package app.playlist.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.media.model.SongItem;

import java.util.ArrayList;

public class PlaylistDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Music_Player";
    /**
     * Raising this version makes the framework call onUpgrade, which drops both tables and every
     * saved list.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_SUMMARY_PLAYLIST = "TABLE_SUMMARY_PLAYLIST";
    private static final String KEY_ID = "KEY_ID";
    private static final String KEY_SONG_TITLE = "KEY_SONG_TITLE";
    private static final String KEY_SONG_PATH = "KEY_SONG_PATH";
    private static final String KEY_SONG_ARTISTS = "KEY_SONG_ARTISTS";
    private static final String KEY_SONG_ALBUM = "KEY_SONG_ALBUM";
    private static final String KEY_SONG_ALBUMID = "KEY_SONG_ALBUMID";

    private static final String TABLE_SUMMARY_FAVORITELIST = "TABLE_SUMMARY_FAVORITELIST";
    private static final String KEY_FAVORITE_ID = "KEY_FAVORITE_ID";
    private static final String KEY_FAVORITE_TITLE = "KEY_FAVORITE_TITLE";
    private static final String KEY_FAVORITE_PATH = "KEY_FAVORITE_PATH";
    private static final String KEY_FAVORITE_ARTISTS = "KEY_FAVORITE_ARTISTS";
    private static final String KEY_FAVORITE_ALBUM = "KEY_FAVORITE_ALBUM";
    private static final String KEY_FAVORITE_MYLISTNAME = "KEY_FAVORITE_MYLISTNAME";
    private static final String KEY_FAVORITE_ALBUMID = "KEY_FAVORITE_ALBUMID";

    public PlaylistDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // KEY_SONG_PATH has no unique constraint; addToPlaylist keeps paths unique by checking
        // before each insert.
        String CREATE_TABLE_PLAYLIST = "CREATE TABLE IF NOT EXISTS " + TABLE_SUMMARY_PLAYLIST +
                "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" +
                "," + KEY_SONG_TITLE + " TEXT" +
                "," + KEY_SONG_PATH + " TEXT" +
                "," + KEY_SONG_ARTISTS + " TEXT" +
                "," + KEY_SONG_ALBUM + " TEXT" +
                "," + KEY_SONG_ALBUMID + " INTEGER" + " )";
        sqLiteDatabase.execSQL(CREATE_TABLE_PLAYLIST);

        // Rows of every named list share this table. KEY_FAVORITE_MYLISTNAME tells the lists
        // apart, and a row with an empty path marks that a list exists.
        String CREATE_TABLE_FAVORITELIST = "CREATE TABLE IF NOT EXISTS " + TABLE_SUMMARY_FAVORITELIST +
                "(" + KEY_FAVORITE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" +
                "," + KEY_FAVORITE_TITLE + " TEXT" +
                "," + KEY_FAVORITE_PATH + " TEXT" +
                "," + KEY_FAVORITE_ARTISTS + " TEXT" +
                "," + KEY_FAVORITE_ALBUM + " TEXT" +
                "," + KEY_FAVORITE_MYLISTNAME + " TEXT" +
                "," + KEY_FAVORITE_ALBUMID + " INTEGER" + " )";
        sqLiteDatabase.execSQL(CREATE_TABLE_FAVORITELIST);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the tables before recreating them, so stored rows are lost on a version change
        // rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUMMARY_PLAYLIST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUMMARY_FAVORITELIST);
        onCreate(db);
    }

    /**
     * Replaces every apostrophe with three hashes, so "Don't.mp3" becomes "Don###t.mp3". Rows
     * store and return this form, so a caller matching a path against stored rows must escape it
     * the same way. A null value throws.
     */
    public final String escapeQuotes(String value) {
        return value.replaceAll("'", "###");
    }

    public void addToPlaylist(String name, String path, String artists, String album, int albumId) {
        path = escapeQuotes(path);
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_SUMMARY_PLAYLIST + " WHERE " +
                KEY_SONG_PATH + " = ?";
        Cursor c = db.rawQuery(selectQuery, new String[]{path});

        // Inserts only when no row has this escaped path yet, so adding the same song twice leaves
        // one row.
        if (c.getCount() == 0) {
            ContentValues values = new ContentValues();
            values.put(KEY_SONG_TITLE, name);
            values.put(KEY_SONG_PATH, path);
            values.put(KEY_SONG_ARTISTS, artists);
            values.put(KEY_SONG_ALBUM, album);
            values.put(KEY_SONG_ALBUMID, albumId);

            db.insert(TABLE_SUMMARY_PLAYLIST, null, values);
            db.close();
        }
        c.close();
    }

    public ArrayList<SongItem> getPlaylistSongs(){ //GET ALL SONGS
        ArrayList<SongItem> myList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows come back sorted by title ascending, and an empty table gives an empty list.
        String selectQuery = "SELECT * FROM " + TABLE_SUMMARY_PLAYLIST + " ORDER BY " + KEY_SONG_TITLE + " ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                SongItem listdata = new SongItem();
                listdata.title = cursor.getString(cursor.getColumnIndex(KEY_SONG_TITLE));
                listdata.path = cursor.getString(cursor.getColumnIndex(KEY_SONG_PATH));
                listdata.artist = cursor.getString(cursor.getColumnIndex(KEY_SONG_ARTISTS));
                listdata.album = cursor.getString(cursor.getColumnIndex(KEY_SONG_ALBUM));
                // Each column is looked up by name, so the order of columns in the table doesn't
                // matter.
                listdata.albumId = cursor.getInt(cursor.getColumnIndex(KEY_SONG_ALBUMID));
                myList.add(listdata);
            } while (cursor.moveToNext());
            cursor.close();
        }

        return myList;
    }

    public ArrayList<SongItem> getFavoriteSongs(String mylistName){ //GET SONGS PER PLAYLIST
        ArrayList<SongItem> myList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The path != '' filter leaves out the empty-path row that marks the list, so only real
        // songs are returned.
        String selectQuery = "SELECT * FROM " + TABLE_SUMMARY_FAVORITELIST + " where " + KEY_FAVORITE_MYLISTNAME + "=? AND " + KEY_FAVORITE_PATH + "!='' ORDER BY " + KEY_FAVORITE_TITLE + " ASC";
        // String.valueOf turns a null name into the text "null", which then matches only a list
        // literally named that.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mylistName)});
        if (cursor.moveToFirst()) {
            do {

                SongItem listdata = new SongItem();
                listdata.title = cursor.getString(cursor.getColumnIndex(KEY_FAVORITE_TITLE));
                listdata.path = cursor.getString(cursor.getColumnIndex(KEY_FAVORITE_PATH));
                listdata.artist = cursor.getString(cursor.getColumnIndex(KEY_FAVORITE_ARTISTS));
                listdata.album = cursor.getString(cursor.getColumnIndex(KEY_FAVORITE_ALBUM));
                listdata.albumId = cursor.getInt(cursor.getColumnIndex(KEY_FAVORITE_ALBUMID));

                myList.add(listdata);
            } while (cursor.moveToNext());
            cursor.close();
        }

        return myList;
    }

    public ArrayList<String> getPlaylistSummaries(){ //GET PLAYLIST Summary
        ArrayList<String> myList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Groups every list except the one named 'favorite' and counts its rows, marker row
        // included.
        String selectQuery = "SELECT "+KEY_FAVORITE_MYLISTNAME+",count(*) as count" + " FROM " + TABLE_SUMMARY_FAVORITELIST + " where " + KEY_FAVORITE_MYLISTNAME + "!='favorite' GROUP BY "+KEY_FAVORITE_MYLISTNAME;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if(cursor.moveToFirst()){
            // Each entry is "name,songs", where songs is the row count minus the empty-path
            // marker. For example, a list with its marker and three songs has a count of 4 and is
            // stored as "Rock,3".
            do {
                /*STORE: playlistName,no_of_songs*/
                myList.add(cursor.getString(cursor.getColumnIndex(KEY_FAVORITE_MYLISTNAME))+","+(cursor.getInt(cursor.getColumnIndex("count"))-1));
            } while(cursor.moveToNext());
        }

        return myList;
    }

    public boolean isPlaylistNameFree(String nameFav) {
        SQLiteDatabase db = this.getReadableDatabase();
        // A name counts as taken only when its empty-path marker row exists; rows for that name
        // with real paths alone leave it free.
        Cursor pCursor = db.rawQuery("SELECT " + KEY_FAVORITE_MYLISTNAME + " FROM " + TABLE_SUMMARY_FAVORITELIST + " where " + KEY_FAVORITE_MYLISTNAME + "=? AND " + KEY_FAVORITE_PATH + "=''", new String[]{String.valueOf(nameFav)});
        if (pCursor.getCount() == 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Called with an empty path, this creates the marker row for mylistname, which is how a new
     * list comes to exist for isPlaylistNameFree.
     */
    public void addFavorite(String name, String path, String artists, String album, int albumId, String mylistname) {
        path = escapeQuotes(path);
        String selectQuery = "SELECT * FROM " + TABLE_SUMMARY_FAVORITELIST + " WHERE " +
                KEY_FAVORITE_PATH + " = ? AND " +
                KEY_FAVORITE_MYLISTNAME + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{path, String.valueOf(mylistname)});
        // Duplicates are checked per list, so the same path can appear in several lists but only
        // once in each.
        if (c.getCount() == 0) {

            ContentValues values = new ContentValues();

            values.put(KEY_FAVORITE_TITLE, name);
            values.put(KEY_FAVORITE_PATH, path);
            values.put(KEY_FAVORITE_ARTISTS, artists);
            values.put(KEY_FAVORITE_ALBUM, album);
            values.put(KEY_FAVORITE_ALBUMID, albumId);
            values.put(KEY_FAVORITE_MYLISTNAME, mylistname);

            db.insert(TABLE_SUMMARY_FAVORITELIST, null, values);
            db.close();
        }
    }

    public void removeFromPlaylist(String path) {
        // Escapes first so the argument matches the form addToPlaylist stored; every row with that
        // path is deleted.
        path = escapeQuotes(path);
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + TABLE_SUMMARY_PLAYLIST + " where " + KEY_SONG_PATH + "=?", new Object[]{path});
    }

    public void removeFavorite(String path,String playlistName) {
        path = escapeQuotes(path);
        SQLiteDatabase db = this.getWritableDatabase();
        // When playlistName equals this fixed literal, the path is removed from every named list;
        // otherwise it is removed only from the one named. A null playlistName throws here.
        if(playlistName.equals("com.galrito.mxplayer.fullhdvideoplayer")) {
            db.execSQL("delete from " + TABLE_SUMMARY_FAVORITELIST + " where " + KEY_FAVORITE_PATH + "=?", new Object[]{path});
        }else{
            db.execSQL("delete from " + TABLE_SUMMARY_FAVORITELIST + " where " + KEY_FAVORITE_PATH + "=? AND " + KEY_FAVORITE_MYLISTNAME + "=?", new Object[]{path, playlistName});
        }
    }


}
