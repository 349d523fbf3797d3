/*
 * Each value's val string is what gets passed on.
 */
package com.renvenia.library;

/**
 * 回到首页后要继续打开的页面，作为 "navigation" 的值传给 MainActivity
 */
public enum NavigationStatus {
    /**
     * 我的订单
     */
    my_orders("my_orders");

    private final String val;

    NavigationStatus(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
