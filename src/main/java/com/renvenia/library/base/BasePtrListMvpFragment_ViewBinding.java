/*
 * Links BasePtrListMvpFragment's title bar, pull-to-refresh list and status layout fields to views
 * in the inflated layout, and sets them to null on unbind. Each lookup by id fails at once if the
 * view is missing or of the wrong type, so the layout must contain all three ids.
 */
package com.renvenia.library.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.R;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.PtrRecyclerView;
import com.renvenia.library.view.TitleView;

public class BasePtrListMvpFragment_ViewBinding implements Unbinder {
  private BasePtrListMvpFragment target;

  public BasePtrListMvpFragment_ViewBinding(BasePtrListMvpFragment target, View source) {
    this.target = target;

    target.ttvLibBasePLNavigationBar = Utils.findRequiredViewAsType(source, R.id.ttv_lib_BasePLNavigationBar, "field 'ttvLibBasePLNavigationBar'", TitleView.class);
    target.rcyLibListView = Utils.findRequiredViewAsType(source, R.id.rcy_lib_ListView, "field 'rcyLibListView'", PtrRecyclerView.class);
    target.errorLibLayout = Utils.findRequiredViewAsType(source, R.id.error_lib_layout, "field 'errorLibLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    BasePtrListMvpFragment target = this.target;
    // target is cleared before the fields, so unbind runs once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttvLibBasePLNavigationBar = null;
    target.rcyLibListView = null;
    target.errorLibLayout = null;
  }
}
