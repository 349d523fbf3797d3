/*
 * Declares the presenter and view pair for logging in or binding with a code: loginWx also sends
 * device brand and model and is answered through handleLoginResult, bindWx through bindWxSuccess,
 * and errors come back as text.
 */
package com.renvenia.module_login.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_login.model.LoginResult;

public interface WxCodeContract {

    interface Presenter extends BasePresenter<IView> {
        void loginWx(int appid, String code, String mobileBrand, String mobileModel);

        void bindWx(int appid, String code);

        void registrationInfo(int appid, String registrationID);
    }

    interface IView extends BaseView {
        //处理登陆结果
        void handleLoginResult(LoginResult loginResult);
        void bindWxSuccess();
        void handleErrorMessage(String errorMessage);
    }
}
