/*
 * Binds the eight view fields of LoginActivity to views found by id and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which fails at bind time if a view is missing
 * or of the wrong type and names the field in the error.
 */
package com.renvenia.module_login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.AutoClearEditText;
import com.renvenia.library.view.TitleView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Uses the window's decor view as the search root, so every bound view must be inside the
   * activity's window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the target's fields directly, so those fields cannot be private.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.tlvLoginBack = Utils.findRequiredViewAsType(source, R.id.tlv_LoginBack, "field 'tlvLoginBack'", TitleView.class);
    target.loginBottomTip = Utils.findRequiredViewAsType(source, R.id.login_BottomTip, "field 'loginBottomTip'", TextView.class);
    target.loginUserPhone = Utils.findRequiredViewAsType(source, R.id.login_UserPhone, "field 'loginUserPhone'", AutoClearEditText.class);
    target.loginVerificationCode = Utils.findRequiredViewAsType(source, R.id.login_VerificationCode, "field 'loginVerificationCode'", AutoClearEditText.class);
    target.loginVerificationTime = Utils.findRequiredViewAsType(source, R.id.login_VerificationTime, "field 'loginVerificationTime'", TextView.class);
    target.loginPhoneLogin = Utils.findRequiredViewAsType(source, R.id.login_PhoneLogin, "field 'loginPhoneLogin'", TextView.class);
    target.loginHavePoblems = Utils.findRequiredViewAsType(source, R.id.login_HavePoblems, "field 'loginHavePoblems'", TextView.class);
    target.loginWxLogin = Utils.findRequiredViewAsType(source, R.id.login_WxLogin, "field 'loginWxLogin'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw IllegalStateException instead
    // of passing silently.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlvLoginBack = null;
    target.loginBottomTip = null;
    target.loginUserPhone = null;
    target.loginVerificationCode = null;
    target.loginVerificationTime = null;
    target.loginPhoneLogin = null;
    target.loginHavePoblems = null;
    target.loginWxLogin = null;
  }
}
