/*
 * Sends collect and cancel-collect requests for a live by id and reports each outcome to the
 * attached view. Both methods register their subscription through addSubscribe. On a SUCCESS
 * status they pass a fixed code to handleResult: 1 after collecting and 0 after cancelling.
 */
package com.renvenia.module_live.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_live.api.LiveHttpMethod;
import com.renvenia.module_live.presenter.contract.CollectedContract;

public class CollectedPresenter extends BaseMvpPresenter<CollectedContract.IView> implements CollectedContract.Presenter {
    @Override
    public void collet(int liveId) {
        addSubscribe(LiveHttpMethod.getInstance().colletLive(new SimpleSubscriber<HttpResult>(baseView,false) {
            @Override
            public void onNext(HttpResult result) {
                super.onNext(result);
                // The constant is on the left, so a null status fails the check and goes to
                // handleErrorMessage instead of throwing.
                if("SUCCESS".equals(result.getStatus())){
                    baseView.handleResult(1);
                }else {
                    baseView.handleErrorMessage(result.getMessage());
                }
            }
        }, liveId));
    }

    @Override
    public void cancelCollected(int liveId) {
        addSubscribe(LiveHttpMethod.getInstance().cancelColletLive(new SimpleSubscriber<HttpResult>(baseView,false) {
            @Override
            public void onNext(HttpResult result) {
                super.onNext(result);
                // Any status other than SUCCESS, null included, sends the server message to the
                // view instead of 0.
                if("SUCCESS".equals(result.getStatus())){
                    baseView.handleResult(0);
                }else {
                    baseView.handleErrorMessage(result.getMessage());
                }
            }
        }, liveId));
    }
}
