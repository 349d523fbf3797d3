/*
 * Drives the bind-mobile screen: it asks for a captcha SMS and then binds a phone number to an
 * openId, reporting each result to the view. Both methods create a subscriber, pass it through
 * LoginHttpMethod, and register the returned subscriber with addSubscribe.
 */
package com.renvenia.module_login.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.library.common.LogUtils;
import com.renvenia.module_login.api.LoginHttpMethod;
import com.renvenia.module_login.model.LoginResult;
import com.renvenia.module_login.presenter.contract.BindMobileContract;

public class BindMobilePresenter
        extends BaseMvpPresenter<BindMobileContract.IView>
        implements BindMobileContract.Presenter {

    @Override
    public void bindPhone(int appid, String captchaCode, String mobile, String openId) {
        addSubscribe(LoginHttpMethod.getInstance().bindMobile(new SimpleSubscriber<HttpResult<LoginResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<LoginResult> response) {
                // super.onNext runs first, so the base subscriber's own handling happens before
                // the view is updated.
                super.onNext(response);
                LogUtils.E("loginPhoneBind3");
                if (response != null) {
                    // Only the exact, case-sensitive status "SUCCESS" hands the LoginResult
                    // content to handleBindResult. Any other status, including a null one, shows
                    // the server message. A null response produces no view call.
                    if ("SUCCESS".equals(response.getStatus())) {
                        baseView.handleBindResult(response.getContent());
                    } else {
                        baseView.handleErrorMessage(response.getMessage());
                    }
                }
            }
        }, appid, captchaCode, mobile, openId));
    }

    @Override
    public void sendCaptchaMsg(int appid, String mobile) {
        addSubscribe(LoginHttpMethod.getInstance().sendCaptchaMsg(new SimpleSubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult response) {
                super.onNext(response);
                if (response != null) {
                    if ("SUCCESS".equals(response.getStatus())) {
                        baseView.handleSendCaptchaMsgResult();
                    } else {
                        baseView.handleErrorMessage(response.getMessage());
                    }
                }
            }
        }, appid, mobile));
    }
}
