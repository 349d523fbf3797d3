/*
 * Connects the four view fields of MyOrdersActivity to views found by id, then clears them on
 * unbind so the activity no longer refers to its views.
 */
package com.renvenia.module_shop.view.subview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.TitleView;
import com.renvenia.library.view.indicator.LineIndicator;
import com.renvenia.module_shop.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    // With no source given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
    this.target = target;

    target.tlvMyOrderTitle = Utils.findRequiredViewAsType(source, R.id.tlv_MyOrderTitle, "field 'tlvMyOrderTitle'", TitleView.class);
    target.liOrdersIndicator = Utils.findRequiredViewAsType(source, R.id.li_OrdersIndicator, "field 'liOrdersIndicator'", LineIndicator.class);
    target.orderTabPager = Utils.findRequiredViewAsType(source, R.id.order_tab_pager, "field 'orderTabPager'", ViewPager.class);
    target.ivConnectUs = Utils.findRequiredViewAsType(source, R.id.iv_ConnectUs, "field 'ivConnectUs'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws rather than clearing the fields twice.
    this.target = null;

    target.tlvMyOrderTitle = null;
    target.liOrdersIndicator = null;
    target.orderTabPager = null;
    target.ivConnectUs = null;
  }
}
