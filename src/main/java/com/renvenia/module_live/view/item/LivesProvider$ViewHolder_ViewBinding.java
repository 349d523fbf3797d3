/*
 * Wires the six row views of a LivesProvider.ViewHolder to the views with matching ids under the
 * given root view, and clears them again. The constructor looks up each id and casts it to the
 * field's type, failing at once if a view is missing or of another type, so the layout must hold
 * all six. The unbind method may succeed only once per binding.
 */
package com.renvenia.module_live.view.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.module_live.R;

public class LivesProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses that null to detect a second call.
   */
  private LivesProvider.ViewHolder target;

  public LivesProvider$ViewHolder_ViewBinding(LivesProvider.ViewHolder target, View source) {
    this.target = target;

    target.lltPlayBackLayout = Utils.findRequiredViewAsType(source, R.id.llt_PlayBackLayout, "field 'lltPlayBackLayout'", RelativeLayout.class);
    target.ivLivePalyBackImg = Utils.findRequiredViewAsType(source, R.id.iv_LivePalyBackImg, "field 'ivLivePalyBackImg'", ImageView.class);
    target.tvLivePalyBackPrice = Utils.findRequiredViewAsType(source, R.id.tv_LivePalyBackPrice, "field 'tvLivePalyBackPrice'", TextView.class);
    target.tvLivePalyBackTitle = Utils.findRequiredViewAsType(source, R.id.tv_LivePalyBackTitle, "field 'tvLivePalyBackTitle'", TextView.class);
    target.tvLivePalyBackSubject = Utils.findRequiredViewAsType(source, R.id.tv_LivePalyBackSubject, "field 'tvLivePalyBackSubject'", TextView.class);
    target.tvLivePalyBackTime = Utils.findRequiredViewAsType(source, R.id.tv_LivePalyBackTime, "field 'tvLivePalyBackTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LivesProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind throws instead of touching the holder again.
    this.target = null;

    // Dropping the view references lets the row views be released even while the holder object
    // lives on.
    target.lltPlayBackLayout = null;
    target.ivLivePalyBackImg = null;
    target.tvLivePalyBackPrice = null;
    target.tvLivePalyBackTitle = null;
    target.tvLivePalyBackSubject = null;
    target.tvLivePalyBackTime = null;
  }
}
