/*
 * Looks up the four views of BaseWebActivity by resource id, either from the window's decor view
 * or from a given root, and stores them into the activity's fields. unbind clears those fields and
 * can run only once.
 */
package com.renvenia.library.view.webcontent;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.R;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.TitleView;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.ttvLibNavigationBar = Utils.findRequiredViewAsType(source, R.id.ttv_lib_NavigationBar, "field 'ttvLibNavigationBar'", TitleView.class);
    target.prbWebLoadProgress = Utils.findRequiredViewAsType(source, R.id.prb_WebLoadProgress, "field 'prbWebLoadProgress'", ProgressBar.class);
    target.wvWebView = Utils.findRequiredViewAsType(source, R.id.wv_WebView, "field 'wvWebView'", X5WebView.class);
    target.elWebError = Utils.findRequiredViewAsType(source, R.id.el_WebError, "field 'elWebError'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    BaseWebActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttvLibNavigationBar = null;
    target.prbWebLoadProgress = null;
    target.wvWebView = null;
    target.elWebError = null;
  }
}
