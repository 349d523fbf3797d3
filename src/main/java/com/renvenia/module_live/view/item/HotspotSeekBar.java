/*
 * A custom horizontal seek bar that draws a track, the played part and a round thumb for a
 * progress value from 0 to max. Outside code feeds progress through setProgress, while a drag sets
 * progress itself through trackTo. The tracking flag is set on touch down and cleared on up or
 * cancel. While it is set, setProgress is ignored, so playback updates cannot pull the thumb away
 * from the finger. The listener gets onSeekStart at touch down and onSeekTo with the final value
 * at release.
 */
package com.renvenia.module_live.view.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The player's progress bar, drawn in the SeekBarColorConfig colours: the track, the played part and
 * the thumb. Dragging the thumb tells the listener where the user let go.
 */
public class HotspotSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Track thickness: 3dp turned into pixels.
     */
    private final float barHeight;
    /**
     * Also used as the margin at both ends of the track, so the whole thumb fits at 0 and at max.
     */
    private final float thumbRadius;
    /**
     * Kept at 1 or more by setMax, because onDraw and trackTo divide by it or scale by it.
     */
    private int max = 100;
    private int progress;
    private boolean tracking;
    private OnSeekListener onSeekListener;

    public interface OnSeekListener {
        /** The user touched the bar; progress updates should stop until onSeekTo. */
        void onSeekStart();

        /** The user let go at this progress. */
        void onSeekTo(int progress);
    }

    public HotspotSeekBar(Context context) {
        this(context, null);
    }

    public HotspotSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 3 * density;
        thumbRadius = 7 * density;
    }

    public void setOnSeekListener(OnSeekListener onSeekListener) {
        this.onSeekListener = onSeekListener;
    }

    public void setMax(int max) {
        // A duration of 0 or a negative value becomes 1, which avoids a division by zero in
        // onDraw.
        this.max = Math.max(max, 1);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /** Ignored while the user drags, so the thumb stays under the finger. */
    public void setProgress(int progress) {
        if (!tracking) {
            // Clamped to the range 0 to max; for example, 150 with max 100 becomes 100, and -5
            // becomes 0.
            this.progress = Math.max(0, Math.min(progress, max));
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture in the middle of a
                    // drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onSeekListener != null) {
                    onSeekListener.onSeekStart();
                }
                // The thumb jumps straight to the touched point, not just to where a drag later
                // moves it.
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Progress is taken from the release point before tracking is cleared, so onSeekTo
                // receives that final value.
                trackTo(event.getX());
                tracking = false;
                if (onSeekListener != null) {
                    onSeekListener.onSeekTo(progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void trackTo(float x) {
        // Worked example: width 300 and thumbRadius 21 give a usable width of 258; x = 150 gives
        // (150 - 21) / 258 = 0.5, which is progress 50 of 100. Touches beyond either end clamp to
        // 0 or max. A width of 0 or less, as before layout, gives 0.
        float width = getWidth() - 2 * thumbRadius;
        float fraction = width <= 0 ? 0 : (x - thumbRadius) / width;
        progress = Math.round(Math.max(0f, Math.min(1f, fraction)) * max);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the thumb diameter plus vertical padding, limited by the parent's spec; the
        // width takes the spec size as given.
        int height = resolveSize((int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = thumbRadius;
        float right = getWidth() - thumbRadius;
        float cy = getHeight() / 2f;
        // The inverse of trackTo's mapping, so the thumb is drawn where the finger put it.
        float x = left + (right - left) * progress / max;
        // The full track is painted first, then the played part over it, then the thumb on top.
        paint.setColor(SeekBarColorConfig.BACKGROUND_COLOR);
        canvas.drawRect(left, cy - barHeight / 2, right, cy + barHeight / 2, paint);
        paint.setColor(SeekBarColorConfig.PLAY_PROGRESS_COLOR);
        canvas.drawRect(left, cy - barHeight / 2, x, cy + barHeight / 2, paint);
        paint.setColor(SeekBarColorConfig.THUMB_COLOR);
        canvas.drawCircle(x, cy, thumbRadius, paint);
    }
}
