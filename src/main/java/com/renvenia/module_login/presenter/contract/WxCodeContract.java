package com.renvenia.module_login.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_login.model.LoginResult;

public interface WxCodeContract {

    interface Presenter extends BasePresenter<IView> {
        void loginWx(int source, String openId, String unionId, String code);

        void bindWx(int source, String openId);

        void registrationInfo(int source, String mobilePhoneCaptcha);
    }

    /**
     * The view's callbacks: handleLoginResult after a login, bindWxSuccess after a bind,
     * handleErrorMessage for failures.
     */
    interface IView extends BaseView {
        //处理登陆结果
        void handleLoginResult(LoginResult loginResult);
        void bindWxSuccess();
        void handleErrorMessage(String errorMessage);
    }
}
