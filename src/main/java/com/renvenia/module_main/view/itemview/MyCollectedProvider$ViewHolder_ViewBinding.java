/*
 * Wires a MyCollectedProvider.ViewHolder to its row layout. The constructor looks up seven views
 * in the source view by id and stores them in the holder's fields, and unbind sets them back to
 * null. Utils.findRequiredViewAsType fails when an id is absent or the view has another type, and
 * the quoted field name is what that failure reports. Binding happens once in the constructor, and
 * unbind may run only once after it.
 */
package com.renvenia.module_main.view.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.module_main.R;

public class MyCollectedProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind nulls it to mark the binding as cleared.
   */
  private MyCollectedProvider.ViewHolder target;

  public MyCollectedProvider$ViewHolder_ViewBinding(MyCollectedProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.lltPlayBackLayout = Utils.findRequiredViewAsType(source, R.id.llt_PlayBackLayout, "field 'lltPlayBackLayout'", LinearLayout.class);
    target.ivLivePalyBackImg = Utils.findRequiredViewAsType(source, R.id.iv_LivePalyBackImg, "field 'ivLivePalyBackImg'", ImageView.class);
    target.tvLivePalyBackPrice = Utils.findRequiredViewAsType(source, R.id.tv_LivePalyBackPrice, "field 'tvLivePalyBackPrice'", TextView.class);
    target.tvLivePalyBackTitle = Utils.findRequiredViewAsType(source, R.id.tv_LivePalyBackTitle, "field 'tvLivePalyBackTitle'", TextView.class);
    target.tvLivePalyBackSubject = Utils.findRequiredViewAsType(source, R.id.tv_LivePalyBackSubject, "field 'tvLivePalyBackSubject'", TextView.class);
    target.tvLivePalyBackTime = Utils.findRequiredViewAsType(source, R.id.tv_LivePalyBackTime, "field 'tvLivePalyBackTime'", TextView.class);
    target.tvCancelConllected = Utils.findRequiredViewAsType(source, R.id.tv_CancelConllected, "field 'tvCancelConllected'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCollectedProvider.ViewHolder target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltPlayBackLayout = null;
    target.ivLivePalyBackImg = null;
    target.tvLivePalyBackPrice = null;
    target.tvLivePalyBackTitle = null;
    target.tvLivePalyBackSubject = null;
    target.tvLivePalyBackTime = null;
    target.tvCancelConllected = null;
  }
}
