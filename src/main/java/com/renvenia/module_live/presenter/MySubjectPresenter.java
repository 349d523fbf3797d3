/*
 * Requests the subject list from getMySubject for one exam type and sends either the content or
 * the server message to the view. The subscription is registered through addSubscribe.
 */
package com.renvenia.module_live.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_live.api.LiveHttpMethod;
import com.renvenia.module_live.model.SubjectResult;
import com.renvenia.module_live.presenter.contract.MySubjectContract;

public class MySubjectPresenter extends BaseMvpPresenter<MySubjectContract.IView> implements MySubjectContract.Presenter {

    @Override
    public void loadData(int examTypeId) {
        // examTypeId is the only request argument after the subscriber.
        addSubscribe(LiveHttpMethod.getInstance().getMySubject(new SimpleSubscriber<HttpResult<SubjectResult>>(baseView) {
            @Override
            public void onNext(HttpResult<SubjectResult> result) {
                super.onNext(result);
                // A null result reaches neither view method.
                if(null != result){
                    // Any status other than SUCCESS, null included, goes to handleErrorMessage
                    // with the server message.
                    if("SUCCESS".equals(result.getStatus())){
                        baseView.handleResult(result.getContent());
                    }else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }, examTypeId));
    }
}
