/*
 * Assigns BindPhoneActivity's annotated fields from views found by id, with a type check on each,
 * and nulls them again on unbind. A missing or wrongly typed view makes findRequiredViewAsType
 * throw, with the field named in the message.
 */
package com.renvenia.module_login.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.AutoClearEditText;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_login.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.tlvBindBack = Utils.findRequiredViewAsType(source, R.id.tlv_BindBack, "field 'tlvBindBack'", TitleView.class);
    target.loginBindUserPhone = Utils.findRequiredViewAsType(source, R.id.login_BindUserPhone, "field 'loginBindUserPhone'", AutoClearEditText.class);
    target.loginBindVerificationTime = Utils.findRequiredViewAsType(source, R.id.login_BindVerificationTime, "field 'loginBindVerificationTime'", TextView.class);
    target.loginBindVerificationCode = Utils.findRequiredViewAsType(source, R.id.login_BindVerificationCode, "field 'loginBindVerificationCode'", AutoClearEditText.class);
    target.loginPhoneBind = Utils.findRequiredViewAsType(source, R.id.login_PhoneBind, "field 'loginPhoneBind'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // unbind works only once: a second call finds target null and throws IllegalStateException,
    // and clearing target first drops the binder's hold on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlvBindBack = null;
    target.loginBindUserPhone = null;
    target.loginBindVerificationTime = null;
    target.loginBindVerificationCode = null;
    target.loginPhoneBind = null;
  }
}
