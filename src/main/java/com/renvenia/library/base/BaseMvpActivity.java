/*
 * Base activity that, in initView, has the subclass create its presenter, attaches the presenter
 * to this view and sets an immersive status bar. When a session expires, toLogin clears the login
 * flag and opens the login route. onDestroy drops the presenter reference. The loading and error
 * hooks are empty for subclasses to override. One helper colors text from its third character
 * onward.
 */
package com.renvenia.library.base;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.common.StatusBarUtil;

public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity
        implements BaseView {

    protected T basePresenter;

    @Override
    protected void initView() {
        // creatPresent must assign basePresenter before the checks below.
        creatPresent();
        if (basePresenter instanceof BaseMvpPresenter) {
            getLifecycle().addObserver((LifecycleObserver) basePresenter);
        }
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    protected abstract void creatPresent();

    @Override
    public void handError(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped after super.onDestroy, so the presenter must not be used once the activity is
        // destroyed.
        basePresenter = null;
    }

    @Override
    public void toLogin() {
        // The session is marked logged out before navigation. The login screen gets isExpire=true
        // and is started with request code 1901, so its result comes back to this activity.
        mSession.setLogin(getApplicationContext(), false);
        ARouter.getInstance().build("/login/LoginActivity").
                withBoolean("isExpire", true).navigation(this, 1901);
        hideLoading();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 部分TextView变色
     *
     * @param text
     * @return
     */
    protected SpannableString changePartTextShowColor(String text) {
        SpannableString s = new SpannableString(text);
        //注意：第一个number表示从什么位置开始截，第二个number表示从什么位置开始交互 （不会交互number位置上的字）
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#93A1AA"));
        // The span covers index 2 to the end, so "ab123" colors "123". Text shorter than two
        // characters gives a start past the end, which setSpan rejects.
        s.setSpan(span, 2, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
