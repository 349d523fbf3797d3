/*
 * A wrapping row layout in which the measure pass decides everything: onMeasure groups visible
 * children into lines and records each line's height, and onLayout only places what those lists
 * hold. Children cut off by the line limit stay attached but are laid out with zero size. Children
 * must carry MarginLayoutParams, which the layout-params overrides ensure.
 */
package com.renvenia.library.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renvenia.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局: children are placed left to right and wrap onto new lines. While limited, only the
 * first limitLineCount lines are shown and isOverFlow tells whether children were left out.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Used when the XML gives no limitLineCount.
     */
    private static final int DEFAULT_LIMIT_LINES = 2;

    private boolean mLimit;
    private int mLimitLineCount = DEFAULT_LIMIT_LINES;
    /**
     * Set by onMeasure, so it is only meaningful after a measure pass.
     */
    private boolean mOverFlow;
    /** Shown children by line, from the last measure; the others are laid out empty. */
    private final List<List<View>> mLines = new ArrayList<>();
    /**
     * Height of each line in mLines at the same index, with child margins included.
     */
    private final List<Integer> mLineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when the one-argument constructor is used, and the defaults then apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        mLimit = a.getBoolean(R.styleable.FlowLayout_isLimit, false);
        mLimitLineCount = a.getInt(R.styleable.FlowLayout_limitLineCount, DEFAULT_LIMIT_LINES);
        a.recycle();
    }

    public boolean isLimit() {
        return mLimit;
    }

    public void setLimit(boolean limit) {
        mLimit = limit;
        requestLayout();
    }

    public boolean isOverFlow() {
        return mOverFlow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // An UNSPECIFIED width means no wrapping. Otherwise the usable line width is the spec size
        // minus horizontal padding, e.g. 360 with 16 on each side gives 328.
        int maxLineWidth = modeWidth == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : sizeWidth - getPaddingLeft() - getPaddingRight();

        mLines.clear();
        mLineHeights.clear();
        mOverFlow = false;
        List<View> line = new ArrayList<>();
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full specs with no space marked as used, so it is
            // never narrowed to fit what is left on the current line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wraps only if the line already holds something, so a child wider than
            // maxLineWidth gets a line of its own. Example: with maxLineWidth 328 and lineWidth
            // 300, a 40-wide child starts a new line.
            if (!line.isEmpty() && lineWidth + childWidth > maxLineWidth) {
                mLines.add(line);
                mLineHeights.add(lineHeight);
                width = Math.max(width, lineWidth);
                height += lineHeight;
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
                // Checked right after a full line is closed. With a limit of 2, closing the second
                // line stops the loop, drops the current child and all later ones, and marks
                // overflow.
                if (mLimit && mLines.size() >= mLimitLineCount) {
                    mOverFlow = true;
                    break;
                }
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Adds the trailing line when the loop ends normally. After a limit break, line is empty
        // here.
        if (!line.isEmpty()) {
            mLines.add(line);
            mLineHeights.add(lineHeight);
            width = Math.max(width, lineWidth);
            height += lineHeight;
        }
        // EXACTLY keeps the given size. AT_MOST and UNSPECIFIED use content plus padding, even
        // where that exceeds an AT_MOST size.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Collapses every child first, so GONE children and those cut by the limit take up no
            // space.
            getChildAt(i).layout(0, 0, 0, 0);
        }
        int top = getPaddingTop();
        for (int i = 0; i < mLines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : mLines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Lines stack by their tallest child, and children within a line are aligned to its
            // top.
            top += mLineHeights.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Margins written in XML take effect only because inflation builds these params.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // When addView gets params of another type, ViewGroup converts them through
        // generateLayoutParams(p).
        return p instanceof MarginLayoutParams;
    }
}
