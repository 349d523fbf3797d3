/*
 * Declares the presenter and view pair for binding a mobile number to an openId: the view first
 * asks for a captcha SMS, then submits code, number and openId, and is answered with a LoginResult
 * or an error message.
 */
package com.renvenia.module_login.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_login.model.LoginResult;

public interface BindMobileContract {

    interface Presenter extends BasePresenter<BindMobileContract.IView> {
        void sendCaptchaMsg(int appid, String mobile);
        void bindPhone(int appid, String captchaCode, String mobile, String openId);
    }

    interface IView extends BaseView {
        void handleSendCaptchaMsgResult();

        //处理绑定结果
        void handleBindResult(LoginResult loginResult);
        void handleErrorMessage(String errorMessage);
    }
}
