/*
 * Fetches one page of login history through MineHttpMethod and routes the reply to the view. A
 * status of exactly "SUCCESS" passes the content to handleSuccess, and any other status sends the
 * server message to handleErrorMessage.
 */
package com.renvenia.module_mine.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_mine.api.MineHttpMethod;
import com.renvenia.module_mine.model.HistoryLoginResult;
import com.renvenia.module_mine.presenter.contract.HistoryLoginContract;

public class HistoryLoginPresenter extends BaseMvpPresenter<HistoryLoginContract.IView> implements HistoryLoginContract.Presenter {
    @Override
    public void loadData(int pageNum, int pageSize) {

        // The arguments go in as pageSize then pageNum, the reverse of this method's own parameter
        // order, matching the order getLoginHistory receives them in.
        addSubscribe(MineHttpMethod.getInstance().getLoginHistory(new SimpleSubscriber<HttpResult<HistoryLoginResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<HistoryLoginResult> result) {
                super.onNext(result);
                // A null reply reaches neither view callback, so the view hears nothing for it.
                if (result != null) {
                    if ("SUCCESS".equals(result.getStatus())) {
                        baseView.handleSuccess(result.getContent());
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        },pageSize,pageNum));
    }
}
