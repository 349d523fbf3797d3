/*
 * Binds a SearchItemProvider.ViewHolder to its row by looking up its one HyperTextView by id. A
 * missing or wrongly typed view fails the lookup, and unbind clears the field.
 */
package com.renvenia.module_main.view.itemview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_main.R;

public class SearchItemProvider$ViewHolder_ViewBinding implements Unbinder {
  private SearchItemProvider.ViewHolder target;

  public SearchItemProvider$ViewHolder_ViewBinding(SearchItemProvider.ViewHolder target,
      View source) {
    this.target = target;

    target.htvSearchResult = Utils.findRequiredViewAsType(source, R.id.htv_SearchResult, "field 'htvSearchResult'", HyperTextView.class);
  }

  @Override
  public void unbind() {
    SearchItemProvider.ViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htvSearchResult = null;
  }
}
