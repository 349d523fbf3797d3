/*
 * Links BaseListMvpFragment's error layout and list fields to views in the inflated layout, then
 * clears them on unbind. The constructor finds each view by id and fails if it is missing or of
 * the wrong type.
 */
package com.renvenia.library.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.R;
import com.renvenia.library.view.EmptyLayout;

public class BaseListMvpFragment_ViewBinding implements Unbinder {
  private BaseListMvpFragment target;

  public BaseListMvpFragment_ViewBinding(BaseListMvpFragment target, View source) {
    this.target = target;

    target.epl_ErrorView = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'epl_ErrorView'", EmptyLayout.class);
    target.rcy_ListView = Utils.findRequiredViewAsType(source, R.id.rcy_ListView, "field 'rcy_ListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseListMvpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call throws.
    this.target = null;

    target.epl_ErrorView = null;
    target.rcy_ListView = null;
  }
}
