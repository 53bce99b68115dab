/*
 * Opens the video list for one folder when its row is tapped, passing the folder name and marking
 * the fragment so that its result handler reloads the folders.
 */
package app.video.menu;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;

import java.util.ArrayList;

public class FolderClickListener implements View.OnClickListener {
    /**
     * Adapter position captured at bind time; it indexes the fragment's filteredFolders as
     * filtered at that moment.
     */
    public final int position;
    public final FoldersFragment.FolderAdapter adapter;

    public FolderClickListener(FoldersFragment.FolderAdapter folderAdapter, int position) {
        this.adapter = folderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Log.e("kkk...", "..........llMain.......");
        // Makes onActivityResult, on request code 200, refresh the menu icon and reload the
        // folders on return.
        adapter.fragment.openedFolder = true;
        // The next screen starts with a new, empty shared video list.
        VideosInFolder.videoList = new ArrayList<>();
        Intent intent = new Intent(adapter.fragment.getActivity(), VideosInFolder.class);
        intent.putExtra("name", adapter.fragment.filteredFolders.get(position).folderName);
        adapter.fragment.startActivityForResult(intent, 200);
        adapter.fragment.getActivity().overridePendingTransition(R.anim.enter_animation_start, R.anim.enter_animation_end);
    }
}
