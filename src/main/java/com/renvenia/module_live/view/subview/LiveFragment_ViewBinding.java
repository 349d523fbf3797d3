/*
 * Copies the title bar, list and state layout of LiveFragment out of the given root view and
 * clears them again on unbind. findRequiredViewAsType throws when an id is missing or names a view
 * of another class, so a layout mismatch fails at bind time, not later.
 */
package com.renvenia.module_live.view.subview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.PtrRecyclerView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_live.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.tlvLiveTitleBar = Utils.findRequiredViewAsType(source, R.id.tlv_LiveTitleBar, "field 'tlvLiveTitleBar'", TitleView.class);
    target.rvSubjectView = Utils.findRequiredViewAsType(source, R.id.rv_SubjectView, "field 'rvSubjectView'", PtrRecyclerView.class);
    target.elSubjectError = Utils.findRequiredViewAsType(source, R.id.el_SubjectError, "field 'elSubjectError'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // target is nulled on the first unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlvLiveTitleBar = null;
    target.rvSubjectView = null;
    target.elSubjectError = null;
  }
}
