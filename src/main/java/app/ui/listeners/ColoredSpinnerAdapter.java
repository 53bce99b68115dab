/*
 * Adapts a list of strings for a spinner and shows the closed spinner and its drop-down rows in
 * black text, using the item layout given to the constructor.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galrito.mxplayer.fullhdvideoplayer.activity.QuestionActivity;

import java.util.List;

public class ColoredSpinnerAdapter extends ArrayAdapter<String> {
    public final QuestionActivity activity;

    public ColoredSpinnerAdapter(QuestionActivity activity, Context context, int resourceId, List<String> objects) {
        super(context, resourceId, objects);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows are built by getView, so they use the same resourceId layout as the
        // closed spinner. The row must be a TextView with id android.R.id.text1, or the lookup
        // below returns null.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
        return view;
    }
}
