/*
 * Draws separator lines for a RecyclerView as an ItemDecoration: getItemOffsets reserves
 * mDividerSize pixels beside each child, and onDraw paints into that space once children are laid
 * out. The orientation passed in sets the line direction: HORIZONTAL puts a horizontal line below
 * each child, and VERTICAL puts a vertical line to its right. Each line is drawn with mDivider
 * when it is non-null, then with mPaint when it is non-null. mType decides whether the last
 * visible child also gets a line.
 */
package com.renvenia.module_live.Recycle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecycleView分隔指示线
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    public static final int TYPE_BETWEEN =0; //只画中间隔线
    public static final int TYPE_BOTTOM =1; //画在底部
    /**
     * Attribute set read by the first constructor to fetch the theme's listDivider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Paint mPaint;
    private Drawable mDivider;
    /**
     * Stays 1 when only the theme drawable is used; both the reserved offset and the drawn line
     * use this value.
     */
    private int mDividerSize=1; //分割线厚度
    private int mOrientation;
    private int mLeft=0; //左边距
    private int mRight=0; //右边距离
    private int mType =TYPE_BETWEEN; //画分隔符的类型，只画中间还是两边底部
    public RecycleViewDivider(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            // Only the two LinearLayoutManager constants are accepted, because offsets and drawing
            // both branch on this value.
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        //获取系统中的分割线样式 默认的样式
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read, so the framework can reuse
        // it.
        a.recycle();
    }

    //使用自定义Drawable做分割线
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // Thickness comes from the drawable's intrinsic height, so a drawable 4px tall gives 4px
        // offsets and 4px lines.
        mDividerSize = mDivider.getIntrinsicHeight();
    }

    //使用自定义的分割线尺寸、颜色和边距
    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor, int left, int right, int type) {
        // The chained constructor checks orientation before these fields are set.
        this(context, orientation);
        mDividerSize = dividerSize;
        mLeft=left;
        mRight=right;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
        mType =type;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // HORIZONTAL reserves space under each item and VERTICAL reserves it to the item's right,
        // matching where drawHorizontal and drawVertical paint; every item gets the offset,
        // whatever mType is.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    //绘制水平分隔线
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingStart();
        final int right = parent.getMeasuredWidth() - parent.getPaddingEnd();
        final int childCount = parent.getChildCount();
        // TYPE_BETWEEN skips the last visible child, so 5 children give lines under the first 4;
        // with no children count is -1 and nothing is drawn.
        int count=(mType ==TYPE_BETWEEN)?childCount-1:childCount;
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts just past the child's bottom margin: a bottom of 200, a margin of 10
            // and a size of 2 give a band from 210 to 212.
            final int childTop = child.getBottom() + params.bottomMargin;
            final int childBottom = childTop + mDividerSize;
            if (mDivider != null) {
                // Horizontal lines are inset by mLeft and mRight: width 1080, no padding and
                // insets of 30 and 30 give x from 30 to 1050.
                mDivider.setBounds(left+mLeft, childTop, right-mRight, childBottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left+mLeft, childTop, right-mRight, childBottom, mPaint);
            }
        }
    }

    //绘制垂直分隔线
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // Vertical lines span the padded height and take no mLeft or mRight insets.
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        int count=(mType ==TYPE_BETWEEN)?childCount-1:childCount;
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same placement as the horizontal case, measured from the child's right edge plus its
            // right margin.
            final int childLeft = child.getRight() + params.rightMargin;
            final int childRight = childLeft + mDividerSize;
            if (mDivider != null) {
                mDivider.setBounds(childLeft, top, childRight, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(childLeft, top, childRight, bottom, mPaint);
            }
        }
    }
}
