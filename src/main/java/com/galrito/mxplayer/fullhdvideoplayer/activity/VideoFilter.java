package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.widget.Filter;

import app.media.model.MediaEntry;

import java.io.File;
import java.util.ArrayList;

/**
 * Case-insensitive substring search matching the file name up to its first dot: over the hidden
 * videos' allItems, or over a folder's allVideos. One of the two adapters is set, by its constructor.
 */
public class VideoFilter extends Filter {
    private final HiddenVideoActivity.VideoAdapter adapter;
    public final VideosInFolder.VideoAdapter folderAdapter;
    public final VideosInFolder folder;
    public VideoFilter(HiddenVideoActivity.VideoAdapter adapter){
        super();
        this.adapter = adapter;
        this.folderAdapter = null;
        this.folder = null;
    }
    public VideoFilter(VideosInFolder.VideoAdapter adapter, VideosInFolder folder) {
        this.adapter = null;
        this.folderAdapter = adapter;
        this.folder = folder;
    }
    @Override
    public FilterResults performFiltering(CharSequence constraint){
        if (folder != null) {
            return performFolderFiltering(constraint);
        }
        FilterResults results = new FilterResults();
        String charString = constraint.toString();
        // This runs on a worker thread: the shown items change only in publishResults.
        ArrayList<MediaEntry> items;
        if(charString.isEmpty()){
            items = adapter.allItems;
        }else{
            ArrayList<MediaEntry> filteredList = new ArrayList<>();
            for(int i=0;i<adapter.allItems.size();i++){
                // title holds the absolute path, so only its last segment is compared.
                String filename = new File(adapter.allItems.get(i).filePath).getName();
                String baseName = baseName(filename);

                if((baseName.toLowerCase()
                        .contains(charString.toLowerCase()))){

                    filteredList.add(adapter.allItems.get(i));

                }

            }

            items=filteredList;
        }

        results.values = items;
        return results;
    }

    /**
     * Match against the name without its extension; names without a dot are used whole.
     */
    public static String baseName(String filename) {
        int dotIndex = filename.indexOf(".");
        return dotIndex >= 0 ? filename.substring(0, dotIndex) : filename;
    }

    public FilterResults performFolderFiltering(CharSequence query) {
        String filterString = query.toString();
        // As above, filteredVideos changes only in publishResults, on the UI thread.
        ArrayList<MediaEntry> filteredVideos;
        // An empty query restores the full list itself, not a copy.
        if (filterString.isEmpty()) {
            filteredVideos = folder.allVideos;
        } else {
            ArrayList<MediaEntry> filteredlist = new ArrayList<>();
            for (int i = 0; i < folder.allVideos.size(); i++) {
                File f = new File(folder.allVideos.get(i).filePath);
                String name = f.getName();
                String videoName = baseName(name);
                String filterPattern = filterString.toLowerCase();
                if (videoName.toLowerCase().contains(filterPattern)) {
                    filteredlist.add(folder.allVideos.get(i));
                }
            }
            filteredVideos = filteredlist;
        }
        FilterResults results = new FilterResults();
        results.values = filteredVideos;
        return results;
    }
    @Override
    public void publishResults(CharSequence constraint,FilterResults results){
        if (folder != null) {
            folder.filteredVideos = (ArrayList<MediaEntry>) results.values;
            folderAdapter.notifyDataSetChanged();
            return;
        }
        adapter.items=(ArrayList<MediaEntry>) results.values;
        // The whole list is replaced, so every row is refreshed.
        adapter.notifyDataSetChanged();

    }
}
