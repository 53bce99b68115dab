/*
 * Keeps the Music_Activit header text and filter icon in step with the view pager. Pages 0 to 3
 * show Songs, Artists, Albums and Lists, and the filter icon is hidden only on the Lists page.
 */
package app.ui.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galrito.mxplayer.fullhdvideoplayer.activity.Music_Activit;

public class MusicPageChangeListener implements ViewPager.OnPageChangeListener {

    public final Music_Activit activity;

    public MusicPageChangeListener(Music_Activit activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Runs on each scroll frame with the index of the left-most visible page. While swiping
        // from page 1 to page 2, the header still reads "Artists" until page 2 settles. Any other
        // position changes nothing.
        if (position == 0) {
            activity.filterIcon.setVisibility(View.VISIBLE);
            activity.headerText.setText("Songs");
        } else if (position == 1) {
            activity.filterIcon.setVisibility(View.VISIBLE);
            activity.headerText.setText("Artists");
        } else if (position == 2) {
            activity.filterIcon.setVisibility(View.VISIBLE);
            activity.headerText.setText("Albums");
        } else if (position == 3) {
            activity.filterIcon.setVisibility(View.GONE);
            activity.headerText.setText("Lists");
        }

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
