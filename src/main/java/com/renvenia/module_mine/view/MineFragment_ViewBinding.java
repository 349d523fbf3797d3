/*
 * Connects the twelve view fields of MineFragment to the views of an inflated layout and releases
 * them again. The constructor looks each view up by id under the given source view and casts it to
 * the field's type. unbind may run at most once and nulls every field, so the fragment no longer
 * holds the views.
 */
package com.renvenia.module_mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name is used only in that failure's message.
    target.ttvMineTitleBar = Utils.findRequiredViewAsType(source, R.id.ttv_MineTitleBar, "field 'ttvMineTitleBar'", TitleView.class);
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_UserHeader, "field 'ivUserHeader'", ImageView.class);
    target.ivEditProfile = Utils.findRequiredViewAsType(source, R.id.iv_EditProfile, "field 'ivEditProfile'", ImageView.class);
    target.ivEditProgress = Utils.findRequiredViewAsType(source, R.id.iv_EditProgress, "field 'ivEditProgress'", ProgressBar.class);
    target.lltUserCenter = Utils.findRequiredViewAsType(source, R.id.llt_UserCenter, "field 'lltUserCenter'", LinearLayout.class);
    target.cvMineOrders = Utils.findRequiredViewAsType(source, R.id.cv_MineOrders, "field 'cvMineOrders'", CardView.class);
    target.cvCoupon = Utils.findRequiredViewAsType(source, R.id.cv_Coupon, "field 'cvCoupon'", CardView.class);
    target.cvConnectUs = Utils.findRequiredViewAsType(source, R.id.cv_ConnectUs, "field 'cvConnectUs'", CardView.class);
    target.htvUserName = Utils.findRequiredViewAsType(source, R.id.htv_UserName, "field 'htvUserName'", HyperTextView.class);
    target.htvEditProgress = Utils.findRequiredViewAsType(source, R.id.htv_EditProgress, "field 'htvEditProgress'", HyperTextView.class);
    target.tvMoreTip = Utils.findRequiredViewAsType(source, R.id.tv_MoreTip, "field 'tvMoreTip'", TextView.class);
    target.cvMineCollected = Utils.findRequiredViewAsType(source, R.id.cv_MineCollected, "field 'cvMineCollected'", CardView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding itself stops
    // pointing at the fragment.
    this.target = null;

    // Each field set in the constructor is cleared here, so a field added there needs a matching
    // line here.
    target.ttvMineTitleBar = null;
    target.ivUserHeader = null;
    target.ivEditProfile = null;
    target.ivEditProgress = null;
    target.lltUserCenter = null;
    target.cvMineOrders = null;
    target.cvCoupon = null;
    target.cvConnectUs = null;
    target.htvUserName = null;
    target.htvEditProgress = null;
    target.tvMoreTip = null;
    target.cvMineCollected = null;
  }
}
