/*
 * Runs keyword searches and fetches hot search data for one exam type, routing replies to the
 * SearchContract view. Both methods build a SimpleSubscriber bound to baseView, pass it to the
 * MainHttpMethod singleton with their arguments and register it with addSubscribe. A "SUCCESS"
 * status delivers the content to handleSearchResult or handleHotSearch; any other status delivers
 * the server message to handleErrorMessage, and a null reply is dropped.
 */
package com.renvenia.module_main.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_main.api.MainHttpMethod;
import com.renvenia.module_main.model.HotSearchResult;
import com.renvenia.module_main.model.SearchResult;
import com.renvenia.module_main.presenter.contract.SearchContract;

import java.util.List;

public class SearchPresenter extends BaseMvpPresenter<SearchContract.IView> implements SearchContract.Presenter {

    @Override
    public void loadSearchData(int examTypeId, String keyword) {
        // The keyword is forwarded after examTypeId without any check here, so an empty or null
        // keyword is passed on as it is.
        addSubscribe(MainHttpMethod.getInstance().getSearchData(new SimpleSubscriber<HttpResult<List<SearchResult>>>(baseView, true) {
            @Override
            public void onNext(HttpResult<List<SearchResult>> result) {
                super.onNext(result);
                if (result!=null){
                    if ("SUCCESS".equals(result.getStatus())){
                        // The content is a List of SearchResult and is handed over without
                        // checking whether it is empty.
                        baseView.handleSearchResult(result.getContent());
                    }else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        },examTypeId,keyword));
    }

    @Override
    public void getHotSearch(int examTypeId) {
        // Only examTypeId is sent for hot search; no keyword is involved.
        addSubscribe(MainHttpMethod.getInstance().getHotSearch(new SimpleSubscriber<HttpResult<HotSearchResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<HotSearchResult> result) {
                super.onNext(result);
                if (result!=null){
                    if ("SUCCESS".equals(result.getStatus())){
                        baseView.handleHotSearch(result.getContent());
                    }else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        },examTypeId));
    }
}
