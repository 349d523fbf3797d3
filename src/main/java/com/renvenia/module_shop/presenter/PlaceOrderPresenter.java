/*
 * Submits a new order or a repayment and passes the WxPayPlaceResult to the view. Both methods
 * pass a SimpleSubscriber bound to baseView to ShopHttpMethod and register it with addSubscribe.
 * Each callback ignores a null reply, sends content to handleResult when the status is exactly
 * "SUCCESS", and otherwise sends the server message to handleErrorMessage.
 */
package com.renvenia.module_shop.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_shop.api.ShopHttpMethod;
import com.renvenia.module_shop.model.PostPlaceOrderBean;
import com.renvenia.module_shop.model.PostRepayBean;
import com.renvenia.module_shop.model.WxPayPlaceResult;
import com.renvenia.module_shop.presenter.contract.PlaceOrderContract;

public class PlaceOrderPresenter extends BaseMvpPresenter<PlaceOrderContract.IView> implements PlaceOrderContract.Presenter {
    @Override
    public void loadData(PostPlaceOrderBean bean) {
        addSubscribe(ShopHttpMethod.getInstance().placeOrder(new SimpleSubscriber<HttpResult<WxPayPlaceResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<WxPayPlaceResult> wxPayPlaceResultHttpResult) {
                super.onNext(wxPayPlaceResultHttpResult);
                if (wxPayPlaceResultHttpResult != null) {
                    if ("SUCCESS".equals(wxPayPlaceResultHttpResult.getStatus())) {
                        // Unlike the order presenters, the payment data goes to handleResult, not
                        // handlePayInfo.
                        baseView.handleResult(wxPayPlaceResultHttpResult.getContent());
                    } else {
                        baseView.handleErrorMessage(wxPayPlaceResultHttpResult.getMessage());
                    }
                }
            }
        }, bean));
    }

    @Override
    public void rePayOrder(PostRepayBean bean) {
        addSubscribe(ShopHttpMethod.getInstance().rePayOrder(new SimpleSubscriber<HttpResult<WxPayPlaceResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<WxPayPlaceResult> wxPayPlaceResultHttpResult) {
                super.onNext(wxPayPlaceResultHttpResult);
                if (wxPayPlaceResultHttpResult != null) {
                    if ("SUCCESS".equals(wxPayPlaceResultHttpResult.getStatus())) {
                        // A repay reply uses the same handleResult as a placed order, so the view
                        // cannot tell which request produced it.
                        baseView.handleResult(wxPayPlaceResultHttpResult.getContent());
                    } else {
                        baseView.handleErrorMessage(wxPayPlaceResultHttpResult.getMessage());
                    }
                }
            }
        }, bean));
    }
}
