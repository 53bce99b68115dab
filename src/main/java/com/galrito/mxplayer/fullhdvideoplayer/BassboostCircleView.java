package com.galrito.mxplayer.fullhdvideoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round knob for an effect strength. Progress runs from 0 to 18 along a 270 degree arc that
 * starts at the lower left and ends at the lower right; dragging around the centre turns it.
 */
public class BassboostCircleView extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
    }

    public static final int MAX_PROGRESS = 18;
    // Angles in degrees, clockwise from 3 o'clock as Canvas counts them.
    public static final float START_ANGLE = 135f;
    public static final float SWEEP_ANGLE = 270f;

    public int progress;
    public boolean enableView = true;
    public OnProgressChangedListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();

    public BassboostCircleView(Context context) {
        super(context);
    }

    public BassboostCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BassboostCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    // A disabled knob is drawn grey and ignores touches.
    public void setEnableView(boolean enable) {
        this.enableView = enable;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this.progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableView) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                float angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
                // Degrees past the arc's start, 0..360. The gap at the bottom snaps to the nearer end.
                float offset = ((angle - START_ANGLE) % 360f + 360f) % 360f;
                if (offset > SWEEP_ANGLE) {
                    offset = offset > SWEEP_ANGLE + (360f - SWEEP_ANGLE) / 2f ? 0f : SWEEP_ANGLE;
                }
                int newProgress = Math.round(offset * MAX_PROGRESS / SWEEP_ANGLE);
                if (newProgress != progress) {
                    setProgress(newProgress);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = size / 12f;
        float radius = size / 2f - stroke;
        int activeColor = enableView ? Color.rgb(0, 150, 136) : Color.GRAY;
        // Knob body
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(enableView ? Color.rgb(48, 48, 48) : Color.rgb(90, 90, 90));
        canvas.drawCircle(cx, cy, radius - stroke, paint);
        // Track and the part of it that the progress covers
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(activeColor);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * progress / MAX_PROGRESS, false, paint);
        // Pointer from the centre towards the current angle
        double pointer = Math.toRadians(START_ANGLE + SWEEP_ANGLE * progress / MAX_PROGRESS);
        float inner = (radius - stroke) * 0.8f;
        paint.setColor(enableView ? Color.WHITE : Color.LTGRAY);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(pointer) * inner, cy + (float) Math.sin(pointer) * inner, paint);
    }
}
