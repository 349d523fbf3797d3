/*
 * Wires 23 view fields of LivesRecordActivity to views in its layout, covering the video surface,
 * playback controls, titles, detail text, brightness and volume indicators and the full-screen
 * back bar. unbind later nulls each of these fields. The activity's fields must keep the names and
 * types used here, and the layout must contain every id.
 */
package com.renvenia.module_live.view.subview;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.sdk.mobile.play.MarqueeView;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_live.R;
import com.renvenia.module_live.view.item.HotspotSeekBar;

public class LivesRecordActivity_ViewBinding implements Unbinder {
  private LivesRecordActivity target;

  public LivesRecordActivity_ViewBinding(LivesRecordActivity target) {
    // Searches from the window's decor view, so the layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LivesRecordActivity_ViewBinding(LivesRecordActivity target, View source) {
    this.target = target;

    // Every lookup fails on a missing id or a wrong view type. Removing or retyping any of these
    // views in the layout breaks binding as soon as the activity binds.
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_Video, "field 'tvVideo'", TextureView.class);
    target.mvVideo = Utils.findRequiredViewAsType(source, R.id.mv_Video, "field 'mvVideo'", MarqueeView.class);
    target.rlPlayVideo = Utils.findRequiredViewAsType(source, R.id.rl_play_video, "field 'rlPlayVideo'", RelativeLayout.class);
    target.elVideoError = Utils.findRequiredViewAsType(source, R.id.el_VideoError, "field 'elVideoError'", EmptyLayout.class);
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_PlayPause, "field 'ivPlayPause'", ImageView.class);
    target.htvCurrentTime = Utils.findRequiredViewAsType(source, R.id.htv_CurrentTime, "field 'htvCurrentTime'", HyperTextView.class);
    target.htvAllTime = Utils.findRequiredViewAsType(source, R.id.htv_AllTime, "field 'htvAllTime'", HyperTextView.class);
    // The view under this id must be a HotspotSeekBar or a subclass; a plain SeekBar there would
    // fail the type check.
    target.hsbProgress = Utils.findRequiredViewAsType(source, R.id.hsb_Progress, "field 'hsbProgress'", HotspotSeekBar.class);
    target.ivFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_FullScreen, "field 'ivFullScreen'", ImageView.class);
    // Despite its prefix, this field is bound as a TitleView, so the id must point to that widget.
    target.tvLivesTitle = Utils.findRequiredViewAsType(source, R.id.tv_LivesTitle, "field 'tvLivesTitle'", TitleView.class);
    target.rlSpeedLayout = Utils.findRequiredViewAsType(source, R.id.rl_SpeedLayout, "field 'rlSpeedLayout'", RelativeLayout.class);
    target.htvLiveTitle = Utils.findRequiredViewAsType(source, R.id.htv_LiveTitle, "field 'htvLiveTitle'", HyperTextView.class);
    target.htvLivesContent = Utils.findRequiredViewAsType(source, R.id.htv_LivesContent, "field 'htvLivesContent'", HyperTextView.class);
    target.llLivesDetaileLayout = Utils.findRequiredViewAsType(source, R.id.ll_LivesDetaileLayout, "field 'llLivesDetaileLayout'", LinearLayout.class);
    // Brightness and volume each bind three views: a label, a progress bar and the layout that
    // wraps them.
    target.tvBrightNess = Utils.findRequiredViewAsType(source, R.id.tv_BrightNess, "field 'tvBrightNess'", TextView.class);
    target.pbBrightNess = Utils.findRequiredViewAsType(source, R.id.pb_BrightNess, "field 'pbBrightNess'", ProgressBar.class);
    target.llBrightNess = Utils.findRequiredViewAsType(source, R.id.ll_BrightNess, "field 'llBrightNess'", LinearLayout.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_Volume, "field 'tvVolume'", TextView.class);
    target.pbVolume = Utils.findRequiredViewAsType(source, R.id.pb_Volume, "field 'pbVolume'", ProgressBar.class);
    target.llVolume = Utils.findRequiredViewAsType(source, R.id.ll_Volume, "field 'llVolume'", LinearLayout.class);
    // The full-screen back icon, its container and the full-screen title are bound separately from
    // the normal title view above.
    target.ivFullScreenBack = Utils.findRequiredViewAsType(source, R.id.iv_FullScreenBack, "field 'ivFullScreenBack'", ImageView.class);
    target.llFullScreenBack = Utils.findRequiredViewAsType(source, R.id.ll_FullScreenBack, "field 'llFullScreenBack'", LinearLayout.class);
    target.htvVideoFullScreenTitle = Utils.findRequiredViewAsType(source, R.id.htv_VideoFullScreenTitle, "field 'htvVideoFullScreenTitle'", HyperTextView.class);
  }

  @Override
  public void unbind() {
    // The binding is copied to a local before target is cleared, so the fields can still be
    // released below.
    LivesRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's hold on the views. Any later access to them gets
    // null.
    target.tvVideo = null;
    target.mvVideo = null;
    target.rlPlayVideo = null;
    target.elVideoError = null;
    target.ivPlayPause = null;
    target.htvCurrentTime = null;
    target.htvAllTime = null;
    target.hsbProgress = null;
    target.ivFullScreen = null;
    target.tvLivesTitle = null;
    target.rlSpeedLayout = null;
    target.htvLiveTitle = null;
    target.htvLivesContent = null;
    target.llLivesDetaileLayout = null;
    target.tvBrightNess = null;
    target.pbBrightNess = null;
    target.llBrightNess = null;
    target.tvVolume = null;
    target.pbVolume = null;
    target.llVolume = null;
    target.ivFullScreenBack = null;
    target.llFullScreenBack = null;
    target.htvVideoFullScreenTitle = null;
  }
}
