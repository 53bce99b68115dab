/*
 * Sorts File objects by modification time, comparing the second argument against the first. The
 * stored activity plays no part in the comparison.
 */
package app.ui.listeners;

import com.galrito.mxplayer.fullhdvideoplayer.activity.HiddenVideoActivity;

import java.io.File;
import java.util.Comparator;

// Orders files newest first by last-modified time
public class FileDateComparator implements Comparator {
    public final HiddenVideoActivity activity;

    public FileDateComparator(HiddenVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // For times 500 and 900 this returns a positive value, so the file stamped 900 sorts
        // first. An element that is not a File throws ClassCastException.
        return Long.valueOf(((File) o2).lastModified()).compareTo(((File) o1).lastModified());
    }
}
