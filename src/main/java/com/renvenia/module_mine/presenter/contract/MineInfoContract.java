/*
 * Ties the profile-summary presenter, which takes no arguments, to a view that receives either the
 * MineInfo result or a server error message.
 */
package com.renvenia.module_mine.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_mine.model.MineInfo;

public interface MineInfoContract {

    interface Presenter extends BasePresenter<MineInfoContract.IView> {

        void loadData();

    }

    interface IView extends BaseView {

        void handleSuccess(MineInfo result);

        void handleErrorMessage(String msg);

    }
}
