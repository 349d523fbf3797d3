/*
 * A single callback asking the receiver to switch to the tab at a given position.
 */
package com.renvenia.library.impl;

/**
 * 切换首页底部标签
 */
public interface CurrentItemCallBack {

    void setCurrentItem(int position);
}
