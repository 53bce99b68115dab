/*
 * Callback contract for VideoPlayer events: playback lifecycle, ready, loading and mute flags,
 * view transforms, frame capture, errors, and UI state such as controls, screen lock, repeat mode
 * and speed. Every method except onFullScreenChanged, onFrameCaptured and onRepeatModeChanged
 * receives the player that raised the event, so one listener can serve several players.
 */
package app.media.prefs;

import android.graphics.Bitmap;

import com.galrito.mxplayer.fullhdvideoplayer.player.VideoPlayer;

public interface VideoPlayerListener {
    void onVideoStarted(VideoPlayer videoPlayer);

    void onVideoPaused(VideoPlayer videoPlayer);

    void onFullScreenChanged(boolean isFullScreen);

    void onVideoCompleted(VideoPlayer videoPlayer);

    void onVideoPrepared(VideoPlayer videoPlayer);

    void onVideoReleased(VideoPlayer videoPlayer);

    void onVideoSeeking(VideoPlayer videoPlayer);

    void onVideoBuffering(VideoPlayer videoPlayer);

    void onPlayWhenReadyChanged(VideoPlayer videoPlayer, boolean playWhenReady);

    void onLoadingChanged(VideoPlayer videoPlayer, boolean isLoading);

    void onMuteChanged(VideoPlayer videoPlayer, boolean toMute);

    /**
     * Five unnamed floats; NoOpPlayerListener names them pitch, roll, zoom, rotate and yaw in this
     * order.
     */
    void onTransformChanged(VideoPlayer videoPlayer, float f, float f2, float f3, float f4, float f5);

    void onFrameCaptured(boolean z, Bitmap bitmap);

    void onVideoError(VideoPlayer videoPlayer, Exception exception);

    void onControlsVisibilityChanged(VideoPlayer videoPlayer, boolean visibility);

    void onScreenLockChanged(VideoPlayer videoPlayer, boolean isLocked);

    void onRepeatModeChanged(int repeatMode);

    void onSpeedChanged(VideoPlayer videoPlayer, boolean isSpeed);
}
