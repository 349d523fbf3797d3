/*
 * Settings screen that sends taps on its rows to other screens, routed web pages, a session
 * logout, a clipboard copy, an update check or a cache wipe. initView connects each clickable row
 * to the activity's own onClick and fills in the current cache size. onClick then picks the action
 * by comparing either the view id or the view object against the bound fields. ButterKnife.bind in
 * onCreate fills the view fields that initView and onClick read.
 */
package com.renvenia.module_mine.view.subview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.apk_update.ApkUpdate;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.base.DataCleanManager;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.R2;

import java.io.File;

public class SettingActivity extends BaseMvpActivity {
    @BindView(R2.id.tlv_SettingBack)
    TitleView tlvSettingBack;
    @BindView(R2.id.tv_AccountSecurity)
    TextView tvAccountSecurity;
    @BindView(R2.id.rl_AccountSecurity)
    RelativeLayout rlAccountSecurity;
    @BindView(R2.id.tv_FontSize)
    TextView tvFontSize;
    @BindView(R2.id.rl_FontSize)
    RelativeLayout rlFontSize;
    @BindView(R2.id.tv_AutomaticPlay)
    TextView tvAutomaticPlay;
    @BindView(R2.id.tv_ScoreEncourage)
    TextView tvScoreEncourage;
    @BindView(R2.id.llt_ClearCache)
    LinearLayout lltClearCache;
    @BindView(R2.id.tv_UserAgreement)
    TextView tvUserAgreement;
    @BindView(R2.id.tv_BuyAgreement)
    TextView tvBuyAgreement;
    @BindView(R2.id.tv_AboutUs)
    TextView tvAboutUs;
    @BindView(R2.id.tv_Logout)
    TextView tvLogout;
    @BindView(R2.id.tv_FollowUs)
    TextView tvFollowUs;
    @BindView(R2.id.tv_VerUpdate)
    TextView tvVerUpdate;
    @BindView(R2.id.tv_CacheSize)
    TextView tvCacheSize;
    @BindView(R2.id.tv_Privategreement)
    TextView tvPrivategreement;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity;
    }

    /**
     * No presenter is created, and none of the actions below go through one.
     */
    @Override
    protected void creatPresent() {

    }

    @Override
    protected void initView() {
        super.initView();
        tlvSettingBack.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });
        // Passing this compiles because the base activity is a View.OnClickListener, and its
        // clicks reach the onClick override below.
        rlAccountSecurity.setOnClickListener(this);
        rlFontSize.setOnClickListener(this);
        // tvAutomaticPlay and tvScoreEncourage get the listener but match no branch in onClick, so
        // a tap on either runs only super.onClick.
        tvAutomaticPlay.setOnClickListener(this);
        tvScoreEncourage.setOnClickListener(this);
        lltClearCache.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        tvBuyAgreement.setOnClickListener(this);
        tvAboutUs.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        tvFollowUs.setOnClickListener(this);
        tvVerUpdate.setOnClickListener(this);
        tvPrivategreement.setOnClickListener(this);
        // The size of the app's internal cache directory becomes the label text; if getCacheSize
        // throws, the stack trace is printed and the label keeps the text from the layout.
        File file = new File(getCacheDir().getPath());

        try {
            tvCacheSize.setText(DataCleanManager.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs before the branch chain on every tap. The first branches compare ids
        // and the later ones compare view objects, and both name the same bound views.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.rl_AccountSecurity) {
            startActivity(new Intent(this, AccountSecurityActivity.class));
        } else if (i == R.id.rl_FontSize) {
            // font size entry has no action
        } else if (i == R.id.tv_Logout) {
            // The session is marked logged out first, then RESULT_OK is set so a caller that
            // started this screen for a result can react once it closes.
            mSession.setLogin(this, false);
            setResult(RESULT_OK);
            finish();
        } else if (i == R.id.tv_FollowUs) {
            // Puts a fixed plain-text value on the system clipboard and confirms with a toast.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", "学习");
            cm.setPrimaryClip(mClipData);
            showToast("微信号已复制到剪贴板，请前往微信中添加！");
        } else if (i == R.id.tv_VerUpdate) {
            ApkUpdate.initBugly(this);
        } else if (v == tvAboutUs) {
            // Every web entry opens the same routed page and differs only in the FROM_TYPE extra
            // it passes: 4, 1, 2 or 3.
            ARouter.getInstance().build("/library/XFWebActivity").withInt(CommonContant.FROM_TYPE, 4).navigation();
        } else if (v == tvUserAgreement) {
            ARouter.getInstance().build("/library/XFWebActivity").withInt(CommonContant.FROM_TYPE, 1).navigation();
        } else if (v == tvBuyAgreement) {
            ARouter.getInstance().build("/library/XFWebActivity").withInt(CommonContant.FROM_TYPE, 2).navigation();
        } else if (v == lltClearCache) {
            // The cache is deleted on a new thread using the application context. The label is set
            // to 0B and the toast is shown at once on the UI thread, without waiting for that
            // thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    DataCleanManager.cleanInternalCache(getApplicationContext());
                }
            });
            thread.start();
            tvCacheSize.setText("0B");
            showToast("清理完成");
        } else if (v == tvPrivategreement) {
            ARouter.getInstance().build("/library/XFWebActivity").withInt(CommonContant.FROM_TYPE, 3).navigation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's views and throws on a missing required view, so the layout
        // must be in place by this point.
        ButterKnife.bind(this);
    }
}
