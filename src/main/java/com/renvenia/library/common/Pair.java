/*
 * Holds two values in final public fields; either value may be null.
 */
package com.renvenia.library.common;

/**
 * 键值对（Session 通知 SessionManager 保存的一项）
 */
public class Pair<F, S> {

    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
