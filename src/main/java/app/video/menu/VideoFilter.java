package app.video.menu;

import android.util.Log;
import android.widget.Filter;

import app.util.LogBuilder;
import app.media.model.MediaEntry;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Filters the adapter's unfiltered list by a case-insensitive substring of each entry's display
 * name, held in path. One constructor per adapter: the all-videos adapter (videos into the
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
        String charSequence2 = charSequence.toString();
        Log.e("kkk...", ".....charSequence2....." + charSequence2);


        // An empty query restores the unfiltered list itself, not a copy.
        if (charSequence2.isEmpty()) {
            this.adapter.fragment.displayList = this.adapter.videos;
            Log.e("kkk...", LogBuilder.start( ".....mFilteredList.....").append(this.adapter.fragment.displayList).toString());
        } else {
            ArrayList arrayList = new ArrayList();
            Iterator it = this.adapter.videos.iterator();
            while (it.hasNext()) {
                MediaEntry videoModel = (MediaEntry) it.next();
                if (videoModel.path.toLowerCase().contains(charSequence2.toLowerCase())) {
                    Log.e("kkk...", ".....videoModel....." + videoModel);
                    arrayList.add(videoModel);
                }
            }
            // performFiltering runs on a worker thread yet assigns displayList directly.
            // publishResults then assigns it again on the main thread before notifying.
            this.adapter.fragment.displayList = arrayList;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = this.adapter.fragment.displayList;
        return filterResults;
    }

    public FilterResults performStatusFiltering(CharSequence charSequence) {
        VideosFragment.VideoAdapter adapter = this.statusAdapter;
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
        if (this.statusAdapter != null) {
            this.statusAdapter.fragment.mFilteredList = (ArrayList) filterResults.values;
            this.statusAdapter.notifyDataSetChanged();
            return;
        }
        this.adapter.fragment.displayList = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
