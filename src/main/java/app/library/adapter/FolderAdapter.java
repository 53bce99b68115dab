/*
 * Shows music folders held as "path,count" strings. Each row displays the path's last segment as
 * the name and the count with a singular or plural label. A tap is handed to FolderClickListener.
 */
package app.library.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.mxplayer.fullhdvideoplayer.R;

import java.io.File;
import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Every entry must contain a comma, since split(",")[1] throws when it is missing.
     */
    public ArrayList<String> folders;

    public FolderAdapter(Activity activity, ArrayList<String> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    /**
     * tag:文件夹
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public FolderViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        TextView folderTot = folderViewHolder.itemView.findViewById(R.id.folderTot);
        RelativeLayout folderLayout = folderViewHolder.itemView.findViewById(R.id.folderLayout);

        ((TextView) folderViewHolder.itemView.findViewById(R.id.folderName)).setText(new File(folders.get(position).split(",")[0]).getName());

        // Only the exact string "1" gets the singular, so "5" shows "5 Songs" and "01" shows "01
        // Songs".
        if (folders.get(position).split(",")[1].equals("1")) {
            folderTot.setText(folders.get(position).split(",")[1] + " Song");
        } else {
            folderTot.setText(folders.get(position).split(",")[1] + " Songs");
        }

        folderLayout.setOnClickListener(new FolderClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_folder, null));
    }
}
