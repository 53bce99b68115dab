/*
 * Dismisses the dialog it was built with when the bound view is clicked, such as the
 * create-playlist cancel button.
 */
package app.video.menu;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

	public DialogDismissListener(LibraryFragment fragment, Dialog dialog) {
        this.dialog=dialog;
    }
 
    @Override
    public void onClick(View view) {
		dialog.dismiss();
    }
}
