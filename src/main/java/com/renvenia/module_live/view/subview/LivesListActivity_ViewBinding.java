/*
 * Binds LivesListActivity's title view and fragment container to their views by id and releases
 * them on unbind. findRequiredViewAsType fails at construction when an id is missing or the view
 * has another type.
 */
package com.renvenia.module_live.view.subview;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.TitleView;
import com.renvenia.module_live.R;

public class LivesListActivity_ViewBinding implements Unbinder {
  private LivesListActivity target;

  public LivesListActivity_ViewBinding(LivesListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LivesListActivity_ViewBinding(LivesListActivity target, View source) {
    this.target = target;

    target.tlvLiveListTtitle = Utils.findRequiredViewAsType(source, R.id.tlv_LiveListTtitle, "field 'tlvLiveListTtitle'", TitleView.class);
    target.flLiveListFragment = Utils.findRequiredViewAsType(source, R.id.fl_LiveListFragment, "field 'flLiveListFragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LivesListActivity target = this.target;
    // target is nulled below, so a second unbind throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlvLiveListTtitle = null;
    target.flLiveListFragment = null;
  }
}
