/*
 * Compares last-modified times with the arguments swapped, so larger timestamps sort first; equal
 * times tie, and the constructor keeps nothing.
 */
package app.video.menu;

import java.io.File;
import java.util.Comparator;

// Sorts files newest first by last-modified time
public class FileDateComparator implements Comparator<File> {

    public FileDateComparator(VideosFragment videosFragment) {
    }

    @Override
    public int compare(File file, File file2) {
        return Long.compare(file2.lastModified(), file.lastModified());
    }
}
