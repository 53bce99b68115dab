package app.video.menu;

import android.content.Intent;
import android.view.View;

import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.galrito.mxplayer.fullhdvideoplayer.activity.VideosInFolder;

import java.util.ArrayList;

/**
 * Click on one folder cell of the grid layout. position indexes the fragment's filteredFolders, so
 * it must match the list the adapter is showing when the click happens.
 */
public class FolderGridClickListener implements View.OnClickListener {

    public final FoldersFragment.FolderAdapter owner;
	public final int position;

    public FolderGridClickListener(FoldersFragment.FolderAdapter adapter, int position) {
        this.owner = adapter;
		this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.owner.fragment.openedFolder = true;
        VideosInFolder.videoList = new ArrayList<>();
        Intent intent = new Intent(this.owner.fragment.getActivity(), VideosInFolder.class);
        intent.putExtra("name", this.owner.fragment.filteredFolders.get(this.position).folderName);
        // Request code 200 identifies this launch when the result comes back to the fragment.
        this.owner.fragment.startActivityForResult(intent, 200);
        this.owner.fragment.getActivity().overridePendingTransition(R.anim.enter_animation_start, R.anim.enter_animation_end);
    }
}
