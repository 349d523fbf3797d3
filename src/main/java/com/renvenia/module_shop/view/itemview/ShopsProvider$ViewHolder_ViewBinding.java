/*
 * Connects each view field of a ShopsProvider.ViewHolder to the view with the matching id inside
 * the row's root view, and unbind empties those fields again so the holder stops referring to the
 * views.
 */
package com.renvenia.module_shop.view.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_shop.R;

public class ShopsProvider$ViewHolder_ViewBinding implements Unbinder {
  private ShopsProvider.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the named type; the quoted field
   * name is only used in the failure message when a view is absent or of another type.
   */
  public ShopsProvider$ViewHolder_ViewBinding(ShopsProvider.ViewHolder target, View source) {
    this.target = target;

    target.lltShopItem = Utils.findRequiredViewAsType(source, R.id.llt_ShopItem, "field 'lltShopItem'", LinearLayout.class);
    target.ivShopsImg = Utils.findRequiredViewAsType(source, R.id.iv_ShopsImg, "field 'ivShopsImg'", ImageView.class);
    target.htvShopsTitle = Utils.findRequiredViewAsType(source, R.id.htv_ShopsTitle, "field 'htvShopsTitle'", HyperTextView.class);
    target.htvNumberOfBuys = Utils.findRequiredViewAsType(source, R.id.htv_NumberOfBuys, "field 'htvNumberOfBuys'", HyperTextView.class);
    target.htvDiscountProductPrice = Utils.findRequiredViewAsType(source, R.id.htv_DiscountProductPrice, "field 'htvDiscountProductPrice'", HyperTextView.class);
    target.htvProductPrice = Utils.findRequiredViewAsType(source, R.id.htv_ProductPrice, "field 'htvProductPrice'", HyperTextView.class);
  }

  @Override
  public void unbind() {
    ShopsProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with the exception above instead of
    // running twice.
    this.target = null;

    target.lltShopItem = null;
    target.ivShopsImg = null;
    target.htvShopsTitle = null;
    target.htvNumberOfBuys = null;
    target.htvDiscountProductPrice = null;
    target.htvProductPrice = null;
  }
}
