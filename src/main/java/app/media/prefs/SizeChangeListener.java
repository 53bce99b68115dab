/*
 * Callback reporting a changed width and height as ints.
 */
package app.media.prefs;

public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
}
