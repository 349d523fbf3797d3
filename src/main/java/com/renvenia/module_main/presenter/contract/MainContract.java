/*
 * Binds the main feed view to its presenter: the presenter loads content for an exam type and
 * details for a live course given as a String id, and the view receives a MainResult, a
 * RecordResult or an error message.
 */
package com.renvenia.module_main.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_main.model.MainResult;

public interface MainContract {

    interface IView extends BaseView {

        void handleSuccess(MainResult result);

        void handleLiveDetaile(RecordResult result);

        void handleErrorMessage(String message);
    }

    interface Presenter extends BasePresenter<MainContract.IView> {

        void loadData(int examTypeId);

        void loadLiveDetaile(String liveCourseId);
    }

}
