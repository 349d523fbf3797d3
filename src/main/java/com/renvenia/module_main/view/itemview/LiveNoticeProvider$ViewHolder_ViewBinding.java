package com.renvenia.module_main.view.itemview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.module_main.R;

/**
 * Binds the six views of a live-notice row from its root view.
 */
public class LiveNoticeProvider$ViewHolder_ViewBinding implements Unbinder {
  private LiveNoticeProvider.ViewHolder target;

  public LiveNoticeProvider$ViewHolder_ViewBinding(LiveNoticeProvider.ViewHolder target,
      View source) {
    this.target = target;

    // All lookups are required; a missing id or a view of another type fails here with an error
    // naming the field.
    target.llNoticeLive = Utils.findRequiredViewAsType(source, R.id.ll_NoticeLive, "field 'llNoticeLive'", LinearLayout.class);
    target.tvLiveBeginHour = Utils.findRequiredViewAsType(source, R.id.tv_LiveBeginHour, "field 'tvLiveBeginHour'", TextView.class);
    target.tvLiveBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_LiveBeginTime, "field 'tvLiveBeginTime'", TextView.class);
    target.tvLiveSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_LiveSubjectTitle, "field 'tvLiveSubjectTitle'", TextView.class);
    target.tvLiveSubject = Utils.findRequiredViewAsType(source, R.id.tv_LiveSubject, "field 'tvLiveSubject'", TextView.class);
    target.tvLiveTeacher = Utils.findRequiredViewAsType(source, R.id.tv_LiveTeacher, "field 'tvLiveTeacher'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveNoticeProvider.ViewHolder target = this.target;
    // unbind() may run only once; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the row's view references after unbind.
    target.llNoticeLive = null;
    target.tvLiveBeginHour = null;
    target.tvLiveBeginTime = null;
    target.tvLiveSubjectTitle = null;
    target.tvLiveSubject = null;
    target.tvLiveTeacher = null;
  }
}
