/*
 * Both touch entry points wrap ViewPager's own handling in a catch for IllegalArgumentException.
 * On a caught exception, the stack trace is printed and false is returned, so that event counts as
 * neither handled nor intercepted. Other exception types still propagate.
 */
package com.renvenia.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that swallows the IllegalArgumentException ("pointerIndex out of range") that
 * multi-touch gestures can raise inside ViewPager, instead of crashing.
 */
public class NoCrashViewPager extends ViewPager {

    public NoCrashViewPager(Context context) {
        super(context);
    }

    public NoCrashViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false here leaves the event to the children.
            e.printStackTrace();
        }
        return false;
    }
}
