// Host stand-in: what a device gives the app under Robolectric: external storage at .../storage/emulated/0 with media files, and the media provider.
package host;

import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Call {@link #setUp} in each test (Robolectric resets the storage and the players between tests). */
public final class Device {
    static final String[] FOLDERS = {Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_PODCASTS,
            Environment.DIRECTORY_RINGTONES, Environment.DIRECTORY_ALARMS, Environment.DIRECTORY_NOTIFICATIONS,
            Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DOWNLOADS,
            Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DOCUMENTS};

    /** The media provider of the running test. */
    public static MediaProvider media;

    private Device() {
    }

    /**
     * Makes a new external storage folder .../storage/emulated/0 with a device's standard folders,
     * copies the files and folders of mediaFolder (if not null) into it, keeping their dates, and
     * sets up the media provider; a player opened on a file descriptor plays the file behind it.
     * Returns the storage folder.
     */
    public static File setUp(File mediaFolder) throws IOException {
        Path storage = RuntimeEnvironment.getTempDirectory().create("device").resolve("storage");
        Path primary = storage.resolve("emulated/0");
        Files.createDirectories(primary);
        ShadowEnvironment.setStorageDirectory(storage);
        ShadowEnvironment.setExternalStorageDirectory(primary);
        ShadowEnvironment.setExternalStoragePublicDirectory(primary);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (String folder : FOLDERS) Files.createDirectories(primary.resolve(folder));
        if (mediaFolder != null) {
            Path from = mediaFolder.toPath();
            List<Path> paths;
            try (Stream<Path> walk = Files.walk(from)) {
                paths = walk.collect(Collectors.toList());
            }
            for (Path path : paths) {
                Path to = primary.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(path, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(media::mediaInfo);
        DataSource.setFileDescriptorTransform((fd, offset) -> fileOf(fd));
        media.scan();
        return primary.toFile();
    }

    /** The file that a descriptor is open on, as Linux names it in /proc/self/fd. */
    static String fileOf(FileDescriptor fd) {
        try {
            Field number = FileDescriptor.class.getDeclaredField("fd");
            number.setAccessible(true);
            return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + number.getInt(fd))).toString();
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("no file behind " + fd, e);
        }
    }
}
