// Host stand-in: the MediaStore provider of a device (authority "media"), answering from the files under external storage.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Indexes every file under the external storage folder on each call, as a device's scanner
 * would have: audio and video rows with names, folders, dates, sizes, tags and durations, the
 * albums and artists of the audio, and the files table. Files in hidden folders (a name starting
 * with ".", or a folder holding ".nomedia") are in the files table only. A file whose name
 * tells no type is typed by its content. Each scan also hands every media file's duration and
 * tags to Robolectric's MediaPlayer and MediaMetadataRetriever; a player fails to open any other
 * file with an IOException, as a device's does.
 */
public class MediaProvider extends ContentProvider {
    static final List<String> FILE_COLUMNS = Arrays.asList("_id", "_data", "_display_name", "title", "_size",
            "mime_type", "media_type", "date_added", "date_modified", "datetaken", "duration", "artist",
            "artist_id", "album", "album_id", "bucket_id", "bucket_display_name", "relative_path",
            "volume_name", "is_music");
    static final List<String> ALBUM_COLUMNS = Arrays.asList("_id", "album_id", "album", "album_key", "artist",
            "artist_id", "number_of_songs", "numsongs");
    static final List<String> ARTIST_COLUMNS = Arrays.asList("_id", "artist", "artist_key", "number_of_albums",
            "number_of_tracks");
    static final String TYPES = "mp4=video/mp4 m4v=video/mp4 3gp=video/3gpp mkv=video/x-matroska webm=video/webm "
            + "avi=video/avi mov=video/quicktime ts=video/mp2ts flv=video/x-flv wmv=video/x-ms-wmv "
            + "mp3=audio/mpeg m4a=audio/mp4 aac=audio/aac wav=audio/x-wav ogg=audio/ogg flac=audio/flac "
            + "amr=audio/amr mid=audio/midi jpg=image/jpeg jpeg=image/jpeg png=image/png gif=image/gif";
    static final Pattern TERM = Pattern.compile(
            "\\s*(\\w+)\\s*(=|!=|<>|(?i:LIKE))\\s*(\\?|'[^']*'|\"[^\"]*\"|-?\\d+)\\s*");

    private static final Logger TAG_LIBRARY = Logger.getLogger("org.jaudiotagger");

    static {
        TAG_LIBRARY.setLevel(Level.OFF);
    }

