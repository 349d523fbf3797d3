/*
 * Backs the login screen with three calls: request a captcha SMS, log in with mobile, captcha and
 * device brand and model, and upload the push registration id. Login and captcha results reach the
 * view as success or error-message callbacks chosen by the response status. The registration
 * upload reports nothing to the view.
 */
package com.renvenia.module_login.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_login.api.LoginHttpMethod;
import com.renvenia.module_login.model.LoginResult;
import com.renvenia.module_login.presenter.contract.LoginContract;

public class LoginPresenter
        extends BaseMvpPresenter<LoginContract.IView>
        implements LoginContract.Presenter {

    @Override
    public void loginPhone(int appid, String captchaCode, String mobile, String mobileBrand, String mobileModel) {
        // Brand and model are supplied by the caller here, whereas the registration upload reads
        // them itself from OSUtils.
        addSubscribe(LoginHttpMethod.getInstance().loginMobile(new SimpleSubscriber<HttpResult<LoginResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<LoginResult> response) {
                super.onNext(response);
                if (response != null) {
                    // Calling equals on the literal keeps a null status from throwing and sends it
                    // to handleErrorMessage. For example, a status of "FAIL" with message "code
                    // expired" shows "code expired".
                    if ("SUCCESS".equals(response.getStatus())) {
                        baseView.handleLoginResult(response.getContent());
                    } else {
                        baseView.handleErrorMessage(response.getMessage());
                    }
                }
            }
        }, appid, captchaCode, mobile, mobileBrand, mobileModel));
    }


    @Override
    public void registrationInfo(int appid, String registrationID) {
        // The view is never told the outcome of this upload. Only the base subscriber sees the
        // response. It is not added to the screen's subscriptions: the login screen finishes right
        // after sending it, and its destroy would cancel the upload.
        LoginHttpMethod.getInstance().registrationInfo(new SimpleSubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult response) {
                super.onNext(response);
                if (response != null) {
                    response.getStatus();
                }
            }
        }, appid, registrationID);
    }

    @Override
    public void sendCaptchaMsg(int appid, String mobile) {
        // Same status branching as loginPhone, but success carries no content:
        // handleSendCaptchaMsgResult takes no argument.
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
