/*
 * Binds the search view to its presenter: a search takes an exam type and keyword and returns a
 * list of SearchResult, hot search takes only the exam type and returns one HotSearchResult, and
 * failures of both arrive through handleErrorMessage.
 */
package com.renvenia.module_main.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_main.model.HotSearchResult;
import com.renvenia.module_main.model.SearchResult;

import java.util.List;

public interface SearchContract {

    interface IView extends BaseView {

        void handleSearchResult(List<SearchResult> result);

        void handleHotSearch(HotSearchResult result);

        void handleErrorMessage(String message);
    }

    interface Presenter extends BasePresenter<IView> {

        void loadSearchData(int examTypeId, String keyword);

        void getHotSearch(int examTypeId);
    }

}
