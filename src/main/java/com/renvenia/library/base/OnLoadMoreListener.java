/*
 * Callback a list calls to request another page of items, by number.
 */
package com.renvenia.library.base;

/**
 * 列表加载更多
 */
public interface OnLoadMoreListener {

    void onLoadMore(int page);
}
