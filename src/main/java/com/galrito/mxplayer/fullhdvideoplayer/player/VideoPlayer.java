/*
 * Plays one file on this view's surface: play() replaces any earlier MediaPlayer with a new one
 * that reports to this view, and prepares it asynchronously. onPrepared records the video size for
 * onMeasure, seeks to the start position if it is above zero, then starts playback. The surface
 * callbacks keep surfaceReady current and attach or detach the display, so play() may run before
 * or after the surface exists. The listener is called without a null check, so set it before any
 * play, pause, togglePlayPause or release.
 */
package com.galrito.mxplayer.fullhdvideoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.media.prefs.VideoPlayerListener;

/**
 * The player view: plays one video file with android.media.MediaPlayer on this SurfaceView, keeps
 * the video's aspect ratio, and reports its events to a VideoPlayerListener.
 */
public class VideoPlayer extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    /**
     * Null before the first play and after release; isPlaying, getCurrentPosition and
     * togglePlayPause check for null first.
     */
    public MediaPlayer mediaPlayer;
    public VideoPlayerListener listener;
    public String path;
    /**
     * Milliseconds to seek to once prepared; zero or less starts from the beginning.
     */
    public int startPosition;
    public boolean surfaceReady;
    /**
     * Both stay 0 until onPrepared, and onMeasure keeps the view's default size while either is 0.
     */
    public int videoWidth, videoHeight;

    public VideoPlayer(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setVideoPlayerListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Opens path and starts it at startMs once prepared. The sound plays at once; the picture
     * follows when the surface exists.
     */
    public void play(String path, int startMs) {
        // Frees the previous player first, firing onVideoReleased for it, so the old file does not
        // keep playing.
        release();
        this.path = path;
        this.startPosition = startMs;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        try {
            mediaPlayer.setDataSource(path);
            if (surfaceReady) {
                mediaPlayer.setDisplay(getHolder());
            }
            // Returns at once and playback begins in onPrepared. A failure here or in
            // setDataSource goes to onVideoError, and mediaPlayer stays set to the new player.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onVideoError(this, e);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            listener.onVideoPaused(this);
        }
    }

    public void togglePlayPause() {
        if (isPlaying()) {
            pause();
        } else if (mediaPlayer != null) {
            mediaPlayer.start();
            listener.onVideoStarted(this);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            listener.onVideoReleased(this);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        listener.onVideoPrepared(this);
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        requestLayout();
        if (startPosition > 0) {
            mp.seekTo(startPosition);
            listener.onVideoSeeking(this);
        }
        mp.start();
        listener.onVideoStarted(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.onVideoCompleted(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        listener.onVideoError(this, new Exception("MediaPlayer error " + what + ", " + extra));
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            listener.onVideoBuffering(this);
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec's size for AT_MOST or EXACTLY, and the video dimension
        // only when the spec is UNSPECIFIED.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // Shrinks one side so the picture keeps the video's proportions.
        if (videoWidth > 0 && videoHeight > 0) {
            // Compares the two ratios by cross-multiplying. A 1920x1080 video in 1080x1920 space
            // gives 1920*1920 > 1080*1080, so height becomes 1080*1080/1920 = 607 after integer
            // division.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                // The reverse case: a 1080x1920 video in 1920x1080 space gets width 1080*1080/1920
                // = 607.
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
