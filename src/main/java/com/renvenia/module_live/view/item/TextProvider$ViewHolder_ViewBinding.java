/*
 * Binds the right and left text views of TextProvider.ViewHolder by id from the holder's view, and
 * unbind nulls both fields.
 */
package com.renvenia.module_live.view.item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_live.R;

public class TextProvider$ViewHolder_ViewBinding implements Unbinder {
  private TextProvider.ViewHolder target;

  public TextProvider$ViewHolder_ViewBinding(TextProvider.ViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing or its view is not a HyperTextView.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_Right, "field 'tvRight'", HyperTextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_Left, "field 'tvLeft'", HyperTextView.class);
  }

  @Override
  public void unbind() {
    TextProvider.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.tvLeft = null;
  }
}
