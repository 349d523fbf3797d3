/*
 * Resolves WxBindManagerActivity's four view fields by id with required, type-checked lookups. It
 * searches the given source view or, in the one-argument form, the activity window's decor view.
 * unbind drops the activity reference and sets the fields to null, and a second call throws
 * IllegalStateException.
 */
package com.renvenia.module_mine.view.subview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;

public class WxBindManagerActivity_ViewBinding implements Unbinder {
    private WxBindManagerActivity target;

    public WxBindManagerActivity_ViewBinding(WxBindManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WxBindManagerActivity_ViewBinding(WxBindManagerActivity target, View source) {
        this.target = target;

        target.htvWxBindNickName = Utils.findRequiredViewAsType(source, R.id.htv_WxBindNickName, "field 'htvWxBindNickName'", HyperTextView.class);
        target.tvWxBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_WxBindStatus, "field 'tvWxBindStatus'", TextView.class);
        target.tlvWxBindTitle = Utils.findRequiredViewAsType(source, R.id.tlv_WxBindTitle, "field 'tlvWxBindTitle'", TitleView.class);
        // This view must be an EmptyLayout, because the activity switches its state between
        // loading, hidden and error.
        target.etlWxBindError = Utils.findRequiredViewAsType(source, R.id.etl_WxBindError, "field 'etlWxBindError'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        WxBindManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.htvWxBindNickName = null;
        target.tvWxBindStatus = null;
        target.tlvWxBindTitle = null;
        target.etlWxBindError = null;
    }
}
