/*
 * Finds the EmptyLayout by id in the activity's view tree and assigns it to the activity's field,
 * then clears that field again on unbind.
 */
package com.zenlevio.education.wxapi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.zenlevio.education.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
  private WXEntryActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public WXEntryActivity_ViewBinding(WXEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXEntryActivity_ViewBinding(WXEntryActivity target, View source) {
    this.target = target;

    target.elWxEntryError = Utils.findRequiredViewAsType(source, R.id.el_WxEntryError, "field 'elWxEntryError'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    WXEntryActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elWxEntryError = null;
  }
}
