/*
 * Pairs a presenter that loads a page of subjects for an exam type with a view that receives the
 * SubjectResult or an error message.
 */
package com.renvenia.module_live.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_live.model.SubjectResult;

public interface SubjectContract {
    interface Presenter extends BasePresenter<IView> {
        void loadData(int examTypeId, int pageNum, int pageSize);
    }

    interface IView extends BaseView {
        void handleResult(SubjectResult result);

        void handleErrorMessage(String errorMsg);
    }
}
