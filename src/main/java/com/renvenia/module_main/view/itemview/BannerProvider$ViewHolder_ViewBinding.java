/*
 * Assigns the HomeViewPager and dot indicator of a BannerProvider row holder from its item view by
 * id, and sets both fields back to null on unbind. Unbinding twice throws, since the first call
 * clears target.
 */
package com.renvenia.module_main.view.itemview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.indicator.FlowIndicator;
import com.renvenia.library.view.viewpager.HomeViewPager;
import com.renvenia.module_main.R;

public class BannerProvider$ViewHolder_ViewBinding implements Unbinder {
  private BannerProvider.ViewHolder target;

  public BannerProvider$ViewHolder_ViewBinding(BannerProvider.ViewHolder target, View source) {
    this.target = target;

    // Lookups fail with the quoted field name if an id is missing from the layout or belongs to
    // another view type.
    target.vpgMainBanner = Utils.findRequiredViewAsType(source, R.id.vpg_MainBanner, "field 'vpgMainBanner'", HomeViewPager.class);
    target.fiMainDot = Utils.findRequiredViewAsType(source, R.id.fi_MainDot, "field 'fiMainDot'", FlowIndicator.class);
  }

  @Override
  public void unbind() {
    BannerProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpgMainBanner = null;
    target.fiMainDot = null;
  }
}
