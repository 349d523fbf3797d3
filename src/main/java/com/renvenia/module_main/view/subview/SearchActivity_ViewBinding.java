/*
 * Binds the search screen's views to fields of a SearchActivity and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor then looks up each view by id under that root and stores it in the matching activity
 * field. unbind() drops the link to the activity and nulls every field so the views can be
 * released. It must follow construction and may run only once.
 */
package com.renvenia.module_main.view.subview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.AutoClearEditText;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.flowlayout.TagFlowLayout;
import com.renvenia.module_main.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Passing the whole decor view as the root means any view in the activity's content can be
   * found.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is absent under source or the view
   * has another type, so the layout must hold all twelve views.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_SearchIcon, "field 'ivSearchIcon'", ImageView.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_SearchCancel, "field 'tvSearchCancel'", TextView.class);
    target.tflHotSearchLayout = Utils.findRequiredViewAsType(source, R.id.tfl_HotSearchLayout, "field 'tflHotSearchLayout'", TagFlowLayout.class);
    target.lltHotSearchLayout = Utils.findRequiredViewAsType(source, R.id.llt_HotSearchLayout, "field 'lltHotSearchLayout'", LinearLayout.class);
    target.tvHistorySearch = Utils.findRequiredViewAsType(source, R.id.tv_HistorySearch, "field 'tvHistorySearch'", TextView.class);
    target.ivHistoryClear = Utils.findRequiredViewAsType(source, R.id.iv_HistoryClear, "field 'ivHistoryClear'", ImageView.class);
    target.tflHistorySearchLayout = Utils.findRequiredViewAsType(source, R.id.tfl_HistorySearchLayout, "field 'tflHistorySearchLayout'", TagFlowLayout.class);
    target.lltHistorySearchLayout = Utils.findRequiredViewAsType(source, R.id.llt_HistorySearchLayout, "field 'lltHistorySearchLayout'", LinearLayout.class);
    target.ryvSearchResultView = Utils.findRequiredViewAsType(source, R.id.ryv_SearchResultView, "field 'ryvSearchResultView'", RecyclerView.class);
    target.acetSearchKeyword = Utils.findRequiredViewAsType(source, R.id.acet_SearchKeyword, "field 'acetSearchKeyword'", AutoClearEditText.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.elSearchError = Utils.findRequiredViewAsType(source, R.id.el_SearchError, "field 'elSearchError'", EmptyLayout.class);
  }

  /**
   * Subclasses that override this must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a second call fail here instead of running the null-outs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchIcon = null;
    target.tvSearchCancel = null;
    target.tflHotSearchLayout = null;
    target.lltHotSearchLayout = null;
    target.tvHistorySearch = null;
    target.ivHistoryClear = null;
    target.tflHistorySearchLayout = null;
    target.lltHistorySearchLayout = null;
    target.ryvSearchResultView = null;
    target.acetSearchKeyword = null;
    target.ivArrow = null;
    target.elSearchError = null;
  }
}
