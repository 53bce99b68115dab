/*
 * Opens the app-private shared preferences file through the application context on construction;
 * the returned preferences object is not stored.
 */
package app.files;

import android.content.Context;

public final class AppPrefsOpener {

    public AppPrefsOpener(Context context){
        context.getApplicationContext()
                .getSharedPreferences("com.galrito.mxplayer.fullhdvideoplayer.SHARED_PREFS", Context.MODE_PRIVATE);
    }

}
