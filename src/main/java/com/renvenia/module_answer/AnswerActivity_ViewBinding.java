/*
 * Butter Knife binding for AnswerActivity: the constructor finds the required view by id under a
 * root view and stores it in the activity's field, and unbind drops both that field and the held
 * activity.
 */
package com.renvenia.module_answer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.module_answer.view.ReaderViewPager;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // With no root given, the search starts at the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
    this.target = target;

    target.readerViewPager = Utils.findRequiredViewAsType(source, R.id.reder_viewpager, "field 'readerViewPager'", ReaderViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readerViewPager = null;
  }
}
