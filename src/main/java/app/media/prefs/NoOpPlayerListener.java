/*
 * Implements every VideoPlayerListener callback with an empty body, so a subclass can override
 * only the events it needs and leave the rest as no-ops.
 */
package app.media.prefs;

import android.graphics.Bitmap;

import com.galrito.mxplayer.fullhdvideoplayer.player.VideoPlayer;

public class NoOpPlayerListener implements VideoPlayerListener {

    @Override
    public void onPlayWhenReadyChanged(VideoPlayer videoPlayer, boolean playWhenReady) {

    }

    @Override
    public void onLoadingChanged(VideoPlayer videoPlayer, boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    /**
     * The boolean and the captured bitmap are passed through unexamined; nothing is stored.
     */
    @Override
    public void onFrameCaptured(boolean b, Bitmap bitmap) {

    }

    @Override public void onVideoStarted(VideoPlayer player) {
    }

    @Override public void onVideoPaused(VideoPlayer player) {
    }

    @Override public void onFullScreenChanged(boolean isFullScreen) {
    }

    @Override public void onVideoCompleted(VideoPlayer player) {
    }

    @Override public void onVideoPrepared(VideoPlayer player) {
    }
    @Override public void onVideoReleased(VideoPlayer player) {
    }
    @Override public void onVideoSeeking(VideoPlayer player) {
    }

    @Override public void onVideoBuffering(VideoPlayer player) {
    }
    @Override public void onMuteChanged(VideoPlayer player, boolean toMute) {
    }

    /**
     * The five transform floats arrive in the interface's order, named here pitch, roll, zoom,
     * rotate, yaw.
     */
    @Override
    public void onTransformChanged(VideoPlayer videoPlayer, float pitch, float roll, float zoom, float rotate, float yaw) {
        
    }

    /**
     * Errors reach this listener and are dropped unless a subclass overrides this method.
     */
    @Override public void onVideoError(VideoPlayer player, Exception error) {
    }

    @Override
    public void onControlsVisibilityChanged(VideoPlayer videoPlayer, boolean visibility) {

    }

    @Override
    public void onScreenLockChanged(VideoPlayer videoPlayer, boolean isLocked) {

    }

    /**
     * Receives only a boolean flag, not a speed value.
     */
    @Override
    public void onSpeedChanged(VideoPlayer videoPlayer, boolean isSpeed) {

    }
}
