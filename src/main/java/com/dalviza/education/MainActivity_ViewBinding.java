/*
 * Fills MainActivity's ViewPager, divider view and the icon, label and container view of each of
 * the four tabs by looking up their ids in a view tree, and nulls them all in unbind. The
 * one-argument constructor searches the window's decor view. Each typed lookup fails if the id is
 * missing or the view has a different type, so the layout must contain every id listed here.
 */
package com.dalviza.education;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainTabPager = Utils.findRequiredViewAsType(source, R.id.main_tab_pager, "field 'mainTabPager'", ViewPager.class);
    // The plain findRequiredView is used because the field is declared as View, so no type check
    // applies.
    target.mainLine = Utils.findRequiredView(source, R.id.main_line, "field 'mainLine'");
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_Main, "field 'ivMain'", ImageView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_Main, "field 'tvMain'", TextView.class);
    target.lltMain = Utils.findRequiredViewAsType(source, R.id.llt_Main, "field 'lltMain'", LinearLayout.class);
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_Live, "field 'ivLive'", ImageView.class);
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_Live, "field 'tvLive'", TextView.class);
    target.lltLive = Utils.findRequiredViewAsType(source, R.id.llt_Live, "field 'lltLive'", LinearLayout.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_Shop, "field 'ivShop'", ImageView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_Shop, "field 'tvShop'", TextView.class);
    target.lltShop = Utils.findRequiredViewAsType(source, R.id.llt_Shop, "field 'lltShop'", LinearLayout.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_Mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_Mine, "field 'tvMine'", TextView.class);
    target.lltMine = Utils.findRequiredViewAsType(source, R.id.llt_Mine, "field 'lltMine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // unbind works only once; target was nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views; a field read after this
    // point is null.
    target.mainTabPager = null;
    target.mainLine = null;
    target.ivMain = null;
    target.tvMain = null;
    target.lltMain = null;
    target.ivLive = null;
    target.tvLive = null;
    target.lltLive = null;
    target.ivShop = null;
    target.tvShop = null;
    target.lltShop = null;
    target.ivMine = null;
    target.tvMine = null;
    target.lltMine = null;
  }
}
