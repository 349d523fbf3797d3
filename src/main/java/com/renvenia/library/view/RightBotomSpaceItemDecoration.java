/*
 * Gives every RecyclerView item the same space, in pixels, to its right and below it; the last row
 * and column get it too.
 */
package com.renvenia.library.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * the right-bottom SpaceItemDecoration for RecyclerView
 * RecyclerView的右下边距
 *
 */
public class RightBotomSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public RightBotomSpaceItemDecoration(int space){
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right =outRect.bottom = space;
    }
}
