/*
 * Copies the two views of AllSubjectActivity into its fields and clears them again on unbind.
 * findRequiredViewAsType throws when an id is absent from the layout or its view is not of the
 * expected class, so a layout mismatch shows up at bind time.
 */
package com.renvenia.module_live.view.subview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.TitleView;
import com.renvenia.module_live.R;

public class AllSubjectActivity_ViewBinding implements Unbinder {
  private AllSubjectActivity target;

  @UiThread
  public AllSubjectActivity_ViewBinding(AllSubjectActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSubjectActivity_ViewBinding(AllSubjectActivity target, View source) {
    this.target = target;

    target.tlvAllSubjectTtitle = Utils.findRequiredViewAsType(source, R.id.tlv_AllSubjectTtitle, "field 'tlvAllSubjectTtitle'", TitleView.class);
    target.flAllSubjectFragment = Utils.findRequiredViewAsType(source, R.id.fl_AllSubjectFragment, "field 'flAllSubjectFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSubjectActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlvAllSubjectTtitle = null;
    target.flAllSubjectFragment = null;
  }
}
