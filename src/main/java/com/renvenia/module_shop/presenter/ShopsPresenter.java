/*
 * Loads the shops for one type id and passes the ShopsResult to the view. It uses the
 * single-request pattern of the other presenters: the base onNext runs first, a null reply is
 * ignored, and the status decides between handleResult and handleErrorMessage.
 */
package com.renvenia.module_shop.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_shop.api.ShopHttpMethod;
import com.renvenia.module_shop.model.ShopsResult;
import com.renvenia.module_shop.presenter.contract.ShopsContract;

public class ShopsPresenter extends BaseMvpPresenter<ShopsContract.IView> implements ShopsContract.Presenter {
    @Override
    public void loadData(int typeId) {
        // The typeId goes to getShops as is; any filtering by type happens there, not here.
        addSubscribe(ShopHttpMethod.getInstance().getShops(new SimpleSubscriber<HttpResult<ShopsResult>>(baseView,true) {
            @Override
            public void onNext(HttpResult<ShopsResult> shopsResultHttpResult) {
                super.onNext(shopsResultHttpResult);
                if (shopsResultHttpResult != null) {
                    if ("SUCCESS".equals(shopsResultHttpResult.getStatus())) {
                        baseView.handleResult(shopsResultHttpResult.getContent());
                    } else {
                        baseView.handleErrorMessage(shopsResultHttpResult.getMessage());
                    }
                }
            }
        },typeId));
    }
}
