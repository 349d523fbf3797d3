package com.renvenia.module_live.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_live.api.LiveHttpMethod;
import com.renvenia.module_live.model.LivesResult;
import com.renvenia.module_live.presenter.contract.LivesContract;

public class LivesPresenter extends BaseMvpPresenter<LivesContract.IView> implements LivesContract.Presenter {
    @Override
    public void loadData(int page, int pagesize, int categoryId, int sort) {
        // Request arguments follow the subscriber in the order page, pagesize, categoryId, sort.
        addSubscribe(LiveHttpMethod.getInstance().getLiveList(new SimpleSubscriber<HttpResult<LivesResult>>(baseView) {
            @Override
            public void onNext(HttpResult<LivesResult> result) {
                super.onNext(result);
                // A null result is dropped without any call to the view.
                if(null != result){
                    // Only the exact status "SUCCESS" delivers content; anything else passes the
                    // server message on.
                    if("SUCCESS".equals(result.getStatus())){
                        baseView.handleResult(result.getContent());
                    }else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }, page, pagesize, categoryId, sort));
    }
}
