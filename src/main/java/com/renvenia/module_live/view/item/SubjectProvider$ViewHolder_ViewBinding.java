/*
 * Binds the three views of SubjectProvider.ViewHolder, namely the card, the background image and
 * the title, by id from the holder's view. unbind nulls all three fields and refuses a second
 * call.
 */
package com.renvenia.module_live.view.item;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_live.R;

public class SubjectProvider$ViewHolder_ViewBinding implements Unbinder {
  private SubjectProvider.ViewHolder target;

  public SubjectProvider$ViewHolder_ViewBinding(SubjectProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the string names
    // the field in that error.
    target.cvSubject = Utils.findRequiredViewAsType(source, R.id.cv_Subject, "field 'cvSubject'", CardView.class);
    target.ivSubjectBackImg = Utils.findRequiredViewAsType(source, R.id.iv_SubjectBackImg, "field 'ivSubjectBackImg'", ImageView.class);
    target.htvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.htv_SubjectTitle, "field 'htvSubjectTitle'", HyperTextView.class);
  }

  @Override
  public void unbind() {
    SubjectProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvSubject = null;
    target.ivSubjectBackImg = null;
    target.htvSubjectTitle = null;
  }
}
