/*
 * Wires the two HistoryLoginProvider.ViewHolder text fields to their views by id when a row is
 * created, and nulls them on unbind. unbind works only once; after that the cleared target makes
 * any further call throw.
 */
package com.renvenia.module_mine.view.itemview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_mine.R;

public class HistoryLoginProvider$ViewHolder_ViewBinding implements Unbinder {
  private HistoryLoginProvider.ViewHolder target;

  @UiThread
  public HistoryLoginProvider$ViewHolder_ViewBinding(HistoryLoginProvider.ViewHolder target, View source) {
    this.target = target;

    // Throws immediately if the inflated row lacks this id or holds a view that is not a
    // HyperTextView.
    target.htvHistoryLoginPhone = Utils.findRequiredViewAsType(source, R.id.htv_HistoryLoginPhone, "field 'htvHistoryLoginPhone'", HyperTextView.class);
    target.htvHistoryLoginTime = Utils.findRequiredViewAsType(source, R.id.htv_HistoryLoginTime, "field 'htvHistoryLoginTime'", HyperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryLoginProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htvHistoryLoginPhone = null;
    target.htvHistoryLoginTime = null;
  }
}
