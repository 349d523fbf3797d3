/*
 * Butter Knife binding for AnswerFragment: it looks up the TextView under the given fragment root
 * and assigns it, and unbind clears that field and releases the fragment.
 */
package com.renvenia.module_answer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AnswerFragment_ViewBinding implements Unbinder {
  private AnswerFragment target;

  @UiThread
  public AnswerFragment_ViewBinding(AnswerFragment target, View source) {
    this.target = target;

    target.fragmentTextTest = Utils.findRequiredViewAsType(source, R.id.fragment_text_test, "field 'fragmentTextTest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTextTest = null;
  }
}
