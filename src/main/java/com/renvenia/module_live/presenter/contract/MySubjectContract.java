package com.renvenia.module_live.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_live.model.SubjectResult;

public interface MySubjectContract {
    interface Presenter extends BasePresenter<IView> {
        /**
         * The implementing presenter names this parameter category_id and forwards it unchanged.
         */
        void loadData(int subjectId);
    }

    interface IView extends BaseView {
        void handleResult(SubjectResult result);

        void handleErrorMessage(String errorMsg);
    }
}
