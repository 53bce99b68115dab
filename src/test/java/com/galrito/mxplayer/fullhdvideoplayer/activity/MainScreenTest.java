/*
 * Walks the main video screen through its three pages using the drawer entries, the back key and
 * the tab strip. settle pumps computeScroll on the drawer and the pager so their slides finish as
 * they would while drawing. showing checks three things together: the pager index, which entry
 * label carries the highlight colour and which tab is selected.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galrito.mxplayer.fullhdvideoplayer.AppTestCase;
import com.galrito.mxplayer.fullhdvideoplayer.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.junit.Test;

/** The main screen: the three video tabs, the drawer and its tab entries. */
public class MainScreenTest extends AppTestCase {
    Tab_Videos_Activity main;

    /** Lets the drawer and the pages slide, as drawing would. */
    void settle() {
        // Forty rounds of 20 ms of looper time, 800 ms in all, let both scrollers run to rest.
        for (int i = 0; i < 40; i++) {
            main.drawerLayout.computeScroll();
            main.viewPager.computeScroll();
            idle(20);
        }
    }

    void openDrawer() {
        ArrayList<View> found = new ArrayList<>();
        // The toolbar's navigation button is found by its content description.
        main.toolbar.findViewsWithText(found, "Open navigation drawer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        settle();
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
    }

    /** The page in front, and only its entry in the highlight colour. */
    void showing(int page) {
        assertEquals(page, main.viewPager.getCurrentItem());
        TextView[] labels = {main.folderLabel, main.videoLabel, main.statusLabel};
        // Labels are in page order, so indexes 0 to 2 match the page numbers, and every other
        // label must be grey.
        for (int i = 0; i < 3; i++) {
            int colour = ContextCompat.getColor(main, i == page ? R.color.colorPrimary : R.color.color_gray);
            assertEquals(colour, labels[i].getCurrentTextColor());
        }
        assertTrue(main.tabLayout.getTabAt(page).isSelected());
    }

    @Test
    public void tabsAndDrawerEntriesSwitchAndHighlightPages() {
        // No intent is passed, and the screen opens on page 0, the Folder tab.
        main = start(Tab_Videos_Activity.class, null);
        idle(1000);
        TabLayout tabs = main.tabLayout;
        assertEquals(3, tabs.getTabCount());
        assertEquals("Folder", tabs.getTabAt(0).getText());
        assertEquals("Video", tabs.getTabAt(1).getText());
        assertEquals("Status", tabs.getTabAt(2).getText());
        showing(0);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));

        openDrawer();
        main.findViewById(R.id.v_videos).performClick();
        settle();
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        showing(1);

        openDrawer();
        main.onBackPressed(); // back closes the drawer first
        settle();
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        main.findViewById(R.id.v_status).performClick();
        showing(2);

        // Clicking the tab's own view selects it, and the pager follows to page 0.
        tabs.getTabAt(0).view.performClick();
        settle();
        showing(0);
    }
}
