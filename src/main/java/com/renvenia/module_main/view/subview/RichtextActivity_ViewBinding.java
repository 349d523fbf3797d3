/*
 * Finds the four views that RichtextActivity marks with @BindView under a root view and assigns
 * them to its fields. findRequiredViewAsType throws when an id is missing or a view has the wrong
 * type. unbind sets the fields to null so the views are no longer held.
 */
package com.renvenia.module_main.view.subview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_main.R;

public class RichtextActivity_ViewBinding implements Unbinder {
  private RichtextActivity target;

  public RichtextActivity_ViewBinding(RichtextActivity target) {
    // The decor view is used as the root when none is given, which works only after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public RichtextActivity_ViewBinding(RichtextActivity target, View source) {
    this.target = target;

    target.tlvRichTitle = Utils.findRequiredViewAsType(source, R.id.tlv_RichTitle, "field 'tlvRichTitle'", TitleView.class);
    target.tvRichStr = Utils.findRequiredViewAsType(source, R.id.tv_richStr, "field 'tvRichStr'", TextView.class);
    target.elRichError = Utils.findRequiredViewAsType(source, R.id.el_RichError, "field 'elRichError'", EmptyLayout.class);
    target.htvRichTitle = Utils.findRequiredViewAsType(source, R.id.htv_richTitle, "field 'htvRichTitle'", HyperTextView.class);
  }

  @Override
  public void unbind() {
    RichtextActivity target = this.target;
    // Calling unbind again throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlvRichTitle = null;
    target.tvRichStr = null;
    target.elRichError = null;
    target.htvRichTitle = null;
  }
}
