// Stand-in for the CC VOD SDK's MarqueeView: a View that scrolls one line of text across itself,
// right to left, again and again (it starts right-aligned, in view).
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class MarqueeView extends View {

    private static final float STEP_PX = 3f;
    private static final long FRAME_MS = 30;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float x = Float.NaN;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            x -= STEP_PX;
            if (x < -paint.measureText(text)) {
                x = getWidth();
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(0xCC, 0xFF, 0xFF, 0xFF));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        x = Float.NaN;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void start() {
        if (!running) {
            running = true;
            post(step);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
        if (Float.isNaN(x)) {
            x = getWidth() - paint.measureText(text);
        }
        canvas.drawText(text, x, y, paint);
    }
}
