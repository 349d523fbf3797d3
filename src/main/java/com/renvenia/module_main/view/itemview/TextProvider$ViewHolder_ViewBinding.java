/*
 * Binds a TextProvider.ViewHolder to its row by looking up its two HyperTextViews by id into
 * tvRight and tvLeft, and clears both on unbind. A missing or wrongly typed view makes the
 * constructor fail and report the field name.
 */
package com.renvenia.module_main.view.itemview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_main.R;

public class TextProvider$ViewHolder_ViewBinding implements Unbinder {
  private TextProvider.ViewHolder target;

  public TextProvider$ViewHolder_ViewBinding(TextProvider.ViewHolder target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_Right, "field 'tvRight'", HyperTextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_Left, "field 'tvLeft'", HyperTextView.class);
  }

  @Override
  public void unbind() {
    TextProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.tvLeft = null;
  }
}
