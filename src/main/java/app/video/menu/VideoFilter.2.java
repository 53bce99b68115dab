package app.video.menu;

import android.util.Log;
import android.widget.Filter;

import app.media.model.MediaEntry;

import java.util.ArrayList;

/**
 * Matches a lowercase query as a substring of each entry's lowercased path, which is the file
 * name.
 */
public class VideoFilter extends Filter {
    public final VideosFragment.VideoAdapter adapter;

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String str = charSequence.toString();
        // An empty query restores the full list object itself, not a copy.
        if (str.isEmpty()) {
            adapter.fragment.mFilteredList = adapter.mList;
            Log.e("kkk...", ".....mFilteredList....." + adapter.fragment.mFilteredList);
        } else {
            String query = str.toLowerCase();
            ArrayList<MediaEntry> arrayList = new ArrayList<>();
            for (MediaEntry next : adapter.mList) {
                if (next.path.toLowerCase().contains(query)) {
                    arrayList.add(next);
                }
            }
            // The outer field is set here and again in publishResults with the same list.
            adapter.fragment.mFilteredList = arrayList;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = adapter.fragment.mFilteredList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.fragment.mFilteredList = (ArrayList) filterResults.values;
        adapter.notifyDataSetChanged();
    }

    public VideoFilter(VideosFragment.VideoAdapter videoAdapter) {
        this.adapter = videoAdapter;
    }
}
