package app.video.menu;

import android.util.Log;
import android.widget.Filter;

import app.media.model.MediaEntry;

import java.util.ArrayList;

/**
 * Filters the adapter's unfiltered list by a case-insensitive substring of each entry's display
 * name, held in fileName. One constructor per adapter: the all-videos adapter (videos into the
 * fragment's displayList) and the status adapter (mList into the fragment's mFilteredList).
 */
public class VideoFilter extends Filter {

    public final AllVideoFragment.VideoAdapter adapter;
    public final VideosFragment.VideoAdapter statusAdapter;

    public VideoFilter(AllVideoFragment.VideoAdapter adapter) {
        this.adapter = adapter;
        this.statusAdapter = null;
    }

    public VideoFilter(VideosFragment.VideoAdapter videoAdapter) {
        this.adapter = null;
        this.statusAdapter = videoAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        if (this.statusAdapter != null) {
            return performStatusFiltering(charSequence);
        }
        String query = charSequence.toString();
        Log.e("kkk...", ".....charSequence2....." + query);
        // This runs on a worker thread: the fragment's displayList, which the rows are bound
        // from, changes only in publishResults, on the main thread.
        ArrayList<MediaEntry> displayList;

        // An empty query restores the unfiltered list itself, not a copy.
        if (query.isEmpty()) {
            displayList = this.adapter.videos;
            Log.e("kkk...", ".....mFilteredList....." + displayList);
        } else {
            ArrayList<MediaEntry> arrayList = new ArrayList<>();
            for (MediaEntry videoModel : this.adapter.videos) {
                if (videoModel.fileName.toLowerCase().contains(query.toLowerCase())) {
                    Log.e("kkk...", ".....videoModel....." + videoModel);
                    arrayList.add(videoModel);
                }
            }
            displayList = arrayList;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = displayList;
        return filterResults;
    }

    public FilterResults performStatusFiltering(CharSequence charSequence) {
        String str = charSequence.toString();
        // As above, the fragment's mFilteredList changes only in publishResults.
        ArrayList<MediaEntry> mFilteredList;
        // An empty query restores the full list object itself, not a copy.
        if (str.isEmpty()) {
            mFilteredList = this.statusAdapter.mList;
            Log.e("kkk...", ".....mFilteredList....." + mFilteredList);
        } else {
            String query = str.toLowerCase();
            ArrayList<MediaEntry> arrayList = new ArrayList<>();
            for (MediaEntry next : this.statusAdapter.mList) {
                if (next.fileName.toLowerCase().contains(query)) {
                    arrayList.add(next);
                }
            }
            mFilteredList = arrayList;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = mFilteredList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if (this.statusAdapter != null) {
            this.statusAdapter.fragment.mFilteredList = (ArrayList) filterResults.values;
            this.statusAdapter.notifyDataSetChanged();
            return;
        }
        this.adapter.fragment.displayList = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
