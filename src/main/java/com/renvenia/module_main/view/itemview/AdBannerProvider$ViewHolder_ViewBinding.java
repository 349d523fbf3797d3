/*
 * Assigns the banner and dot-indicator views of an AdBannerProvider row holder from its item view
 * by id, and sets both fields back to null on unbind. Unbinding twice throws, because the first
 * call clears target.
 */
package com.renvenia.module_main.view.itemview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.renvenia.library.view.indicator.FlowIndicator;
import com.renvenia.module_main.R;

public class AdBannerProvider$ViewHolder_ViewBinding implements Unbinder {
  private AdBannerProvider.ViewHolder target;

  public AdBannerProvider$ViewHolder_ViewBinding(AdBannerProvider.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the row layout with these view types, or the lookup fails naming the
    // field.
    target.vpgFarmBanner = Utils.findRequiredViewAsType(source, R.id.vpg_farm_Banner, "field 'vpgFarmBanner'", ConvenientBanner.class);
    target.fiFarmDot = Utils.findRequiredViewAsType(source, R.id.fi_farm_Dot, "field 'fiFarmDot'", FlowIndicator.class);
  }

  @Override
  public void unbind() {
    AdBannerProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpgFarmBanner = null;
    target.fiFarmDot = null;
  }
}
