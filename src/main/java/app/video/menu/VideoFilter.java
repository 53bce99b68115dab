package app.video.menu;

import android.util.Log;
import android.widget.Filter;

import app.common.LogBuilder;
import app.media.model.MediaEntry;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Filters the adapter's unfiltered list by a case-insensitive substring of each entry's display
 * name, held in path.
 */
public class VideoFilter extends Filter {

    public final AllVideoFragment.VideoAdapter adapter;

    public VideoFilter(AllVideoFragment.VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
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

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        this.adapter.fragment.displayList = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
