/*
 * Pairs a presenter that collects or cancels a live by id with a view that receives an int code or
 * an error message.
 */
package com.renvenia.module_live.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;

public interface CollectedContract {
    interface Presenter extends BasePresenter<IView> {
        void collet(int liveId);

        void cancelCollected(int liveId);
    }

    interface IView extends BaseView {
        void handleResult(int result);

        void handleErrorMessage(String errorMsg);
    }
}
