/*
 * Loads a single product by its int id and reports the ProductResult to the view. It uses the same
 * pattern as the other presenters: one ShopHttpMethod call, then a SimpleSubscriber callback that
 * first calls the base onNext and then branches on status.
 */
package com.renvenia.module_shop.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_shop.api.ShopHttpMethod;
import com.renvenia.module_shop.model.ProductResult;
import com.renvenia.module_shop.presenter.contract.ShopDetaileContract;

public class ShopDetailePresenter extends BaseMvpPresenter<ShopDetaileContract.IView> implements ShopDetaileContract.Presenter {
    @Override
    public void loadData(int id) {
        // The id is forwarded unchanged; no range check is made here, so a zero or negative id
        // goes to the request as is.
        addSubscribe(ShopHttpMethod.getInstance().getShopDetaile(new SimpleSubscriber<HttpResult<ProductResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<ProductResult> productResultHttpResult) {
                super.onNext(productResultHttpResult);
                if (productResultHttpResult != null) {
                    // Only an exact "SUCCESS" status counts as success; null or differently cased
                    // values are reported as errors.
                    if ("SUCCESS".equals(productResultHttpResult.getStatus())) {
                        baseView.handleResult(productResultHttpResult.getContent());
                    } else {
                        baseView.handleErrorMessage(productResultHttpResult.getMessage());
                    }
                }
            }
        }, id));
    }
}
