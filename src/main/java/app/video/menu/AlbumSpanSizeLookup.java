/*
 * Sizes cells in the 3-column album grid: items of type 1 or 2 fill a whole row, and every other
 * item takes one cell.
 */
package app.video.menu;

import androidx.recyclerview.widget.GridLayoutManager;

public class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final AlbumsFragment fragment;

    public AlbumSpanSizeLookup(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // position indexes the fragment's albums list, which is also the list the adapter shows.
        if (fragment.albums.get(position).type == 1) {
            return 3;
        } else if (fragment.albums.get(position).type == 2) {
            return 3;
        } else {
            return 1;
        }
    }
}
