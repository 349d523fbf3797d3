/*
 * Base scroll listener that turns RecyclerView callbacks into four hooks: reaching the bottom when
 * scrolling stops, the raw deltas, and the scroll direction. Subclasses must implement all four.
 */
package com.renvenia.library.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView滚动监听
 * onBottom is called once each time scrolling comes to rest with the last item in view.
 */
public abstract class OnRcvScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // An empty list, or one without a layout manager, never reports the bottom.
        if (manager == null || manager.getChildCount() == 0) {
            return;
        }
        View lastChild = manager.getChildAt(manager.getChildCount() - 1);
        // The last attached child is the one nearest the end in layout order. For example, with 20
        // items and position 19 attached, onBottom fires even if that row is only partly visible.
        if (lastChild != null && manager.getPosition(lastChild) >= manager.getItemCount() - 1) {
            onBottom();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The raw deltas go out first, then the direction hook. A dy of 0, as in a purely
        // horizontal scroll, fires neither direction hook.
        onScrolled(dx, dy);
        if (dy > 0) {
            onScrollDown();
        } else if (dy < 0) {
            onScrollUp();
        }
    }

    /**
     * 滑动到底部
     */
    public abstract void onBottom();

    public abstract void onScrolled(int dx, int dy);

    /**
     * 向上滑动(列表回到顶部方向)
     */
    public abstract void onScrollUp();

    /**
     * 向下滑动(列表向底部方向)
     */
    public abstract void onScrollDown();
}
