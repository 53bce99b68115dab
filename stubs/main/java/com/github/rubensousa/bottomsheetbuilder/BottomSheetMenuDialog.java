// Stand-in for BottomSheetBuilder (rubensousa): the material bottom sheet dialog that BottomSheetBuilder fills.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetMenuDialog extends BottomSheetDialog {
    BottomSheetMenuDialog(Context context, int theme) {
        super(context, theme);
    }
}
