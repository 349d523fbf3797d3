/*
 * Binds the grid field of SubjectGridProvider.ViewHolder to the RecyclerView with that id in the
 * holder's view, and unbind clears that field again.
 */
package com.renvenia.module_live.view.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.module_live.R;

public class SubjectGridProvider$ViewHolder_ViewBinding implements Unbinder {
  private SubjectGridProvider.ViewHolder target;

  public SubjectGridProvider$ViewHolder_ViewBinding(SubjectGridProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, and the message names the field.
    target.rcySubjectGridView = Utils.findRequiredViewAsType(source, R.id.rcy_SubjectGridView, "field 'rcySubjectGridView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubjectGridProvider.ViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcySubjectGridView = null;
  }
}