    private final Map<String, Long> ids = new HashMap<>();
    private final Map<String, Long> albumIds = new HashMap<>();
    private final Map<String, Long> artistIds = new HashMap<>();
    private final Map<String, Map<String, Object>> tags = new HashMap<>();
    private final Map<DataSource, Integer> durations = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String table = table(uri);
        List<String> columns = columns(table);
        String[] names = projection == null ? columns.toArray(new String[0]) : projection;
        for (String name : names) {
            // Only the columns in FILE_COLUMNS, ALBUM_COLUMNS or ARTIST_COLUMNS exist in this
            // stub, so a projection naming another MediaStore column, such as width or height,
            // throws here, where the device's provider would return it.
            if (!columns.contains(name)) throw new IllegalArgumentException("no such column: " + name);
        }
        List<Map<String, Object>> rows = select(uri, table, selection, args);
        if (sortOrder != null && !sortOrder.trim().isEmpty()) rows.sort(order(sortOrder, columns));
        MatrixCursor cursor = new MatrixCursor(names, rows.size());
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) values[i] = row.get(names[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    /** Deletes the matching media rows and, as a device's provider does, their files. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        String table = table(uri);
        if (table.equals("albums") || table.equals("artists")) return 0;
        int count = 0;
        for (Map<String, Object> row : select(uri, table, selection, args)) {
            File file = new File((String) row.get("_data"));
            if (file.delete() || !file.exists()) count++;
        }
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is inserted and null is returned in this stub, unlike the device's media
        // provider, which adds a row and returns its content uri.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // No row changes and 0 is returned in this stub, unlike the device's provider, which
        // updates the matching rows and returns how many it changed.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Always null in this stub, whereas the device's media provider answers a MIME type for
        // the uris it serves.
        return null;
    }

    /** The content uri of the file at path, as the scanner reports it; null if there is no such file. */
    public synchronized Uri uriOf(String path) {
        for (Map<String, Object> row : scan()) {
            if (!row.get("_data").equals(new File(path).getAbsolutePath())) continue;
            return contentUri((Long) row.get("media_type"), (Long) row.get("_id"));
        }
        return null;
    }

    /** What MediaPlayer learns from a data source that no scan registered yet, after a new scan. */
    public synchronized ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        if (!durations.containsKey(source)) scan();
        Integer duration = durations.get(source);
        if (duration == null) throw unchecked(new IOException("not a media file that the device can play"));
        return new ShadowMediaPlayer.MediaInfo(duration, 0);
    }

    /** Throws e as it is: MediaPlayer.setDataSource declares the IOException that the provider's interface can't. */
    @SuppressWarnings("unchecked")
    private static <E extends Exception> E unchecked(Exception e) throws E {
        throw (E) e;
    }

    private static List<String> columns(String table) {
        return table.equals("albums") ? ALBUM_COLUMNS : table.equals("artists") ? ARTIST_COLUMNS : FILE_COLUMNS;
    }

    /** "video", "audio", "albums", "artists" or "file", from content://media/VOLUME/... */
    private static String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        String kind = path.size() > 1 ? path.get(1) : "";
        String sub = path.size() > 2 ? path.get(2) : "";
        if (kind.equals("video") && sub.equals("media")) return "video";
        if (kind.equals("audio") && (sub.equals("media") || sub.equals("albums") || sub.equals("artists"))) {
            return sub.equals("media") ? "audio" : sub;
        }
        if (kind.equals("file")) return "file";
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    private List<Map<String, Object>> select(Uri uri, String table, String selection, String[] args) {
        // The files are walked again on every query in this stub, so a file copied in or removed
        // is seen at once; on a device the provider answers from its database, which a media scan
        // fills.
        List<Map<String, Object>> files = scan();
        List<Map<String, Object>> rows = new ArrayList<>();
        if (table.equals("albums") || table.equals("artists")) {
            rows.addAll(groups(files, table.equals("albums")).values());
        } else {
            for (Map<String, Object> row : files) {
                long type = (Long) row.get("media_type");
                if (table.equals("file") || type == (table.equals("video") ? 3 : 2)) rows.add(row);
            }
        }
        String last = uri.getLastPathSegment();
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (last.matches("\\d+") && !row.get("_id").toString().equals(last)) continue;
            if (matches(row, columns(table), selection, args)) result.add(row);
        }
        return result;
    }

    /** The album rows (by album_id) or artist rows (by artist_id) of the audio rows. */
    private static Map<Long, Map<String, Object>> groups(List<Map<String, Object>> files, boolean albums) {
        Map<Long, Map<String, Object>> groups = new LinkedHashMap<>();
        Map<Long, List<Object>> albumsOfArtist = new HashMap<>();
        for (Map<String, Object> song : files) {
            if ((Long) song.get("media_type") != 2) continue;
            Long key = (Long) song.get(albums ? "album_id" : "artist_id");
            Map<String, Object> group = groups.get(key);
            if (group == null) {
                group = new HashMap<>();
                group.put("_id", key);
                if (albums) {
                    group.put("album_id", key);
                    group.put("album", song.get("album"));
                    group.put("album_key", song.get("album").toString().toLowerCase());
                    group.put("artist_id", song.get("artist_id"));
                }
                group.put("artist", song.get("artist"));
                group.put("artist_key", song.get("artist").toString().toLowerCase());
                groups.put(key, group);
                albumsOfArtist.put(key, new ArrayList<>());
            }
            String count = albums ? "number_of_songs" : "number_of_tracks";
            group.put(count, (Long) group.getOrDefault(count, 0L) + 1);
            if (albums) group.put("numsongs", group.get(count));
            List<Object> albumList = albumsOfArtist.get(key);
            if (!albumList.contains(song.get("album_id"))) albumList.add(song.get("album_id"));
            if (!albums) group.put("number_of_albums", (long) albumList.size());
        }
        return groups;
    }

    /** The selection's "column = ?", "column LIKE ?" and "!=" terms, joined by AND, with bound arguments. */
    private static boolean matches(Map<String, Object> row, List<String> columns, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) return true;
        int arg = 0;
        for (String term : selection.split("(?i)\\s+AND\\s+")) {
            Matcher m = TERM.matcher(term);
            // Any selection other than simple comparisons joined by AND throws in this stub,
            // whereas the device's provider hands the selection to SQLite, so OR, IN, parentheses,
            // < and > work there.
            if (!m.matches()) throw new IllegalArgumentException("selection not understood: " + selection);
            if (!columns.contains(m.group(1))) throw new IllegalArgumentException("no such column: " + m.group(1));
            String operand = m.group(3);
            String wanted = operand.equals("?") ? args[arg++] : operand.replaceAll("^['\"]|['\"]$", "");
            Object value = row.get(m.group(1));
            String op = m.group(2).toUpperCase();
            if (value == null) return false;
            boolean hit = op.equals("LIKE") ? like(value.toString(), wanted) : value.toString().equals(wanted);
            if (hit == (op.equals("!=") || op.equals("<>"))) return false;
        }
        return true;
    }

    private static boolean like(String value, String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
    }

    /** A comparator for "column [ASC|DESC], ..."; as in SQL, nulls come first and numbers before text. */
    private static Comparator<Map<String, Object>> order(String sortOrder, List<String> columns) {
        Comparator<Map<String, Object>> result = null;
        for (String part : sortOrder.split(",")) {
            String[] words = part.trim().split("\\s+");
            String column = words[0];
            // Only column names, each optionally followed by ASC or DESC, are understood in this
            // stub, so an expression or function in the sort order throws here; the device's
            // provider hands the whole sort order to SQLite.
            if (!columns.contains(column)) throw new IllegalArgumentException("no such column: " + column);
            Comparator<Map<String, Object>> next = (a, b) -> compare(a.get(column), b.get(column));
            if (words[words.length - 1].equalsIgnoreCase("DESC")) next = next.reversed();
            result = result == null ? next : result.thenComparing(next);
        }
        return result;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Long || b instanceof Long) return a instanceof Long ? -1 : 1;
        return a.toString().compareTo(b.toString());
    }

    /** One row per file under external storage, in path order, each media file registered with the players. */
    synchronized List<Map<String, Object>> scan() {
        List<Map<String, Object>> rows = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), false, rows);
        return rows;
    }

    private void walk(File folder, boolean hidden, List<Map<String, Object>> rows) {
        File[] files = folder.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        boolean noMedia = hidden || new File(folder, ".nomedia").exists();
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, noMedia || file.getName().startsWith("."), rows);
            } else {
                rows.add(row(file, noMedia));
            }
        }
    }

    private Map<String, Object> row(File file, boolean hidden) {
        String path = file.getAbsolutePath();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        Matcher type = Pattern.compile("(?:^| )" + Pattern.quote(name.substring(dot + 1).toLowerCase()) + "=(\\S+)")
                .matcher(dot < 0 ? "" : TYPES);
        String mime = type.find() ? type.group(1) : sniff(file);
        long mediaType = mime == null || hidden ? 0 : mime.startsWith("video/") ? 3 : mime.startsWith("audio/") ? 2
                : mime.startsWith("image/") ? 1 : 0;
        File parent = file.getParentFile();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        Map<String, Object> row = new HashMap<>();
        for (String column : FILE_COLUMNS) row.put(column, null);
        row.put("_id", ids.computeIfAbsent(path, p -> (long) ids.size() + 1));
        row.put("_data", path);
        row.put("_display_name", name);
        row.put("title", dot > 0 ? name.substring(0, dot) : name);
        row.put("_size", file.length());
        row.put("mime_type", mime);
        row.put("media_type", mediaType);
        // date_added is the file's modification time in this stub; on a device it is the time the
        // provider first recorded the file.
        row.put("date_added", file.lastModified() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        row.put("bucket_id", (long) parent.getAbsolutePath().toLowerCase().hashCode());
        row.put("bucket_display_name", parent.getName());
        row.put("relative_path", parent.getAbsolutePath().startsWith(root)
                ? (parent.getAbsolutePath() + "/").substring(root.length()).replaceFirst("^/", "") : null);
        row.put("volume_name", "external_primary");
        if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) return row;
        Map<String, Object> info = tags.computeIfAbsent(path + ":" + file.lastModified() + ":" + file.length(),
                key -> read(file, mime));
        row.put("datetaken", file.lastModified());
        row.put("duration", info.get("duration"));
        row.put("artist", info.getOrDefault("artist", MediaStore.UNKNOWN_STRING));
        row.put("album", info.getOrDefault("album", parent.getName()));
        if (info.containsKey("title")) row.put("title", info.get("title"));
        row.put("is_music", mediaType == 2 ? 1L : 0L);
        row.put("album_id", albumIds.computeIfAbsent((String) row.get("album"), a -> (long) albumIds.size() + 1));
        row.put("artist_id", artistIds.computeIfAbsent((String) row.get("artist"), a -> (long) artistIds.size() + 1));
        register(path, mime, info);
        register(Uri.fromFile(file).toString(), mime, info);
        if (mediaType != 0) register(contentUri(mediaType, (Long) row.get("_id")).toString(), mime, info);
        return row;
    }

    private static Uri contentUri(long mediaType, long id) {
        return ContentUris.withAppendedId(mediaType == 3 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : mediaType == 2 ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external"), id);
    }

    /** Tells MediaPlayer and MediaMetadataRetriever the file's duration and tags. */
    private void register(String source, String mime, Map<String, Object> info) {
        int duration = ((Long) info.get("duration")).intValue();
        durations.put(DataSource.toDataSource(source), duration);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(duration, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, mime);
        int[] keys = {MediaMetadataRetriever.METADATA_KEY_TITLE, MediaMetadataRetriever.METADATA_KEY_ARTIST,
                MediaMetadataRetriever.METADATA_KEY_ALBUM};
        String[] names = {"title", "artist", "album"};
        for (int i = 0; i < keys.length; i++) {
            if (info.containsKey(names[i])) ShadowMediaMetadataRetriever.addMetadata(source, keys[i], (String) info.get(names[i]));
        }
    }

    /** The duration in ms and the title, artist and album tags that the file holds. */
    static Map<String, Object> read(File file, String mime) {
        Map<String, Object> info = new HashMap<>();
        info.put("duration", 0L);
        if (mime.startsWith("audio/")) {
            try {
                AudioFile audio;
                try {
                    audio = AudioFileIO.read(file);
                } catch (CannotReadException e) {
                    audio = AudioFileIO.readMagic(file); // a name without a known extension
                }
                info.put("duration", Math.round(audio.getAudioHeader().getPreciseTrackLength() * 1000));
                Tag tag = audio.getTag();
                FieldKey[] keys = {FieldKey.TITLE, FieldKey.ARTIST, FieldKey.ALBUM};
                for (int i = 0; tag != null && i < keys.length; i++) {
                    String value = tag.getFirst(keys[i]);
                    if (value != null && !value.isEmpty()) info.put(keys[i].name().toLowerCase(), value);
                }
            } catch (Exception e) {
                // a file the library cannot read keeps no tags; an MP4 one still gives its duration below
            }
        }
        if ((Long) info.get("duration") == 0) info.put("duration", mp4Duration(file));
        return info;
    }

    /** The type of a file from its first bytes: an MP4 box header, an MP3 ID3 tag or frame; or null. */
    static String sniff(File file) {
        byte[] head = new byte[8];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(head);
        } catch (IOException e) {
            return null;
        }
        if (new String(head, 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp")) return "video/mp4";
        boolean frame = (head[0] & 0xff) == 0xff && (head[1] & 0xe0) == 0xe0;
        return frame || new String(head, 0, 3, StandardCharsets.ISO_8859_1).equals("ID3") ? "audio/mpeg" : null;
    }

    /** The duration in ms from an MP4 file's movie header (moov/mvhd), or 0. */
    static long mp4Duration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long pos = 0;
            long end = in.length();
            while (pos + 8 <= end) {
                in.seek(pos);
                long size = in.readInt() & 0xffffffffL;
                int box = in.readInt();
                int header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = end - pos;
                }
                if (box == 0x6d6f6f76) { // moov: look inside
                    end = pos + size;
                    pos += header;
                    continue;
                }
                if (box == 0x6d766864) { // mvhd
                    int version = in.readUnsignedByte();
                    in.skipBytes(3 + (version == 1 ? 16 : 8));
                    long scale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return scale == 0 ? 0 : duration * 1000 / scale;
                }
                if (size < header) break;
                pos += size;
            }
        } catch (IOException e) {
            // not an MP4 file
        }
        return 0;
    }
}
