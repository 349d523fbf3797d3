/*
 * Requests one encyclopedia entry by id through the MainHttpMethod singleton, registers the
 * subscription through addSubscribe, and routes the reply to the EncyclopediaContract view.
 */
package com.renvenia.module_main.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_main.api.MainHttpMethod;
import com.renvenia.module_main.model.EncyclopediaResult;
import com.renvenia.module_main.presenter.contract.EncyclopediaContract;

/**
 * Loads one encyclopedia entry. Status "SUCCESS" hands the content to the view, and any
 * other status hands over the server message.
 */
public class EncyclopediaPresenter extends BaseMvpPresenter<EncyclopediaContract.IView> implements EncyclopediaContract.Presenter {

    @Override
    public void loadData(int encyclopediaId) {
        // The subscriber comes first and the id last, the same argument order every request in
        // these presenters uses.
        addSubscribe(MainHttpMethod.getInstance().loadEncyclopedia(new SimpleSubscriber<HttpResult<EncyclopediaResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<EncyclopediaResult> result) {
                // super.onNext runs before the status check, so the base subscriber sees every
                // reply, failures included.
                super.onNext(result);
                // A null reply reaches neither view callback.
                if (result!=null){
                    if ("SUCCESS".equals(result.getStatus())){
                        baseView.handleSuccess(result.getContent());
                    }else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        },encyclopediaId));
    }
}
