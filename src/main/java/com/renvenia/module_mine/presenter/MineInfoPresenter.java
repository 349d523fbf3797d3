/*
 * Requests the current user's profile summary and hands it to the view, choosing the success or
 * error callback by the reply's status string.
 */
package com.renvenia.module_mine.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_mine.api.MineHttpMethod;
import com.renvenia.module_mine.model.MineInfo;
import com.renvenia.module_mine.presenter.contract.MineInfoContract;

public class MineInfoPresenter extends BaseMvpPresenter<MineInfoContract.IView> implements MineInfoContract.Presenter {

    @Override
    public void loadData() {

        addSubscribe(MineHttpMethod.getInstance().getMineInfo(new SimpleSubscriber<HttpResult<MineInfo>>(baseView, true) {
            @Override
            public void onNext(HttpResult<MineInfo> result) {
                super.onNext(result);
                // A null reply calls neither callback.
                if (result != null) {
                    // Calling equals on the literal sends a null status to the error branch
                    // instead of throwing.
                    if ("SUCCESS".equals(result.getStatus())) {
                        baseView.handleSuccess(result.getContent());
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }));

    }


}
