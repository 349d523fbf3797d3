/*
 * Looks up six views in a MainFragment's view tree by resource id and stores each in the matching
 * fragment field, then sets those fields back to null on unbind. The constructor needs a source
 * view that already holds the fragment's layout, and unbind may be called only once for each
 * binding.
 */
package com.renvenia.module_main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_main.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent from source or the view is
    // not of the given class, so a layout that drops one of these ids fails at bind time.
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_Subject, "field 'tvSubject'", TextView.class);
    target.ivMineSearch = Utils.findRequiredViewAsType(source, R.id.iv_MineSearch, "field 'ivMineSearch'", ImageView.class);
    target.ryvMineRecyclerView = Utils.findRequiredViewAsType(source, R.id.ryv_MineRecyclerView, "field 'ryvMineRecyclerView'", RecyclerView.class);
    target.elMainError = Utils.findRequiredViewAsType(source, R.id.el_MainError, "field 'elMainError'", EmptyLayout.class);
    target.ivConnectUs = Utils.findRequiredViewAsType(source, R.id.iv_ConnectUs, "field 'ivConnectUs'", ImageView.class);
    target.ivMainShare = Utils.findRequiredViewAsType(source, R.id.iv_MainShare, "field 'ivMainShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind finds it null and throws.
    this.target = null;

    target.tvSubject = null;
    target.ivMineSearch = null;
    target.ryvMineRecyclerView = null;
    target.elMainError = null;
    target.ivConnectUs = null;
    target.ivMainShare = null;
  }
}
