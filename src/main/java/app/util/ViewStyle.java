package app.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Small helpers shared by the screens: tab icon and label colours. */
public class ViewStyle {
    public static void setIcon(Context context, int drawableRes, ImageView view) {
        view.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
    }

    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
