package app.video.menu;

import java.io.File;
import java.util.Comparator;

// Sorts files newest first by last-modified time
public class FileDateComparator implements Comparator {

    public FileDateComparator(VideosFragment videosFragment) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Arguments are compared in reverse, so a larger lastModified comes first: 200 sorts
        // before 100.
        return Long.valueOf(((File) obj2).lastModified()).compareTo(Long.valueOf(((File) obj).lastModified()));
    }
}
