/*
 * Connects the SubjectScoreProvider.ViewHolder fields for the subject name and the editable score
 * to their views by id, and clears them on unbind. A missing or mistyped view makes construction
 * throw, and a second unbind throws IllegalStateException.
 */
package com.renvenia.module_mine.view.itemview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.AutoClearEditText;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_mine.R;

public class SubjectScoreProvider$ViewHolder_ViewBinding implements Unbinder {
  private SubjectScoreProvider.ViewHolder target;

  @UiThread
  public SubjectScoreProvider$ViewHolder_ViewBinding(SubjectScoreProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.htvSubjectName = Utils.findRequiredViewAsType(source, R.id.htv_SubjectName, "field 'htvSubjectName'", HyperTextView.class);
    // The type check here requires the score view to be an AutoClearEditText, not just any
    // EditText.
    target.acetSubjectScore = Utils.findRequiredViewAsType(source, R.id.acet_SubjectScore, "field 'acetSubjectScore'", AutoClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectScoreProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding cannot be reused.
    this.target = null;

    target.htvSubjectName = null;
    target.acetSubjectScore = null;
  }
}
