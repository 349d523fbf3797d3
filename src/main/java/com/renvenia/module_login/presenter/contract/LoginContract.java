/*
 * Declares the presenter and view pair for phone login: the view asks for a captcha SMS, then
 * sends code, number and device brand and model, and is answered with a LoginResult or an error
 * string.
 */
package com.renvenia.module_login.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_login.model.LoginResult;

public interface LoginContract {

    interface Presenter extends BasePresenter<IView> {
        void sendCaptchaMsg(int appid, String mobile);

        void loginPhone(int appid, String captchaCode, String mobile, String mobileBrand, String mobileModel);

        void registrationInfo(int appid, String registrationID);
    }

    interface IView extends BaseView {
        void handleSendCaptchaMsgResult();

        //处理登陆结果
        void handleLoginResult(LoginResult loginResult);
        void handleErrorMessage(String errorMessage);
    }

}
