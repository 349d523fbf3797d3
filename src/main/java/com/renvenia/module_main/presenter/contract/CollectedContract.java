/*
 * Pairs the collected-courses view with its presenter: the presenter loads paged lists and cancels
 * a collection, and the view receives a LivesResult page, an error message, or the id of the
 * cancelled course.
 */
package com.renvenia.module_main.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_live.model.LivesResult;

public interface CollectedContract {

    interface IView extends BaseView {

        void handleSuccess(LivesResult result);

        void handleErrorMessage(String message);

        void cancelSuccess(int liveCourseId);
    }

    interface Presenter extends BasePresenter<IView> {

        void loadData(int examTypeId, int pageNum, int pageSize);

        void cancelCollected(int liveCourseId);
    }

}
