/*
 * Requests one page of lives for an exam type and subject through getLiveList, then hands either
 * the content or the server message to the view. The subscription is registered with addSubscribe,
 * and onNext calls super before it looks at the result.
 */
package com.renvenia.module_live.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_live.api.LiveHttpMethod;
import com.renvenia.module_live.model.LivesResult;
import com.renvenia.module_live.presenter.contract.LivesContract;

public class LivesPresenter extends BaseMvpPresenter<LivesContract.IView> implements LivesContract.Presenter {
    @Override
    public void loadData(int examTypeId, int pageNum, int pageSize, int examSubjectId) {
        // Request arguments follow the subscriber in the order examTypeId, pageNum, pageSize,
        // examSubjectId.
        addSubscribe(LiveHttpMethod.getInstance().getLiveList(new SimpleSubscriber<HttpResult<LivesResult>>(baseView) {
            @Override
            public void onNext(HttpResult<LivesResult> result) {
                super.onNext(result);
                // A null result is dropped and neither view method is called.
                if(null != result){
                    // Only a SUCCESS status delivers content; any other status, null included,
                    // sends the message.
                    if("SUCCESS".equals(result.getStatus())){
                        baseView.handleResult(result.getContent());
                    }else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }, examTypeId, pageNum, pageSize, examSubjectId));
    }
}
