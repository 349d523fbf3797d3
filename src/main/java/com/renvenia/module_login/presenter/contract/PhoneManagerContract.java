/*
 * Declares the presenter and view pair for changing the account's phone number in two steps: a
 * passed captcha check is reported by checkSuccess, a finished change by bindSuccess, and failures
 * arrive as text through handleErrorMessage.
 */
package com.renvenia.module_login.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;

/**
 * ChangePhoneActivity calls checkCaptchaCode for the current number and phoneChange only after
 * checkSuccess.
 */
public interface PhoneManagerContract {
    interface Presenter extends BasePresenter<IView> {
        void sendCaptchaMsg(int appid, String mobile);
        void checkCaptchaCode(String phoneNum, String code);
        void phoneChange(String phoneNum, String code);
    }

    interface IView extends BaseView {
        void handleSendCaptchaMsgResult();

        //验证通过
        void checkSuccess();
        void bindSuccess();

        void handleErrorMessage(String errorMessage);

    }
}
