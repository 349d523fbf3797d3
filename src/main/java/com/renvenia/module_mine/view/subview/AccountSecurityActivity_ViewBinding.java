/*
 * Assigns the account security screen's five views to the activity's fields by id and sets them
 * back to null later. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches the root it is given. unbind works once; a second call throws.
 */
package com.renvenia.module_mine.view.subview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;

/**
 * Fills the account security screen's view fields and nulls them in unbind.
 */
public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Lookups start from the window's root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and uses
    // the quoted field name in its message.
    target.tlvAccountSecurityTitle = Utils.findRequiredViewAsType(source, R.id.tlv_AccountSecurityTitle, "field 'tlvAccountSecurityTitle'", TitleView.class);
    target.rlChangePhone = Utils.findRequiredViewAsType(source, R.id.rl_ChangePhone, "field 'rlChangePhone'", RelativeLayout.class);
    target.tvSecurityPhone = Utils.findRequiredViewAsType(source, R.id.tv_SecurityPhone, "field 'tvSecurityPhone'", TextView.class);
    target.rlWxBind = Utils.findRequiredViewAsType(source, R.id.rl_WxBind, "field 'rlWxBind'", RelativeLayout.class);
    target.rlLoginHistory = Utils.findRequiredViewAsType(source, R.id.rl_LoginHistory, "field 'rlLoginHistory'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails the null check above.
    this.target = null;

    target.tlvAccountSecurityTitle = null;
    target.rlChangePhone = null;
    target.tvSecurityPhone = null;
    target.rlWxBind = null;
    target.rlLoginHistory = null;
  }
}
