/*
 * Looks up the progress bar and web view of XFWebFragment under a given root and stores them in
 * its fields. unbind clears both fields and may run only once.
 */
package com.renvenia.library.view.webcontent;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.R;

public class XFWebFragment_ViewBinding implements Unbinder {
  private XFWebFragment target;

  /**
   * source is the fragment's inflated root, which must contain both ids.
   */
  public XFWebFragment_ViewBinding(XFWebFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type.
    target.prbWebLoadProgress = Utils.findRequiredViewAsType(source, R.id.prb_WebLoadProgress, "field 'prbWebLoadProgress'", ProgressBar.class);
    target.wvWebView = Utils.findRequiredViewAsType(source, R.id.wv_WebView, "field 'wvWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    XFWebFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prbWebLoadProgress = null;
    target.wvWebView = null;
  }
}
