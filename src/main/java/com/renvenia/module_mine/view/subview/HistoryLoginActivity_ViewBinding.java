/*
 * Assigns the login history screen's title bar, list and empty layout to the activity's fields by
 * id. The one-argument constructor searches from the window's decor view, the two-argument one
 * from a given root. unbind sets the fields to null and throws if it is called a second time.
 */
package com.renvenia.module_mine.view.subview;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;

/**
 * Fills the login history screen's view fields and nulls them in unbind.
 */
public class HistoryLoginActivity_ViewBinding implements Unbinder {
  private HistoryLoginActivity target;

  public HistoryLoginActivity_ViewBinding(HistoryLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryLoginActivity_ViewBinding(HistoryLoginActivity target, View source) {
    // Kept so unbind knows which activity to clear; null afterwards marks the binding as used up.
    this.target = target;

    target.tlvHistoryLoginTitle = Utils.findRequiredViewAsType(source, R.id.tlv_HistoryLoginTitle, "field 'tlvHistoryLoginTitle'", TitleView.class);
    // The view in the layout must be the androidx RecyclerView, the same class as the field, or
    // the lookup throws.
    target.rcyHistoryLogin = Utils.findRequiredViewAsType(source, R.id.rcy_HistoryLogin, "field 'rcyHistoryLogin'", RecyclerView.class);
    target.etlHistoryLoginError = Utils.findRequiredViewAsType(source, R.id.etl_HistoryLoginError, "field 'etlHistoryLoginError'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    HistoryLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlvHistoryLoginTitle = null;
    target.rcyHistoryLogin = null;
    target.etlHistoryLoginError = null;
  }
}
