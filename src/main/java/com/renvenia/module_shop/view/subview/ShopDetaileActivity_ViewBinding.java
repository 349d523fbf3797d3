/*
 * Binds the eight view fields of ShopDetaileActivity and releases them again. The constructor
 * looks up each field's id in the source view and casts the view to the declared type. unbind
 * clears the target reference and nulls every field, so it works once per binding.
 */
package com.renvenia.module_shop.view.subview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_shop.R;

public class ShopDetaileActivity_ViewBinding implements Unbinder {
  private ShopDetaileActivity target;

  public ShopDetaileActivity_ViewBinding(ShopDetaileActivity target) {
    // Without an explicit source view, the lookup root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetaileActivity_ViewBinding(ShopDetaileActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted field name is used in that error.
    target.tlvShopDetaileBar = Utils.findRequiredViewAsType(source, R.id.tlv_ShopDetaileBar, "field 'tlvShopDetaileBar'", TitleView.class);
    target.htvPayAmount = Utils.findRequiredViewAsType(source, R.id.htv_PayAmount, "field 'htvPayAmount'", HyperTextView.class);
    target.tvOriginalPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_OriginalPriceTag, "field 'tvOriginalPriceTag'", TextView.class);
    target.htvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.htv_OriginalPrice, "field 'htvOriginalPrice'", HyperTextView.class);
    target.htvSurplusQuota = Utils.findRequiredViewAsType(source, R.id.htv_SurplusQuota, "field 'htvSurplusQuota'", HyperTextView.class);
    target.llvSignUp = Utils.findRequiredViewAsType(source, R.id.llv_SignUp, "field 'llvSignUp'", LinearLayout.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_Contact, "field 'tvContact'", TextView.class);
    target.elShopDetaileError = Utils.findRequiredViewAsType(source, R.id.el_ShopDetaileError, "field 'elShopDetaileError'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    ShopDetaileActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlvShopDetaileBar = null;
    target.htvPayAmount = null;
    target.tvOriginalPriceTag = null;
    target.htvOriginalPrice = null;
    target.htvSurplusQuota = null;
    target.llvSignUp = null;
    target.tvContact = null;
    target.elShopDetaileError = null;
  }
}
