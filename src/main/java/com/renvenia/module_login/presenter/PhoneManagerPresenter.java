/*
 * Runs the change-phone flow: send a captcha SMS to a number, check the captcha, and submit the
 * new number with its captcha. Each step creates a subscriber that calls the view's step-specific
 * success method only on status "SUCCESS". Otherwise it passes the server message to
 * handleErrorMessage. All three subscribers are registered with addSubscribe. No order between the
 * steps is enforced here, and checkCaptchaCode and phoneChange each send the captcha on their own.
 */
package com.renvenia.module_login.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_login.api.LoginHttpMethod;
import com.renvenia.module_login.presenter.contract.PhoneManagerContract;

public class PhoneManagerPresenter
        extends BaseMvpPresenter<PhoneManagerContract.IView>
        implements PhoneManagerContract.Presenter {

    @Override
    public void phoneChange(String mobile, String captchaCode) {
        // Posts mobile and captchaCode to the change-bind-mobile path, with no appid.
        addSubscribe(LoginHttpMethod.getInstance().phoneChange(new SimpleSubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult response) {
                super.onNext(response);
                // bindSuccess fires only for status "SUCCESS". A null response produces no
                // callback at all.
                if (response != null) {
                    if ("SUCCESS".equals(response.getStatus())) {
                        baseView.bindSuccess();
                    } else {
                        baseView.handleErrorMessage(response.getMessage());
                    }
                }
            }
        }, mobile, captchaCode));
    }


    @Override
    public void sendCaptchaMsg(int appid, String mobile) {
        // This is the only call in this presenter that needs an appid.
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

    @Override
    public void checkCaptchaCode(String mobile, String captchaCode) {
        // checkSuccess reports only that the code was accepted by verifyCode. The number itself
        // changes only through phoneChange.
        addSubscribe(LoginHttpMethod.getInstance().verifyCode(new SimpleSubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult response) {
                super.onNext(response);
                if (response != null) {
                    // As in phoneChange, a null response yields no callback, and any status other
                    // than exactly "SUCCESS" shows the server message.
                    if ("SUCCESS".equals(response.getStatus())) {
                        baseView.checkSuccess();
                    } else {
                        baseView.handleErrorMessage(response.getMessage());
                    }
                }
            }
        }, mobile, captchaCode));
    }

}
