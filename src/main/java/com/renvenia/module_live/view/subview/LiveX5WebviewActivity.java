/*
 * Shows a live class web page and, when the page is flagged as not online, puts a favorite toggle
 * in the navigation bar. preInit copies the title, URL, favorite state, course id and online flag
 * out of the intent extras. initView decides from the online flag whether to show the toggle.
 * initData sets the title and loads the URL with auto-login, viewer name and token appended. A
 * toggle tap shows loading and calls the presenter. The presenter answers through handleResult,
 * handleErrorMessage or handError, and each of them hides loading again.
 */
package com.renvenia.module_live.view.subview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenia.library.CommonContant;
import com.renvenia.library.view.TitleView;
import com.renvenia.library.view.webcontent.BaseWebActivity;
import com.renvenia.module_live.R;
import com.renvenia.module_live.presenter.CollectedPresenter;
import com.renvenia.module_live.presenter.contract.CollectedContract;

@Route(path = "/module_live/LiveX5WebviewActivity")
public class LiveX5WebviewActivity extends BaseWebActivity<CollectedPresenter> implements CollectedContract.IView {

    /**
     * 0 means not favorited; handleResult treats 1 as "added", and initColletBtn treats any
     * non-zero value as favorited.
     */
    private int isFavorite = 0;
    private int liveCourseId;
    private String title;
    private String shareContent;
    private String shareImgUrl;
    private String url;
    /*false 时显示收藏按钮*/
    private boolean isOnLine = true;

    @Override
    protected void creatPresent() {
        basePresenter = new CollectedPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        ttvLibNavigationBar.setTitle("课堂");
        // If initView ran before preInit, isOnLine would still hold its default true and the
        // toggle would never appear.
        if (!isOnLine) {
            initColletBtn();
            ttvLibNavigationBar.setOnIvCollectedClickedListener(new TitleView.OnIvCollectedClickedListener() {
                @Override
                public void onIvCollectedClicked() {
                    showLoading();
                    // isFavorite changes only in handleResult, so a second tap before the reply
                    // arrives sends the same request again.
                    if (isFavorite == 0) {
                        basePresenter.collet(liveCourseId);
                    } else {
                        basePresenter.cancelCollected(liveCourseId);
                    }
                }
            });
        }
        ttvLibNavigationBar.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });

    }

    /**
     * Picks the icon from isFavorite: 0 gives the not-collected icon, and any other value (for
     * example 1) gives the collected one.
     */
    private void initColletBtn() {
        if (isFavorite == 0) {
            ttvLibNavigationBar.setIvCollectedBg(R.mipmap.ic_no_collected);
        } else {
            ttvLibNavigationBar.setIvCollectedBg(R.mipmap.ic_collected);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void preInit(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                title = bundle.getString("title");
                shareContent = bundle.getString("shareContent");
                shareImgUrl = bundle.getString("shareImgUrl");
                url = bundle.getString(CommonContant.WEB_URL_PERAMETER);
                // Bundle.getInt returns 0 for a missing key, so a missing favorite flag reads as
                // "not favorited".
                isFavorite = bundle.getInt("isFavorite");
                liveCourseId = bundle.getInt("liveId");
                // getBoolean returns false for a missing key, so a bundle without "isOnLine" turns
                // the default true into false and shows the toggle.
                isOnLine = bundle.getBoolean("isOnLine");
            }
        }
    }

    @Override
    protected void initData() {
        /**
         * viewername（用户名）使用直播课程id，viewertoken(用户token)使用用户的token
        */
        if (!TextUtils.isEmpty(title)) {
            ttvLibNavigationBar.setTitle(title);
        }
        // The parameters are joined with "&", so the URL must already carry a query string. For
        // example, a URL ending in "?roomid=5" with liveCourseId 42 gets
        // "&autoLogin=true&viewername=42&viewertoken=" plus the session token.
        loadUrl(url + "&autoLogin=true&viewername=" + liveCourseId + "&viewertoken=" + mSession.getToken());
    }

    @Override
    public void toLogin() {
    }

    /**
     * The presenter passes the new favorite state here. Storing it before initColletBtn keeps the
     * icon and the next tap's choice consistent.
     */
    @Override
    public void handleResult(int isFavorite) {
        this.isFavorite = isFavorite;
        initColletBtn();
        hideLoading();
        showToast(isFavorite == 1 ? "添加收藏成功!" : "取消收藏成功!");
    }

    @Override
    public void handleErrorMessage(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void handError(String errorStatus) {
        hideLoading();
        showToast("网络出错！");
    }
}
