/*
 * Handles the steps after a WeChat authorisation code is obtained: logging in with it, calling
 * bindWx with it, or uploading the push registration id. Login and bind report to the view through
 * success or error-message callbacks chosen by the response status. The registration upload only
 * passes the response to the base subscriber.
 */
package com.renvenia.module_login.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.library.common.LogUtils;
import com.renvenia.module_login.api.LoginHttpMethod;
import com.renvenia.module_login.model.LoginResult;
import com.renvenia.module_login.presenter.contract.WxCodeContract;

public class WxCodePresenter
        extends BaseMvpPresenter<WxCodeContract.IView>
        implements WxCodeContract.Presenter {

    @Override
    public void loginWx(int appid, String code, String mobileBrand, String mobileModel) {
        // On "SUCCESS" the LoginResult content goes to handleLoginResult, as in
        // LoginPresenter.loginPhone; other statuses show the server message.
        addSubscribe(LoginHttpMethod.getInstance().loginWx(new SimpleSubscriber<HttpResult<LoginResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<LoginResult> response) {
                super.onNext(response);
                LogUtils.E("onNext");
                if (response != null) {
                    if ("SUCCESS".equals(response.getStatus())) {
                        baseView.handleLoginResult(response.getContent());
                    } else {
                        baseView.handleErrorMessage(response.getMessage());
                    }
                }
            }
        }, appid, code, mobileBrand, mobileModel));
    }

    @Override
    public void registrationInfo(int appid, String registrationID) {
        // Unlike LoginPresenter.registrationInfo, this upload is registered with addSubscribe, so
        // it is tracked along with this presenter's other subscriptions.
        addSubscribe(LoginHttpMethod.getInstance().registrationInfo(new SimpleSubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult response) {
                super.onNext(response);
                if (response != null) {
                    response.getStatus();
                }
            }
        }, appid, registrationID));
    }

    @Override
    public void bindWx(int appid, String code) {
        addSubscribe(LoginHttpMethod.getInstance().bindWx(new SimpleSubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult response) {
                super.onNext(response);
                LogUtils.E("onNext");
                if (response != null) {
                    // A bind success carries no content, so only bindWxSuccess is called. A null
                    // response produces no view call.
                    if ("SUCCESS".equals(response.getStatus())) {
                        baseView.bindWxSuccess();
                    } else {
                        baseView.handleErrorMessage(response.getMessage());
                    }
                }
            }
        }, appid, code));
    }
}
