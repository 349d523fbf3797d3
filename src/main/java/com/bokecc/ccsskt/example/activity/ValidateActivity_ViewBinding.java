/*
 * Finds the EmptyLayout with id el_LiveLoginError under the root view and assigns it to the
 * ValidateActivity field. unbind clears that field, and a second call throws.
 */
package com.bokecc.ccsskt.example.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_live.R;

public class ValidateActivity_ViewBinding implements Unbinder {
  private ValidateActivity target;

  public ValidateActivity_ViewBinding(ValidateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws if the id is missing or the view is not an EmptyLayout.
   */
  public ValidateActivity_ViewBinding(ValidateActivity target, View source) {
    this.target = target;

    target.elLiveLoginError = Utils.findRequiredViewAsType(source, R.id.el_LiveLoginError, "field 'elLiveLoginError'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ValidateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elLiveLoginError = null;
  }
}
