/*
 * Binds the expandable list and the error layout of ShopTypeListFragment from the given root view,
 * and clears both in unbind, which throws if called a second time.
 */
package com.renvenia.module_shop.view.subview;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_shop.R;

public class ShopTypeListFragment_ViewBinding implements Unbinder {
  private ShopTypeListFragment target;

  public ShopTypeListFragment_ViewBinding(ShopTypeListFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field.
    target.elShopTypesListView = Utils.findRequiredViewAsType(source, R.id.el_ShopTypes, "field 'elShopTypesListView'", ExpandableListView.class);
    target.eltShopTypeError = Utils.findRequiredViewAsType(source, R.id.elt_ShopTypeError, "field 'eltShopTypeError'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ShopTypeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elShopTypesListView = null;
    target.eltShopTypeError = null;
  }
}
