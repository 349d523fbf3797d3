/*
 * Adds a gap of the given pixel height below each RecyclerView item except the adapter's last one,
 * and paints it with a paint colored from R.color.transparent. getItemOffsets reserves the gap,
 * and onDraw fills the same band across the list's width inside its left and right padding.
 */
package com.renvenia.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.library.R;

/**
 * RecyclerView分割线
 *
 */

public class RecycleSpacesItemDivider extends RecyclerView.ItemDecoration {
    private Paint dividerPaint;
    private int bottom;

    public RecycleSpacesItemDivider(Context context, int bottom) {
        this.bottom = bottom;
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.transparent));
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: with 5 items, position 4 gets no gap and positions 0 to 3 get bottom pixels
        // each.
        boolean lastItemPosition = (parent.getChildAdapterPosition(view)) == parent.getAdapter().getItemCount() - 1;
        if (lastItemPosition) {
                outRect.bottom = 0;
        } else {
            outRect.bottom = bottom;

        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Skips the last adapter item, matching its missing gap.
        for (int parentIndex = 0; parentIndex < childCount; parentIndex++) {
            View v = parent.getChildAt(parentIndex);
            if (parent.getChildAdapterPosition(v) == parent.getAdapter().getItemCount() - 1) {
                continue;
            }

            // The band starts at the child's bottom edge and fills the offset reserved by
            // getItemOffsets.
            c.drawRect(left, v.getBottom(), right, v.getBottom() + bottom, dividerPaint);

        }
    }


}
