/*
 * Fills FirstNoticeActivity's three TextView fields by looking up their ids in a view tree and
 * clears them again in unbind. The one-argument constructor searches the window's decor view, and
 * each lookup fails if the id is missing or the view has another type. unbind works only once: a
 * second call throws IllegalStateException because target is already null.
 */
package com.dalviza.education;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FirstNoticeActivity_ViewBinding implements Unbinder {
  private FirstNoticeActivity target;

  @UiThread
  public FirstNoticeActivity_ViewBinding(FirstNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstNoticeActivity_ViewBinding(FirstNoticeActivity target, View source) {
    this.target = target;

    target.tvFirstNotice = Utils.findRequiredViewAsType(source, R.id.tv_FirstNotice, "field 'tvFirstNotice'", TextView.class);
    target.tvAgreementNotice = Utils.findRequiredViewAsType(source, R.id.tv_AgreementNotice, "field 'tvAgreementNotice'", TextView.class);
    target.tvAppExit = Utils.findRequiredViewAsType(source, R.id.tv_AppExit, "field 'tvAppExit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstNotice = null;
    target.tvAgreementNotice = null;
    target.tvAppExit = null;
  }
}
