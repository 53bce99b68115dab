/*
 * Writes the text of the chosen spinner item into selection[0], a one-slot array shared with the
 * caller, so the caller can read the last choice later. When the selection is cleared, the
 * previous value stays.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.galrito.mxplayer.fullhdvideoplayer.activity.QuestionActivity;

public class QuestionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final QuestionActivity activity;
    public final String[] selection;

    public QuestionSpinnerListener(QuestionActivity activity, String[] selection) {
        this.activity = activity;
        this.selection = selection;

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        selection[0] = adapterView.getItemAtPosition(pos).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
