/*
 * Callbacks a caller can pass to learn how a share ended.
 */
package com.share;

public interface MyShareListener {
    void shareSuccess();
    void shareCancel();
    void shareFail();
}
