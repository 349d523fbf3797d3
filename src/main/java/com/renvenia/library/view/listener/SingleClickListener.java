/*
 * Runs onSingleClick only for taps at least MIN_CLICK_DELAY_TIME milliseconds after the last
 * accepted tap; ignored taps do not restart the wait.
 */
package com.renvenia.library.view.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击: taps within MIN_CLICK_DELAY_TIME of the last accepted tap are ignored.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Starts one delay in the past, so the very first tap passes even when elapsedRealtime is
     * still under a second.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Uses elapsedRealtime, which the wall clock cannot move. For example, with a tap accepted
        // at 5000, a tap at 5600 is dropped and a tap at 6000 is accepted.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
