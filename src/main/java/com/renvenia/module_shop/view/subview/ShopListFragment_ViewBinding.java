/*
 * Binds the three view fields of ShopListFragment from the fragment's root view and nulls them
 * again in unbind. The target reference is cleared first, so a second unbind throws
 * IllegalStateException instead of running twice.
 */
package com.renvenia.module_shop.view.subview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.PtrRecyclerView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_shop.R;

public class ShopListFragment_ViewBinding implements Unbinder {
  private ShopListFragment target;

  public ShopListFragment_ViewBinding(ShopListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type,
    // naming the field in the error.
    target.tlvShopListTitleBar = Utils.findRequiredViewAsType(source, R.id.tlv_ShopListTitleBar, "field 'tlvShopListTitleBar'", TitleView.class);
    target.rvShopListView = Utils.findRequiredViewAsType(source, R.id.rv_ShopListView, "field 'rvShopListView'", PtrRecyclerView.class);
    target.elShopListError = Utils.findRequiredViewAsType(source, R.id.el_ShopListError, "field 'elShopListError'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ShopListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlvShopListTitleBar = null;
    target.rvShopListView = null;
    target.elShopListError = null;
  }
}
