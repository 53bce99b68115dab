package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.widget.Filter;

import app.media.model.MediaEntry;

import java.io.File;
import java.util.ArrayList;

/**
 * Case-insensitive substring search over allVideos, matching the file name up to its first dot.
 */
public class VideoFilter extends Filter {
    public final VideosInFolder.VideoAdapter adapter;
    public final VideosInFolder folder;
    public VideoFilter(VideosInFolder.VideoAdapter adapter, VideosInFolder folder) {
        this.adapter = adapter;
        this.folder = folder;
    }
    @Override
    public FilterResults performFiltering(CharSequence query) {
        String filterString = query.toString();
        // An empty query restores the full list itself, not a copy.
        if (filterString.isEmpty()) {
            // performFiltering runs on a worker thread and already writes filteredVideos.
            // publishResults sets it again on the UI thread before notifying.
            folder.filteredVideos = folder.allVideos;
        } else {
            ArrayList<MediaEntry> filteredlist = new ArrayList<>();
            for (int i = 0; i < folder.allVideos.size(); i++) {
                File f = new File(folder.allVideos.get(i).title);
                String name = f.getName();
                // A file name with no dot throws here.
                String videoName = String.valueOf(name).substring(0, String.valueOf(name).indexOf("."));
                String filterPattern = filterString.toLowerCase();
                if (videoName.toLowerCase().contains(filterPattern)) {
                    filteredlist.add(folder.allVideos.get(i));
                }
            }
            folder.filteredVideos = filteredlist;
        }
        FilterResults results = new FilterResults();
        results.values = folder.filteredVideos;
        return results;
    }
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        folder.filteredVideos = (ArrayList<MediaEntry>) results.values;
        adapter.notifyDataSetChanged();
    }
}
