/*
 * Copies rvSubjectView and elSubjectError of LiveAcFragmeht out of the given root view and clears
 * them on unbind. Only the root-view constructor exists, because the fragment supplies its own
 * inflated view. A missing id or a wrong view class throws at bind time.
 */
package com.renvenia.module_live.view.subview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.PtrRecyclerView;
import com.renvenia.module_live.R;

public class LiveAcFragmeht_ViewBinding implements Unbinder {
  private LiveAcFragmeht target;

  @UiThread
  public LiveAcFragmeht_ViewBinding(LiveAcFragmeht target, View source) {
    this.target = target;

    target.rvSubjectView = Utils.findRequiredViewAsType(source, R.id.rv_SubjectView, "field 'rvSubjectView'", PtrRecyclerView.class);
    target.elSubjectError = Utils.findRequiredViewAsType(source, R.id.el_SubjectError, "field 'elSubjectError'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAcFragmeht target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubjectView = null;
    target.elSubjectError = null;
  }
}
