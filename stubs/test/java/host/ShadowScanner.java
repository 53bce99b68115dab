// Host stand-in: a device's media scanner for MediaScannerConnection.scanFile (use with @Config(shadows = ShadowScanner.class)).
package host;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's own scanner never answers. This one reports each path with its content uri from
 * {@link Device#media} (null for a missing file), on the main thread, as the scan completes.
 */
@Implements(MediaScannerConnection.class)
public class ShadowScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        if (paths == null || callback == null) return;
        for (String path : paths) {
            Uri uri = Device.media == null ? null : Device.media.uriOf(path);
            new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, uri));
        }
    }
}
