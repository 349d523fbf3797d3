/*
 * Looks up the payment result layout's seven views by id and assigns them to the activity's
 * fields, checking each one's type, then sets them all back to null on unbind.
 * findRequiredViewAsType throws if an id is missing from the tree or the view has a different
 * class.
 */
package com.zenlevio.education.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlevio.education.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Searches from the window's decor view, so this constructor only works once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
    this.target = target;

    target.tvPaySuccessSure = Utils.findRequiredViewAsType(source, R.id.tv_PaySuccessSure, "field 'tvPaySuccessSure'", TextView.class);
    target.tvToMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_ToMyOrder, "field 'tvToMyOrder'", TextView.class);
    target.tvToMain = Utils.findRequiredViewAsType(source, R.id.tv_ToMain, "field 'tvToMain'", TextView.class);
    target.ivPayStatus = Utils.findRequiredViewAsType(source, R.id.iv_PayStatus, "field 'ivPayStatus'", ImageView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_PayStatus, "field 'tvPayStatus'", TextView.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_PayTotal, "field 'tvPayTotal'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_Discount, "field 'tvDiscount'", TextView.class);
  }

  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so initPayResult or the click setup must not run on this
    // activity afterwards.
    target.tvPaySuccessSure = null;
    target.tvToMyOrder = null;
    target.tvToMain = null;
    target.ivPayStatus = null;
    target.tvPayStatus = null;
    target.tvPayTotal = null;
    target.tvDiscount = null;
  }
}
