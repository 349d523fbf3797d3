/*
 * Declares the Wx binding status query and the unbind request, along with the view callbacks:
 * binding details on query success, a data-less notice after unbinding, and an error message.
 */
package com.renvenia.module_mine.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_mine.model.WxBindResult;

public interface WxBindContract {

    interface Presenter extends BasePresenter<WxBindContract.IView> {
        void getBindStatus(int type);

        void unBindWx(int type, String openId);

    }

    interface IView extends BaseView {

        void handleSuccess(WxBindResult result);

        void wxOperateSuccess();

        void handleErrorMessage(String msg);

    }
}
