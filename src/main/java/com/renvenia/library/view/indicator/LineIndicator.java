/*
 * Shows a row of equal-width titles over a ViewPager, with a short line drawn under the current
 * page. setTabItemTitles builds one TextView per title. setViewPager registers a page-change
 * listener: its scroll callback stores mPosition and mOffset, and its selection callback recolours
 * the titles. dispatchDraw places the line from those two fields, so the line slides between tabs
 * while the pager scrolls. The two setters can be called in either order, because titles are
 * highlighted from mPosition and each tap handler reads mViewPager only when tapped.
 */
package com.renvenia.library.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 标签页指示器: a row of equal-width titles over a ViewPager with a line under the current one.
 * Tapping a title turns the pager to that page; the line follows the pager while it scrolls.
 */
public class LineIndicator extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFF2E3448;
    private static final int COLOR_SELECTED = 0xFF06E7BB;

    /**
     * Colour is set to COLOR_SELECTED in the constructor and is reused for every frame of the
     * line.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private ViewPager mViewPager;
    private int mPosition;
    /**
     * Fraction from 0 to 1 of the way from page mPosition toward the next page, as the pager
     * reports it.
     */
    private float mOffset;

    public LineIndicator(Context context) {
        this(context, null);
    }

    public LineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(COLOR_SELECTED);
        // Two density-independent pixels turned into real pixels; for example, density 3 gives a
        // 6px line.
        lineHeight = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final local so each click listener keeps its own page number rather
            // than the loop counter.
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(titles.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(COLOR_NORMAL);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        // Turning the pager fires its own scroll and selection callbacks, which
                        // move the line and recolour the titles; the tap does neither itself.
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly, which is the equal tab width that
            // dispatchDraw assumes.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // New children start in the normal colour, so the current position is applied to them
        // again.
        highlight(mPosition);
    }

    public void setViewPager(ViewPager viewPager, int pos) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left of the two pages in view; for example, 1 with offset 0.25
                // means a quarter of the way from tab 1 to tab 2.
                mPosition = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Only the text colours change here; the line position comes from onPageScrolled.
                highlight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(pos);
        // Set directly so the line starts under pos without waiting for a scroll callback.
        mPosition = pos;
        mOffset = 0;
        highlight(pos);
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no tabs there is no tab width to compute and nothing to underline.
        if (getChildCount() == 0) {
            return;
        }
        // Worked example: width 900 with 3 tabs gives tabWidth 300 and lineWidth 100; at mPosition
        // 1 and offset 0.5, left = 1.5 * 300 + 100 = 550. The line spans 550 to 650, centred
        // halfway between the centres of tab 1 and tab 2.
        float tabWidth = getWidth() / (float) getChildCount();
        float lineWidth = tabWidth / 3;
        float left = (mPosition + mOffset) * tabWidth + (tabWidth - lineWidth) / 2;
        canvas.drawRect(left, getHeight() - lineHeight, left + lineWidth, getHeight(), linePaint);
    }
}
