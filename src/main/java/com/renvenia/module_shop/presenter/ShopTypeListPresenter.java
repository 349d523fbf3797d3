/*
 * Fetches the shop types with no parameters and hands the ShopTypeResult to the view. The reply
 * passes through the base subscriber first. It is then routed to handleResult when the status is
 * exactly "SUCCESS" and to handleErrorMessage otherwise; a null reply reaches neither.
 */
package com.renvenia.module_shop.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_shop.api.ShopHttpMethod;
import com.renvenia.module_shop.model.ShopTypeResult;
import com.renvenia.module_shop.presenter.contract.ShopTypeListContract;

public class ShopTypeListPresenter extends BaseMvpPresenter<ShopTypeListContract.IView> implements ShopTypeListContract.Presenter {
    @Override
    public void loadData() {
        // getShopTypes takes only the subscriber, so each call asks for the same data and nothing
        // is cached here between calls.
        addSubscribe(ShopHttpMethod.getInstance().getShopTypes(new SimpleSubscriber<HttpResult<ShopTypeResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<ShopTypeResult> shopTypeResultHttpResult) {
                super.onNext(shopTypeResultHttpResult);
                if (shopTypeResultHttpResult != null) {
                    if ("SUCCESS".equals(shopTypeResultHttpResult.getStatus())) {
                        baseView.handleResult(shopTypeResultHttpResult.getContent());
                    } else {
                        baseView.handleErrorMessage(shopTypeResultHttpResult.getMessage());
                    }
                }
            }
        }));
    }
}
