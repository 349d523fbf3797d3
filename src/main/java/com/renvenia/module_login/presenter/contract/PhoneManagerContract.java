package com.renvenia.module_login.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;

/**
 * ChangePhoneActivity calls checkCaptchCode for the current number and phoneChange only after
 * checkSuccess.
 */
public interface PhoneManagerContract {
    interface Presenter extends BasePresenter<IView> {
        void sendCaptchaMsg(int appid, String mobile);
        void checkCaptchCode(String phoneNum, String code);
        void phoneChange(String phoneNum, String code);
    }

    interface IView extends BaseView {
        void hanleSendCaptchaMsgResult();

        //验证通过
        void checkSuccess();
        void bindSucccess();

        void handleErrorMessage(String errorMessage);

    }
}
