/*
 * Looks up the four views of the profile edit screen by id, checks each against its expected class
 * and stores it in the activity's fields, and unbind clears them again. The one-argument
 * constructor searches from the activity window's decor view, so the layout must already be set on
 * the window when it runs.
 */
package com.renvenia.module_mine.view.subview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.AutoClearEditText;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {
    private ProfileEditActivity target;

    public ProfileEditActivity_ViewBinding(ProfileEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfileEditActivity_ViewBinding(ProfileEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is of another class;
        // the quoted field name only appears in that error message.
        target.tlvProfileBar = Utils.findRequiredViewAsType(source, R.id.tlv_ProfileBar, "field 'tlvProfileBar'", TitleView.class);
        target.tvProfileEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_ProfileEditTitle, "field 'tvProfileEditTitle'", HyperTextView.class);
        target.aceProfileEdit = Utils.findRequiredViewAsType(source, R.id.ace_ProfileEdit, "field 'aceProfileEdit'", AutoClearEditText.class);
        target.tvSaveEdit = Utils.findRequiredViewAsType(source, R.id.tv_SaveEdit, "field 'tvSaveEdit'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileEditActivity target = this.target;
        // The target is kept in a local before the field is cleared, and a second unbind throws
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlvProfileBar = null;
        target.tvProfileEditTitle = null;
        target.aceProfileEdit = null;
        target.tvSaveEdit = null;
    }
}
