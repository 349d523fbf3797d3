/*
 * Looks up the three views that MyCollectedActivity marks with @BindView and writes them into its
 * fields. findRequiredViewAsType fails when a view is missing or has another type. unbind clears
 * those fields.
 */
package com.renvenia.module_main.view.subview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_main.R;

public class MyCollectedActivity_ViewBinding implements Unbinder {
  private MyCollectedActivity target;

  public MyCollectedActivity_ViewBinding(MyCollectedActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectedActivity_ViewBinding(MyCollectedActivity target, View source) {
    this.target = target;

    target.tlvMyCollectedTitle = Utils.findRequiredViewAsType(source, R.id.tlv_MyCollectedTitle, "field 'tlvMyCollectedTitle'", TitleView.class);
    target.rvCollectedView = Utils.findRequiredViewAsType(source, R.id.rv_CollectedView, "field 'rvCollectedView'", RecyclerView.class);
    target.elMyCollectedError = Utils.findRequiredViewAsType(source, R.id.el_MyCollectedError, "field 'elMyCollectedError'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectedActivity target = this.target;
    // A second unbind call throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlvMyCollectedTitle = null;
    target.rvCollectedView = null;
    target.elMyCollectedError = null;
  }
}
