/*
 * Binds the views of OrderDetaileActivity's layout to its fields and releases them again, as a
 * ButterKnife Unbinder. Each constructor looks up every view id under a root view and assigns the
 * result to the matching field of the target activity. unbind clears those same fields and drops
 * the target reference. Binding must happen after the layout is in place, and unbind may run only
 * once for each binding.
 */
package com.renvenia.module_shop.view.subview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_shop.R;

public class OrderDetaileActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value here marks the bindings as already
   * cleared.
   */
  private OrderDetaileActivity target;

  /**
   * Searches the activity's whole window decor view, so the content view must already be set or
   * every lookup below fails.
   */
  public OrderDetaileActivity_ViewBinding(OrderDetaileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through ButterKnife's Utils and throws IllegalStateException naming the
   * quoted field if the id is absent under source or the view is not of the given class. A layout
   * change that drops or retypes any of these views therefore fails here rather than at first use.
   */
  public OrderDetaileActivity_ViewBinding(OrderDetaileActivity target, View source) {
    this.target = target;

    target.tlvOrderDetaileBar = Utils.findRequiredViewAsType(source, R.id.tlv_OrderDetaileBar, "field 'tlvOrderDetaileBar'", TitleView.class);
    target.htvOrderDetaileStatus = Utils.findRequiredViewAsType(source, R.id.htv_OrderDetaileStatus, "field 'htvOrderDetaileStatus'", HyperTextView.class);
    target.htvOrderDetaileTip = Utils.findRequiredViewAsType(source, R.id.htv_OrderDetaileTip, "field 'htvOrderDetaileTip'", HyperTextView.class);
    target.lltOrderStatus = Utils.findRequiredViewAsType(source, R.id.llt_OrderStatus, "field 'lltOrderStatus'", LinearLayout.class);
    target.ivOrdersDetaileImg = Utils.findRequiredViewAsType(source, R.id.iv_OrdersDetaileImg, "field 'ivOrdersDetaileImg'", ImageView.class);
    // A CardView is stored in the field named ivOrdersDetaileCD, so that field's declared type
    // must accept a CardView.
    target.ivOrdersDetaileCD = Utils.findRequiredViewAsType(source, R.id.iv_OrdersDetaileCD, "field 'ivOrdersDetaileCD'", CardView.class);
    // htv_OrderDetaileTitle is bound as a plain TextView, unlike the other htv fields, which are
    // bound as HyperTextView.
    target.htvOrderDetaileTitle = Utils.findRequiredViewAsType(source, R.id.htv_OrderDetaileTitle, "field 'htvOrderDetaileTitle'", TextView.class);
    target.htvOrderDetailePrice = Utils.findRequiredViewAsType(source, R.id.htv_OrderDetailePrice, "field 'htvOrderDetailePrice'", HyperTextView.class);
    target.htvPrice = Utils.findRequiredViewAsType(source, R.id.htv_Price, "field 'htvPrice'", HyperTextView.class);
    target.htvOrderDetaileLimitedDiscount = Utils.findRequiredViewAsType(source, R.id.htv_OrderDetaileLimitedDiscount, "field 'htvOrderDetaileLimitedDiscount'", HyperTextView.class);
    target.htvOrderDetaileCombinationDiscount = Utils.findRequiredViewAsType(source, R.id.htv_OrderDetaileCombinationDiscount, "field 'htvOrderDetaileCombinationDiscount'", HyperTextView.class);
    target.htvOrderDetaileDiscount = Utils.findRequiredViewAsType(source, R.id.htv_OrderDetaileDiscount, "field 'htvOrderDetaileDiscount'", HyperTextView.class);
    target.htvDetailePayAmount = Utils.findRequiredViewAsType(source, R.id.htv_DetailePayAmount, "field 'htvDetailePayAmount'", HyperTextView.class);
    target.htvOrderNum = Utils.findRequiredViewAsType(source, R.id.htv_OrderNum, "field 'htvOrderNum'", HyperTextView.class);
    target.htvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.htv_OrderPayTime, "field 'htvOrderPayTime'", HyperTextView.class);
    target.htvSubjectValidity = Utils.findRequiredViewAsType(source, R.id.htv_SubjectValidity, "field 'htvSubjectValidity'", HyperTextView.class);
    target.tvOrdersRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_OrdersRightBtn, "field 'tvOrdersRightBtn'", TextView.class);
    target.tvOrdersLeftBtn = Utils.findRequiredViewAsType(source, R.id.tv_OrdersLeftBtn, "field 'tvOrdersLeftBtn'", TextView.class);
    target.elOrderDetaileError = Utils.findRequiredViewAsType(source, R.id.el_OrderDetaileError, "field 'elOrderDetaileError'", EmptyLayout.class);
    // cb_Agreemen is an ImageView rather than a CheckBox, so it has no checked state of its own,
    // only the generic selected flag.
    target.cbAgreemen = Utils.findRequiredViewAsType(source, R.id.cb_Agreemen, "field 'cbAgreemen'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_Agreement, "field 'tvAgreement'", TextView.class);
    target.lltAgreement = Utils.findRequiredViewAsType(source, R.id.llt_Agreement, "field 'lltAgreement'", LinearLayout.class);
    target.rlOperateLayout = Utils.findRequiredViewAsType(source, R.id.rl_OperateLayout, "field 'rlOperateLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before nulling the field, so the clears below still reach the
    // activity.
    OrderDetaileActivity target = this.target;
    // A second call to unbind fails fast instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released along with the layout, and any later
    // access throws NullPointerException instead of touching stale views.
    target.tlvOrderDetaileBar = null;
    target.htvOrderDetaileStatus = null;
    target.htvOrderDetaileTip = null;
    target.lltOrderStatus = null;
    target.ivOrdersDetaileImg = null;
    target.ivOrdersDetaileCD = null;
    target.htvOrderDetaileTitle = null;
    target.htvOrderDetailePrice = null;
    target.htvPrice = null;
    target.htvOrderDetaileLimitedDiscount = null;
    target.htvOrderDetaileCombinationDiscount = null;
    target.htvOrderDetaileDiscount = null;
    target.htvDetailePayAmount = null;
    target.htvOrderNum = null;
    target.htvOrderPayTime = null;
    target.htvSubjectValidity = null;
    target.tvOrdersRightBtn = null;
    target.tvOrdersLeftBtn = null;
    target.elOrderDetaileError = null;
    target.cbAgreemen = null;
    target.tvAgreement = null;
    target.lltAgreement = null;
    target.rlOperateLayout = null;
  }
}
