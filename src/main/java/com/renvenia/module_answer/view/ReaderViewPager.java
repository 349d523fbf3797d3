/*
 * A ViewPager subclass that adds no behaviour. Both constructors only pass their arguments on, and
 * the two-argument one lets the view be inflated from XML.
 */
package com.renvenia.module_answer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager AnswerActivity turns its answer pages with.
 */
public class ReaderViewPager extends ViewPager {

    public ReaderViewPager(Context context) {
        super(context);
    }

    public ReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
