package com.renvenia.library.view.viewpager;

import android.os.Handler;
import android.os.Message;

import com.renvenia.library.common.LogUtils;

import java.lang.ref.WeakReference;

public class ImageCarouseHandler extends Handler {

    /**
     * 轮播间隔时间
     */
    public static final long MSG_DELAY = 3000;

    /**
     * This message is used to notice the ViewPager to scroll to the next page
     * after a specified time.
     */
    public static final int MSG_UPDATE_IMAGE = 1;

    /**
     * This message is sent while a user is interactive with the ViewPager,
     * like a drag event; the handler ignores it.
     */
    public static final int MSG_KEEP_SILENT = 2;

    /**
     * This message is used to enable the handler to notice the ViewPager to
     * scroll.
     */
    public static final int MSG_BREAK_SILENT = 3;

    /**
     * This message is used to keep the state of the current item of the
     * ViewPager.
     */
    public static final int MSG_PAGE_CHANGED = 4;

    private WeakReference<HomeViewPager> weakReference;

    public ImageCarouseHandler(WeakReference<HomeViewPager> weakReference) {
        this.weakReference = weakReference;
    }

    /**
     * The currently item of the ViewPager
     */
    private int currentItem = Integer.MAX_VALUE / 2;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HomeViewPager viewpager = weakReference.get();
        if (viewpager == null) {
            return;
        }
        switch (msg.what) {
            case MSG_PAGE_CHANGED:
                currentItem = msg.arg1;
                break;
            case MSG_BREAK_SILENT:
                viewpager.handler.removeMessages(msg.what);
                viewpager.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                break;
            case MSG_UPDATE_IMAGE:
                currentItem++;
                LogUtils.E("timeeeeee="+System.currentTimeMillis());
                viewpager.setCurrentItem(currentItem);
                // 不断调用自己
                viewpager.handler.removeMessages(msg.what);
                viewpager.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                break;
            case MSG_KEEP_SILENT:
                break;
        }
    }
}
