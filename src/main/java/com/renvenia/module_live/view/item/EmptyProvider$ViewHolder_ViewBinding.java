/*
 * Finds the view with id elt_EmptyLayout in the item view and stores it in the holder's
 * eltEmptyLayout field; unbind later clears that field.
 */
package com.renvenia.module_live.view.item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_live.R;

public class EmptyProvider$ViewHolder_ViewBinding implements Unbinder {
  private EmptyProvider.ViewHolder target;

  public EmptyProvider$ViewHolder_ViewBinding(EmptyProvider.ViewHolder target, View source) {
    this.target = target;

    target.eltEmptyLayout = Utils.findRequiredViewAsType(source, R.id.elt_EmptyLayout, "field 'eltEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    EmptyProvider.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eltEmptyLayout = null;
  }
}
