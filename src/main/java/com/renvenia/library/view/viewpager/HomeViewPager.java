/*
 * Auto-advances the pager one page every MSG_DELAY (3000 ms) through the shared
 * ImageCarouseHandler, and pauses that cycle while the user touches it. Page selections feed the
 * handler's counter, so the next automatic step continues from the page the user picked.
 * Scroll-state and touch events post delayed messages that restart the schedule.
 */
package com.renvenia.library.view.viewpager;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.renvenia.library.view.NoCrashViewPager;

import java.lang.ref.WeakReference;

public class HomeViewPager extends NoCrashViewPager {
    private float startX, startY;

    /**
     * ImageCarouseHandler reaches back through this public field to remove and repost its own
     * messages. The weak reference lets the pager be collected while messages are still queued.
     */
    public ImageCarouseHandler handler = new ImageCarouseHandler(new WeakReference<>(this));

    /**
     * Only calls super: this path registers no page listener and schedules no automatic advance.
     */
    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case SCROLL_STATE_IDLE:
                        // Scrolling has settled, so the next advance is queued 3000 ms out.
                        handler.sendEmptyMessageDelayed(ImageCarouseHandler.MSG_UPDATE_IMAGE,
                                ImageCarouseHandler.MSG_DELAY);
                        break;
                    case SCROLL_STATE_DRAGGING:
                        // The handler ignores MSG_KEEP_SILENT, so a drag itself schedules nothing.
                        handler.sendEmptyMessage(ImageCarouseHandler.MSG_KEEP_SILENT);
                        break;
                    case SCROLL_STATE_SETTLING:

                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int pos) {
                // arg1 carries the selected page and becomes the handler's counter; for example,
                // selecting page 7 makes the next tick show page 8. Until such a message arrives,
                // the counter starts at Integer.MAX_VALUE / 2, so the first tick targets item
                // 1073741824.
                handler.sendMessage(Message.obtain(handler, ImageCarouseHandler.MSG_PAGE_CHANGED, pos,
                        HomeViewPager.this.getCurrentItem()));
            }
        });
        // 设置ViewPager的默认项
        this.setCurrentItem(0, true);
        // 添加轮播
        handler.sendEmptyMessageDelayed(ImageCarouseHandler.MSG_UPDATE_IMAGE, ImageCarouseHandler.MSG_DELAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // 注意使用的是 ViewPager 本身的方法.
            requestDisallowInterceptTouchEvent(true);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN://按下
                    startX = ev.getX();
                    startY = ev.getY();
                    //按下时让父控件不拦截孩子的事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    handler.sendEmptyMessageDelayed(ImageCarouseHandler.MSG_KEEP_SILENT,
                            ImageCarouseHandler.MSG_DELAY);
                    break;
                case MotionEvent.ACTION_UP://离开
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // The handler sees MSG_BREAK_SILENT 3000 ms later and only then queues
                    // MSG_UPDATE_IMAGE for another 3000 ms, so this path resumes auto-advance
                    // about 6 s after the finger lifts.
                    handler.sendEmptyMessageDelayed(ImageCarouseHandler.MSG_BREAK_SILENT,
                            ImageCarouseHandler.MSG_DELAY);
                    break;
                case MotionEvent.ACTION_MOVE://移动
                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    handler.sendEmptyMessageDelayed(ImageCarouseHandler.MSG_BREAK_SILENT,
                            ImageCarouseHandler.MSG_DELAY);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the block above throws, so normal paging still happens.
        return super.onTouchEvent(ev);
    }
}
