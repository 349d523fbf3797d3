// Stand-in for the CC VOD SDK's player. It decodes nothing and asks no vendor server: a clock
// (SystemClock uptime times the speed) stands for playback of a video of fixed length, and while a
// Surface is set it paints one frame per tick, a colour that changes with the position and the time.
package com.bokecc.sdk.mobile.play;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import java.util.Locale;

/**
 * start does nothing until the step posted by prepareAsync has set prepared, and release clears
 * it, so a released player must be prepared again before it plays.
 */
public class DWMediaPlayer {

    /** Every video the stand-in plays is this long: no server tells it a real length. */
    public static final long VIDEO_LENGTH_MS = 10 * 60 * 1000L;
    private static final long FRAME_MS = 40;

    public interface OnPreparedListener {
        void onPrepared(DWMediaPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(DWMediaPlayer player);
    }

    public interface OnErrorListener {
        void onError(DWMediaPlayer player, String message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private String videoId;
    private Surface surface;
    private boolean live;
    private boolean prepared;
    private boolean playing;
    private long duration;
    private long basePosition;
    private long baseUptime;
    private float speed = 1f;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long position = getCurrentPosition();
            paintFrame(position);
            if (!live && position >= duration) {
                basePosition = duration;
                playing = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(DWMediaPlayer.this);
                }
                return;
            }
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /** A live stream has no length and never completes. */
    public void setLive(boolean live) {
        this.live = live;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        paintFrame(getCurrentPosition());
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Answers on the main thread: onPrepared, or onError when no video id was given. */
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(videoId)) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(DWMediaPlayer.this, "video id is empty");
                    }
                    return;
                }
                prepared = true;
                // Live streams get duration 0, so the tick's completion check and the caps in
                // getCurrentPosition and seekTo are skipped for them.
                duration = live ? 0 : VIDEO_LENGTH_MS;
                paintFrame(basePosition);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(DWMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (!live && basePosition >= duration) {
            basePosition = 0;
        }
        baseUptime = SystemClock.uptimeMillis();
        playing = true;
        handler.post(tick);
    }

    public void pause() {
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(tick);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        // Example: basePosition 5000 with 2000 ms since baseUptime at speed 1.5 gives 8000; a
        // non-live video is capped at duration.
        long position = basePosition + (long) ((SystemClock.uptimeMillis() - baseUptime) * speed);
        return live ? position : Math.min(position, duration);
    }

    public void seekTo(long position) {
        basePosition = Math.max(0, live ? position : Math.min(position, duration));
        baseUptime = SystemClock.uptimeMillis();
        paintFrame(basePosition);
    }

    public void setSpeed(float speed) {
        basePosition = getCurrentPosition();
        baseUptime = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void release() {
        playing = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
        surface = null;
    }

    private void paintFrame(long position) {
        if (surface == null || !surface.isValid()) {
            return;
        }
        Canvas canvas;
        try {
            canvas = surface.lockCanvas(null);
        } catch (IllegalArgumentException | Surface.OutOfResourcesException e) {
            return;
        }
        // The hue turns 12 degrees per second of position, a full circle every 30 s; at 45 s it is
        // 180.
        canvas.drawColor(Color.HSVToColor(new float[]{(position / 1000f * 12f) % 360f, 0.45f, 0.55f}));
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(canvas.getHeight() / 8f);
        long seconds = position / 1000;
        String text = String.format(Locale.US, "%s  %02d:%02d", videoId, seconds / 60, seconds % 60);
        canvas.drawText(text, canvas.getWidth() / 2f, canvas.getHeight() / 2f, paint);
        surface.unlockCanvasAndPost(canvas);
    }
}
