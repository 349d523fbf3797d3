/*
 * Binds the home screen's version label, scan toggle and link input to fields of a HomeActivity,
 * and wires three clickable views to its scan, goOperation and goByClass methods. Each listener is
 * a ButterKnife DebouncingOnClickListener, so rapid repeated taps do not each reach the activity.
 * The views are kept here so that unbind can detach their listeners and clear every bound field.
 */
package com.bokecc.ccsskt.example.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.ccsskt.example.view.ClearEditLayout;
import com.renvenia.module_live.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view7f0c003b;

  private View view7f0c0029;

  private View view7f0c0034;

  /**
   * Uses the window's decor view as the lookup root, so every id must be somewhere in the
   * activity's content.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change fails here at bind time.
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.id_main_version, "field 'mVersion'", TextView.class);
    target.mZbar = Utils.findRequiredViewAsType(source, R.id.id_zbar, "field 'mZbar'", CheckBox.class);
    target.mClearEditLayout = Utils.findRequiredViewAsType(source, R.id.id_link_url, "field 'mClearEditLayout'", ClearEditLayout.class);
    view = Utils.findRequiredView(source, R.id.id_scan, "method 'scan'");
    view7f0c003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.operation, "method 'goOperation'");
    view7f0c0029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOperation();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_link_go, "method 'goByClass'");
    view7f0c0034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goByClass();
      }
    });
  }

  /**
   * Call once. A second call throws because target is already null, and the listeners are removed
   * so the views no longer reference the activity.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;
    target.mZbar = null;
    target.mClearEditLayout = null;

    view7f0c003b.setOnClickListener(null);
    view7f0c003b = null;
    view7f0c0029.setOnClickListener(null);
    view7f0c0029 = null;
    view7f0c0034.setOnClickListener(null);
    view7f0c0034 = null;
  }
}
