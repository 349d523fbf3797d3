/*
 * Looks up the name label, delay label and choice icon of one city row and stores them on its
 * CityViewHolder. unbind nulls them and fails if called a second time.
 */
package com.bokecc.ccsskt.example.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.module_live.R;

public final class CityAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private CityAdapter.CityViewHolder target;

  /**
   * source is the row's item view. A missing id or wrong view type throws here.
   */
  public CityAdapter$CityViewHolder_ViewBinding(CityAdapter.CityViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.id_city_item_name, "field 'mName'", TextView.class);
    target.mDelay = Utils.findRequiredViewAsType(source, R.id.id_city_item_delay, "field 'mDelay'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.id_city_choose_icon, "field 'mIcon'", ImageView.class);
  }

  /**
   * Clearing target first makes a repeat call throw instead of nulling the fields again.
   */
  @Override
  public void unbind() {
    CityAdapter.CityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mDelay = null;
    target.mIcon = null;
  }
}
