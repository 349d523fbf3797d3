/*
 * Generated ButterKnife binder that fills ShopFragment's two view fields from the inflated layout
 * and clears them again on unbind.
 */
package com.renvenia.module_shop;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.indicator.LineIndicator;

/**
 * Binder for com.renvenia.module_shop.ShopFragment.
 * This class was automatically generated and should not be modified by hand.
 */
public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.liShopIndicator = Utils.findRequiredViewAsType(source, R.id.li_ShopIndicator, "field 'liShopIndicator'", LineIndicator.class);
    target.shopTabPager = Utils.findRequiredViewAsType(source, R.id.shop_tab_pager, "field 'shopTabPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind is rejected, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liShopIndicator = null;
    target.shopTabPager = null;
  }
}
