/*
 * Binds PlaceOrderActivity's twelve annotated fields to views found by id and clears them again,
 * as ButterKnife's Unbinder. One constructor searches the window decor view and the other searches
 * any given root. unbind nulls each field and allows only one call.
 */
package com.renvenia.module_shop.view.subview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_shop.R;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null here to reject a repeated
   * call.
   */
  private PlaceOrderActivity target;

  /**
   * The content view must already be set, since the lookups search the decor view.
   */
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An id missing under source, or bound to a view of another class, makes findRequiredViewAsType
   * throw IllegalStateException naming the field, so no field is left null after this constructor
   * returns.
   */
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target, View source) {
    this.target = target;

    target.tlvPlaceOrderBar = Utils.findRequiredViewAsType(source, R.id.tlv_PlaceOrderBar, "field 'tlvPlaceOrderBar'", TitleView.class);
    target.htvPrice = Utils.findRequiredViewAsType(source, R.id.htv_Price, "field 'htvPrice'", HyperTextView.class);
    target.htvOrderDetaileLimitedDiscount = Utils.findRequiredViewAsType(source, R.id.htv_OrderDetaileLimitedDiscount, "field 'htvOrderDetaileLimitedDiscount'", HyperTextView.class);
    target.htvOrderDetaileCombinationDiscount = Utils.findRequiredViewAsType(source, R.id.htv_OrderDetaileCombinationDiscount, "field 'htvOrderDetaileCombinationDiscount'", HyperTextView.class);
    target.htvOrderDetaileDiscount = Utils.findRequiredViewAsType(source, R.id.htv_OrderDetaileDiscount, "field 'htvOrderDetaileDiscount'", HyperTextView.class);
    target.htvDetailePayAmount = Utils.findRequiredViewAsType(source, R.id.htv_DetailePayAmount, "field 'htvDetailePayAmount'", HyperTextView.class);
    target.htvPlaceOrderTitle = Utils.findRequiredViewAsType(source, R.id.htv_PlaceOrderTitle, "field 'htvPlaceOrderTitle'", HyperTextView.class);
    target.htvUseTime = Utils.findRequiredViewAsType(source, R.id.htv_UseTime, "field 'htvUseTime'", HyperTextView.class);
    target.htvCoupon = Utils.findRequiredViewAsType(source, R.id.htv_Coupon, "field 'htvCoupon'", HyperTextView.class);
    // cb_upper resolves to an ImageView, so the activity tracks agreement through its selected
    // flag rather than a checked state.
    target.cbUpper = Utils.findRequiredViewAsType(source, R.id.cb_upper, "field 'cbUpper'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_Agreement, "field 'tvAgreement'", TextView.class);
    target.tvPlaceOrder = Utils.findRequiredViewAsType(source, R.id.tv_PlaceOrder, "field 'tvPlaceOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is captured before the field is nulled so the fields below can still be cleared,
    // and a null target means unbind has already run.
    PlaceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlvPlaceOrderBar = null;
    target.htvPrice = null;
    target.htvOrderDetaileLimitedDiscount = null;
    target.htvOrderDetaileCombinationDiscount = null;
    target.htvOrderDetaileDiscount = null;
    target.htvDetailePayAmount = null;
    target.htvPlaceOrderTitle = null;
    target.htvUseTime = null;
    target.htvCoupon = null;
    target.cbUpper = null;
    target.tvAgreement = null;
    target.tvPlaceOrder = null;
  }
}
