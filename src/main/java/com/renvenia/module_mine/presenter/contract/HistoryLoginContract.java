/*
 * Pairs the paged login-history presenter with the view callbacks it drives: one receives the
 * fetched page and one receives a server error message.
 */
package com.renvenia.module_mine.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_mine.model.HistoryLoginResult;

public interface HistoryLoginContract {

    interface Presenter extends BasePresenter<HistoryLoginContract.IView> {

        void loadData(int pageNum, int pageSize);

    }

    interface IView extends BaseView {

        void handleSuccess(HistoryLoginResult result);

        void handleErrorMessage(String msg);

    }
}
