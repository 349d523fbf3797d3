/*
 * Two callbacks: one with no arguments and one carrying the clicked item's position.
 */
package com.renvenia.library.impl;

/**
 * 列表条目中的购买 / 点击回调
 */
public interface BuyListener {

    void onclick();

    void onItemClick(int position);
}
