/*
 * A row of dots, sized from count, drawn centred, with the dot at selection in the brighter
 * colour. setCount remeasures and redraws, while setSeletion only redraws. A selection outside
 * 0..count-1 highlights no dot.
 */
package com.renvenia.library.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图圆点指示器: one dot per page in a row, the selected page's dot highlighted.
 */
public class FlowIndicator extends View {

    private int count;
    private int selection;
    private final float radius;
    private final float space;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = 0x80FFFFFF;
    private int selectedColor = 0xFFFFFFFF;

    public FlowIndicator(Context context) {
        this(context, null);
    }

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // A radius of 3 dp and a gap of 8 dp, converted to px, e.g. density 2 gives 6 and 16.
        radius = 3 * density;
        space = 8 * density;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSeletion(int index) {
        this.selection = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width of count dots plus the gaps between them, e.g. 4 dots at density 2 give 4·12 +
        // 3·16 = 96 px plus padding. Zero dots give padding only.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * space) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowWidth = count * 2 * radius + Math.max(0, count - 1) * space;
        // Centres the row across the full view width without regard to padding; x starts at the
        // first dot's centre.
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + space;
        }
    }
}
