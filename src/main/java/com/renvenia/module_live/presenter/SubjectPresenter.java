/*
 * Requests one page of subjects for an exam type from getSubject and passes either the content or
 * the server message to the view. The subscription is registered through addSubscribe.
 */
package com.renvenia.module_live.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_live.api.LiveHttpMethod;
import com.renvenia.module_live.model.SubjectResult;
import com.renvenia.module_live.presenter.contract.SubjectContract;

public class SubjectPresenter extends BaseMvpPresenter<SubjectContract.IView> implements SubjectContract.Presenter{

    @Override
    public void loadData(int examTypeId, int pageNum, int pageSize) {
        // Request arguments follow the subscriber in the order examTypeId, pageNum, pageSize.
        addSubscribe(LiveHttpMethod.getInstance().getSubject(new SimpleSubscriber<HttpResult<SubjectResult>>(baseView) {
            @Override
            public void onNext(HttpResult<SubjectResult> result) {
                super.onNext(result);
                // A null result is ignored, so the view gets no call for it.
                if(null != result){
                    // Any status other than SUCCESS, null included, sends the server message to
                    // handleErrorMessage.
                    if("SUCCESS".equals(result.getStatus())){
                        baseView.handleResult(result.getContent());
                    }else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }, examTypeId, pageNum, pageSize));
    }
}
