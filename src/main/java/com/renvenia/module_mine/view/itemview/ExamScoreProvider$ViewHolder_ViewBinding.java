/*
 * Wires the ExamScoreProvider.ViewHolder fields to views in an inflated row by id, and clears them
 * again on unbind. Binding fails at once if a view is missing or has the wrong type.
 */
package com.renvenia.module_mine.view.itemview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_mine.R;

public class ExamScoreProvider$ViewHolder_ViewBinding implements Unbinder {
  private ExamScoreProvider.ViewHolder target;

  @UiThread
  public ExamScoreProvider$ViewHolder_ViewBinding(ExamScoreProvider.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not the requested class;
    // the quoted field name goes into that message.
    target.htvExamName = Utils.findRequiredViewAsType(source, R.id.htv_ExamName, "field 'htvExamName'", HyperTextView.class);
    target.htvExamListView = Utils.findRequiredViewAsType(source, R.id.htv_ExamListView, "field 'htvExamListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamScoreProvider.ViewHolder target = this.target;
    // unbind may run only once; the target is nulled below, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htvExamName = null;
    target.htvExamListView = null;
  }
}
