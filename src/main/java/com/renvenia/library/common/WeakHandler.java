/*
 * Delivers delayed empty messages on the main thread to a callback that is only weakly held;
 * WeakCallback forwards each message while the callback is alive and drops it afterwards.
 */
package com.renvenia.library.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程延时消息；只弱引用回调（通常是Activity），避免泄漏
 */
public class WeakHandler {

    private final Handler mHandler;

    /**
     * Callers must keep their own strong reference to the callback; otherwise it may be
     * garbage-collected and messages will be ignored without notice.
     */
    public WeakHandler(Handler.Callback callback) {
        mHandler = new Handler(Looper.getMainLooper(), new WeakCallback(callback));
    }

    /**
     * delayMillis 毫秒后把消息 what 交给回调的 handleMessage
     */
    public void start(int what, long delayMillis) {
        mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        mHandler.removeMessages(what);
    }

    private static class WeakCallback implements Handler.Callback {
        private final WeakReference<Handler.Callback> mCallback;

        WeakCallback(Handler.Callback callback) {
            mCallback = new WeakReference<>(callback);
        }

        @Override
        public boolean handleMessage(Message msg) {
            Handler.Callback callback = mCallback.get();
            // Returns false, marking the message as unhandled, once the callback is gone.
            return callback != null && callback.handleMessage(msg);
        }
    }
}
