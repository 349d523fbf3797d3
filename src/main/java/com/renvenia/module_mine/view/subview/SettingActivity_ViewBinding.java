/*
 * Connects SettingActivity's sixteen view fields to the views with matching ids and later lets
 * them go. The two-argument constructor fills each field through a required, type-checked lookup
 * under the given source view. The one-argument form uses the activity window's decor view as that
 * source. unbind drops the activity and sets each field to null, and it can succeed only once per
 * binding.
 */
package com.renvenia.module_mine.view.subview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view is only useful as a root after the content view has been set, since each
        // lookup below is required.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class makes the constructor
        // throw and name the field in the message. A layout that drops any of these ids therefore
        // fails at binding time, not at first use.
        target.tlvSettingBack = Utils.findRequiredViewAsType(source, R.id.tlv_SettingBack, "field 'tlvSettingBack'", TitleView.class);
        target.tvAccountSecurity = Utils.findRequiredViewAsType(source, R.id.tv_AccountSecurity, "field 'tvAccountSecurity'", TextView.class);
        target.rlAccountSecurity = Utils.findRequiredViewAsType(source, R.id.rl_AccountSecurity, "field 'rlAccountSecurity'", RelativeLayout.class);
        target.tvFontSize = Utils.findRequiredViewAsType(source, R.id.tv_FontSize, "field 'tvFontSize'", TextView.class);
        target.rlFontSize = Utils.findRequiredViewAsType(source, R.id.rl_FontSize, "field 'rlFontSize'", RelativeLayout.class);
        target.tvAutomaticPlay = Utils.findRequiredViewAsType(source, R.id.tv_AutomaticPlay, "field 'tvAutomaticPlay'", TextView.class);
        target.tvScoreEncourage = Utils.findRequiredViewAsType(source, R.id.tv_ScoreEncourage, "field 'tvScoreEncourage'", TextView.class);
        // The layout's views must be these classes or subclasses of them: LinearLayout for the
        // cache row and RelativeLayout for the account and font rows.
        target.lltClearCache = Utils.findRequiredViewAsType(source, R.id.llt_ClearCache, "field 'lltClearCache'", LinearLayout.class);
        target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_UserAgreement, "field 'tvUserAgreement'", TextView.class);
        target.tvBuyAgreement = Utils.findRequiredViewAsType(source, R.id.tv_BuyAgreement, "field 'tvBuyAgreement'", TextView.class);
        target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_AboutUs, "field 'tvAboutUs'", TextView.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_Logout, "field 'tvLogout'", TextView.class);
        target.tvFollowUs = Utils.findRequiredViewAsType(source, R.id.tv_FollowUs, "field 'tvFollowUs'", TextView.class);
        target.tvVerUpdate = Utils.findRequiredViewAsType(source, R.id.tv_VerUpdate, "field 'tvVerUpdate'", TextView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_CacheSize, "field 'tvCacheSize'", TextView.class);
        target.tvPrivategreement = Utils.findRequiredViewAsType(source, R.id.tv_Privategreement, "field 'tvPrivategreement'", TextView.class);
    }

    @Override
    public void unbind() {
        // The activity is read into a local before the field is cleared, so the binding no longer
        // holds the activity while the view fields are set to null.
        SettingActivity target = this.target;
        // A second unbind finds the target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every view field of the activity is null, so listeners or callbacks that
        // read them must not run later.
        target.tlvSettingBack = null;
        target.tvAccountSecurity = null;
        target.rlAccountSecurity = null;
        target.tvFontSize = null;
        target.rlFontSize = null;
        target.tvAutomaticPlay = null;
        target.tvScoreEncourage = null;
        target.lltClearCache = null;
        target.tvUserAgreement = null;
        target.tvBuyAgreement = null;
        target.tvAboutUs = null;
        target.tvLogout = null;
        target.tvFollowUs = null;
        target.tvVerUpdate = null;
        target.tvCacheSize = null;
        target.tvPrivategreement = null;
    }
}
