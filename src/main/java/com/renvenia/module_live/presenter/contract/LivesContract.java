/*
 * Pairs a presenter that loads a page of lives by exam type, page and subject with a view that
 * receives the LivesResult or an error message.
 */
package com.renvenia.module_live.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_live.model.LivesResult;

public interface LivesContract {
    interface Presenter extends BasePresenter<IView> {
        void loadData(int examTypeId, int pageNum, int pageSize, int examSubjectId);
    }

    interface IView extends BaseView {
        void handleResult(LivesResult result);

        void handleErrorMessage(String errorMsg);
    }
}
