/*
 * A menu screen of three rows. The phone row also shows the session's phone number, and each row
 * opens another screen from onClick. The screen makes no requests of its own, so all its work
 * happens in initView and onClick.
 */
package com.renvenia.module_mine.view.subview;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.R2;

/**
 * Account security, opened from Settings: the bound phone (change it), the WeChat binding and the
 * login history.
 */
public class AccountSecurityActivity extends BaseMvpActivity {

    /** The login module's change-phone screen (by name: the modules do not import each other). */
    private static final String CHANGE_PHONE = "com.renvenia.module_login.view.subview.ChangePhoneActivity";

    /**
     * These fields are package-private, so AccountSecurityActivity_ViewBinding can assign them by
     * id and clear them in unbind.
     */
    @BindView(R2.id.tlv_AccountSecurityTitle)
    TitleView tlvAccountSecurityTitle;
    @BindView(R2.id.rl_ChangePhone)
    RelativeLayout rlChangePhone;
    @BindView(R2.id.tv_SecurityPhone)
    TextView tvSecurityPhone;
    @BindView(R2.id.rl_WxBind)
    RelativeLayout rlWxBind;
    @BindView(R2.id.rl_LoginHistory)
    RelativeLayout rlLoginHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.account_security_activity;
    }

    /**
     * Left empty: this screen makes no requests of its own, so nothing is assigned to
     * basePresenter.
     */
    @Override
    protected void creatPresent() {

    }

    @Override
    protected void initView() {
        super.initView();
        tlvAccountSecurityTitle.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });
        // Set only here in initView. Nothing on this screen refreshes the number when the user
        // returns from the change-phone screen.
        tvSecurityPhone.setText(mSession.getPhone());
        rlChangePhone.setOnClickListener(this);
        rlWxBind.setOnClickListener(this);
        rlLoginHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first, then the view id picks where to go. Any other id falls
        // through with no action.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.rl_ChangePhone) {
            // The class is resolved by name when the row is tapped. If no such activity is
            // registered in the app, startActivity throws ActivityNotFoundException.
            startActivity(new Intent().setClassName(this, CHANGE_PHONE));
        } else if (i == R.id.rl_WxBind) {
            startActivity(new Intent(this, WxBindManagerActivity.class));
        } else if (i == R.id.rl_LoginHistory) {
            startActivity(new Intent(this, HistoryLoginActivity.class));
        }
    }
}
