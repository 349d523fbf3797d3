/*
 * Binds and clears the activity's one view field. The constructors look up the EmptyLayout inside
 * the given root view, by default the window's decor view. unbind nulls the field and may run only
 * once.
 */
package com.telvetec.education.wxapi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.dalviza.education.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
  private WXEntryActivity target;

  public WXEntryActivity_ViewBinding(WXEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXEntryActivity_ViewBinding(WXEntryActivity target, View source) {
    this.target = target;

    // Butterknife throws if no view with this id exists or if it is not an EmptyLayout.
    target.elWxEntryError = Utils.findRequiredViewAsType(source, R.id.el_WxEntryError, "field 'elWxEntryError'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    WXEntryActivity target = this.target;
    // A second unbind call fails here because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elWxEntryError = null;
  }
}
