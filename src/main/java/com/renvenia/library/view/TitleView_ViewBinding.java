/*
 * Binds a TitleView's child views. The constructor looks up each id under the source view and
 * stores the result in the target's field. For the five clickable views it also attaches a
 * debounced listener that calls the target's handler, and it keeps each of those views so unbind
 * can detach it. unbind then clears the target's fields and those listeners, and it may run only
 * once.
 */
package com.renvenia.library.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.library.R;

public class TitleView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private TitleView target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View view2131427484;
    private View view2131427638;
    private View view2131427644;
    private View view2131427481;
    private View view2131427483;

    public TitleView_ViewBinding(TitleView target) {
        // With one argument the target is also the search root, so ids are looked up among
        // TitleView's own descendants.
        this(target, target);
    }

    public TitleView_ViewBinding(final TitleView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent and puts the description string in the
        // message, so a layout missing any of these ids fails here rather than later with a null
        // field.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onIvLeftClicked'");
        // castView throws if the found view is not of the given class.
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        view2131427484 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // forwards to the target's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvLeftClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Colose, "field 'tvColose' and method 'onTxtColoseClicked'");
        target.tvColose = Utils.castView(view, R.id.tv_Colose, "field 'tvColose'", TextView.class);
        view2131427638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTxtColoseClicked();
            }
        });
        // The title, the title bar and the navigation bar have no click handler, so
        // findRequiredViewAsType looks up and casts in one step and no view is kept for unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_Right, "field 'tvRight' and method 'onTvRightClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_Right, "field 'tvRight'", TextView.class);
        view2131427644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvRightClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_Share, "field 'ivShare' and method 'onIvShareClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_Share, "field 'ivShare'", ImageView.class);
        view2131427481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvShareClicked();
            }
        });
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_TitleBar, "field 'rlTitleBar'", RelativeLayout.class);
        target.rlNavigationBar = Utils.findRequiredViewAsType(source, R.id.rl_NavigationBar, "field 'rlNavigationBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_collected, "field 'ivCollected' and method 'onIvCollectedClicked'");
        target.ivCollected = Utils.castView(view, R.id.iv_collected, "field 'ivCollected'", ImageView.class);
        view2131427483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvCollectedClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TitleView target = this.target;
        // The target field is cleared before anything else, so a second call finds null and throws
        // instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvColose = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivShare = null;
        target.rlTitleBar = null;
        target.rlNavigationBar = null;
        target.ivCollected = null;

        // Removing the listeners stops these views from calling back into the target.
        view2131427484.setOnClickListener(null);
        view2131427484 = null;
        view2131427638.setOnClickListener(null);
        view2131427638 = null;
        view2131427644.setOnClickListener(null);
        view2131427644 = null;
        view2131427481.setOnClickListener(null);
        view2131427481 = null;
        view2131427483.setOnClickListener(null);
        view2131427483 = null;
    }
}
