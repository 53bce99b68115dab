// Stand-in for BottomSheetBuilder (rubensousa): told which menu item of a sheet was tapped.
package com.github.rubensousa.bottomsheetbuilder.adapter;

import android.view.MenuItem;

public interface BottomSheetItemClickListener {
    void onBottomSheetItemClick(MenuItem item);
}
