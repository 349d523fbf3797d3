package com.renvenia.library.base.recyadapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距: space (dp) between neighbouring items, half of it on each side of every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpace;

    public SpaceItemDecoration(Context context, int spaceDp) {
        halfSpace = Math.round(spaceDp * context.getResources().getDisplayMetrics().density) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
