/*
 * Assigns ChangePhoneActivity's six annotated fields from views found by id, with a type check on
 * each, and nulls the same six on unbind. A missing or wrongly typed view makes
 * findRequiredViewAsType throw, naming the field in the message.
 */
package com.renvenia.module_login.view.subview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.AutoClearEditText;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_login.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    target.tlvChangePhoneTitle = Utils.findRequiredViewAsType(source, R.id.tlv_ChangePhoneTitle, "field 'tlvChangePhoneTitle'", TitleView.class);
    target.acetOldUserPhone = Utils.findRequiredViewAsType(source, R.id.acet_OldUserPhone, "field 'acetOldUserPhone'", AutoClearEditText.class);
    target.tvVerificationTime = Utils.findRequiredViewAsType(source, R.id.tv_VerificationTime, "field 'tvVerificationTime'", TextView.class);
    target.acetVerificationCode = Utils.findRequiredViewAsType(source, R.id.acet_VerificationCode, "field 'acetVerificationCode'", AutoClearEditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_Next, "field 'tvNext'", TextView.class);
    target.tvChangeTip = Utils.findRequiredViewAsType(source, R.id.tv_ChangeTip, "field 'tvChangeTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // unbind works only once: a second call finds target null and throws IllegalStateException;
    // target is cleared before the fields so the binder no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlvChangePhoneTitle = null;
    target.acetOldUserPhone = null;
    target.tvVerificationTime = null;
    target.acetVerificationCode = null;
    target.tvNext = null;
    target.tvChangeTip = null;
  }
}
