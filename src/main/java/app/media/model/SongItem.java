package app.media.model;

/**
 * One row of the music lists: a song, an album or an artist, with a letter header row typed by
 * {@link #type}. Paths read back from the playlist database keep their escaped form.
 */
public class SongItem {

    public String title;

    public String path;

    public String artist;

    public String album;

    public int albumId;

    public boolean selected;

    /** 0 = item, 1 = letter header, 2 = full-width row. */
    public int type;

    public String albumName;

    public String artistName;

    /** Album id whose art stands for an artist row. */
    public int artistAlbumId;

    public String songCount;

    public String albumCount;
}
