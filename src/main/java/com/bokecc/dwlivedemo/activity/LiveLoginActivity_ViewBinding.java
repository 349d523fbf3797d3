/*
 * Binds the activity's error/loading view to its field and clears it again on unbind.
 */
package com.bokecc.dwlivedemo.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.dalviza.education.R;

public class LiveLoginActivity_ViewBinding implements Unbinder {
  private LiveLoginActivity target;

  public LiveLoginActivity_ViewBinding(LiveLoginActivity target) {
    // With no source given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public LiveLoginActivity_ViewBinding(LiveLoginActivity target, View source) {
    this.target = target;

    target.liveCcError = Utils.findRequiredViewAsType(source, R.id.live_cc_Error, "field 'liveCcError'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    LiveLoginActivity target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped so the binding no longer holds the activity.
    this.target = null;

    target.liveCcError = null;
  }
}
