/*
 * Fetches a page of collected live courses and cancels one course's collection, passing each
 * server reply to the CollectedContract view. Both methods build a SimpleSubscriber bound to
 * baseView, hand it to the MainHttpMethod singleton with the request arguments, and register the
 * subscription through addSubscribe. A reply whose status equals "SUCCESS" goes to the view's
 * success callback; any other status sends the server message to handleErrorMessage.
 */
package com.renvenia.module_main.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.library.common.LogUtils;
import com.renvenia.module_live.model.LivesResult;
import com.renvenia.module_main.api.MainHttpMethod;
import com.renvenia.module_main.presenter.contract.CollectedContract;

public class CollectedPresenter extends BaseMvpPresenter<CollectedContract.IView> implements CollectedContract.Presenter {

    @Override
    public void loadData(int examTypeId, int pageNum, int pageSize) {
        // The flag given to SimpleSubscriber here is false, while cancelCollected passes true;
        // examTypeId, pageNum and pageSize are forwarded unchanged.
        addSubscribe(MainHttpMethod.getInstance().loadCollected(new SimpleSubscriber<HttpResult<LivesResult>>(baseView, false) {
            @Override
            public void onNext(HttpResult<LivesResult> result) {
                super.onNext(result);
                // A null reply is dropped here, so the view gets neither callback in that case.
                if (result!=null){
                    if ("SUCCESS".equals(result.getStatus())){
                        baseView.handleSuccess(result.getContent());
                    }else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }, examTypeId, pageNum, pageSize));
    }

    @Override
    public void cancelCollected(int liveCourseId) {
        addSubscribe(MainHttpMethod.getInstance().cancelColletLive(new SimpleSubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult result) {
                super.onNext(result);
                LogUtils.E("liveCourseId="+result.getStatus());
                if ("SUCCESS".equals(result.getStatus())){
                    // The id given to cancelSuccess is the caller's own argument, not a value read
                    // from the reply.
                    baseView.cancelSuccess(liveCourseId);
                }else {
                    baseView.handleErrorMessage(result.getMessage());
                }
            }
        }, liveCourseId));
    }
}
