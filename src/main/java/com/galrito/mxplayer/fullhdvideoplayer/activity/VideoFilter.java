package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.widget.Filter;

import app.media.model.MediaEntry;

import java.io.File;
import java.util.ArrayList;

public class VideoFilter extends Filter {
    private final HiddenVideoActivity.VideoAdapter adapter;
    public VideoFilter(HiddenVideoActivity.VideoAdapter adapter){
        super();
        this.adapter = adapter;
    }
    @Override
    public FilterResults performFiltering(CharSequence constraint){
        FilterResults results = new FilterResults();
        String charString = constraint.toString();
        if(charString.isEmpty()){
            adapter.items = adapter.allItems;
        }else{
            ArrayList<MediaEntry> filterdtlist = new ArrayList<>();
            for(int i=0;i<adapter.allItems.size();i++){
                // title holds the absolute path, so only its last segment is compared.
                String filename = new File(adapter.allItems.get(i).title).getName();
                // Match against the name without its extension; names without a dot are used whole
                int dotIndex = filename.indexOf(".");
                String baseName = dotIndex >= 0 ? filename.substring(0, dotIndex) : filename;

                if((baseName.toLowerCase()
                        .contains(charString.toLowerCase()))){

                    filterdtlist.add(adapter.allItems.get(i));

                }

            }

            adapter.items=filterdtlist;
        }

        results.values = adapter.items;
        return results;
    }
    @Override
    public void publishResults(CharSequence constraint,FilterResults results){
        adapter.items=(ArrayList<MediaEntry>) results.values;
        // The whole list is replaced, so every row is refreshed.
        adapter.notifyDataSetChanged();

    }
}
