/*
 * Backs the order list screen and the actions taken from it. Each method makes one ShopHttpMethod
 * call with a SimpleSubscriber bound to baseView and passes the result to addSubscribe. Each
 * callback first lets the base subscriber see the reply. A null reply is then ignored, a status of
 * exactly "SUCCESS" goes to a success hook on the view, and any other status, including null, goes
 * to handleErrorMessage. The action methods mirror those of the order detail presenter, but they
 * report to OrdersContract.IView.
 */
package com.renvenia.module_shop.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_shop.api.ShopHttpMethod;
import com.renvenia.module_shop.model.OrdersResult;
import com.renvenia.module_shop.model.PostPlaceOrderBean;
import com.renvenia.module_shop.model.PostRepayBean;
import com.renvenia.module_shop.model.WxPayPlaceResult;
import com.renvenia.module_shop.presenter.contract.OrdersContract;

import java.util.List;

/**
 * Keeps no fields; all results flow to the inherited baseView.
 */
public class OrdersPresenter extends BaseMvpPresenter<OrdersContract.IView> implements OrdersContract.Presenter {
    @Override
    public void loadData(String status) {
        // The status string is forwarded as the list filter without any check, so getOrders
        // decides what a null or unknown value returns.
        addSubscribe(ShopHttpMethod.getInstance().getOrders(new SimpleSubscriber<HttpResult<List<OrdersResult>>>(baseView, true) {
            @Override
            public void onNext(HttpResult<List<OrdersResult>> listHttpResult) {
                // The base subscriber handles the reply first, before the status is examined.
                super.onNext(listHttpResult);
                if (listHttpResult != null) {
                    // The whole List from getContent goes to handleResult; an empty or null list
                    // is not treated as an error here.
                    if ("SUCCESS".equals(listHttpResult.getStatus())) {
                        baseView.handleResult(listHttpResult.getContent());
                    } else {
                        baseView.handleErrorMessage(listHttpResult.getMessage());
                    }
                }
            }
        }, status));
    }

    @Override
    public void cancelOrder(String orderId) {
        addSubscribe(ShopHttpMethod.getInstance().cancelOrder(new SimpleSubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult result) {
                super.onNext(result);
                if (result != null) {
                    if ("SUCCESS".equals(result.getStatus())) {
                        // cancelOrder and deleteOrder share this argument-less hook, so the view
                        // must remember which action it started.
                        baseView.operateSuccess();
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }, orderId));
    }

    @Override
    public void deleteOrder(String orderId) {
        addSubscribe(ShopHttpMethod.getInstance().deleteOrder(new SimpleSubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult result) {
                super.onNext(result);
                if (result != null) {
                    if ("SUCCESS".equals(result.getStatus())) {
                        baseView.operateSuccess();
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }, orderId));
    }

    /**
     * Sends the PostRepayBean through rePayOrder and reports the returned WxPayPlaceResult.
     */
    @Override
    public void repayOrder(PostRepayBean bean) {
        addSubscribe(ShopHttpMethod.getInstance().rePayOrder(new SimpleSubscriber<HttpResult<WxPayPlaceResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<WxPayPlaceResult> wxPayPlaceResultHttpResult) {
                super.onNext(wxPayPlaceResultHttpResult);
                if (wxPayPlaceResultHttpResult != null) {
                    if ("SUCCESS".equals(wxPayPlaceResultHttpResult.getStatus())) {
                        // The payment data goes to handlePayInfo rather than handleResult, which
                        // keeps it apart from the order list.
                        baseView.handlePayInfo(wxPayPlaceResultHttpResult.getContent());
                    } else {
                        baseView.handleErrorMessage(wxPayPlaceResultHttpResult.getMessage());
                    }
                }
            }
        }, bean));
    }

    @Override
    public void placeOrder(PostPlaceOrderBean bean) {
        // Follows the same path as repayOrder, with a PostPlaceOrderBean sent through placeOrder
        // instead.
        addSubscribe(ShopHttpMethod.getInstance().placeOrder(new SimpleSubscriber<HttpResult<WxPayPlaceResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<WxPayPlaceResult> wxPayPlaceResultHttpResult) {
                super.onNext(wxPayPlaceResultHttpResult);
                if (wxPayPlaceResultHttpResult != null) {
                    if ("SUCCESS".equals(wxPayPlaceResultHttpResult.getStatus())) {
                        baseView.handlePayInfo(wxPayPlaceResultHttpResult.getContent());
                    } else {
                        baseView.handleErrorMessage(wxPayPlaceResultHttpResult.getMessage());
                    }
                }
            }
        }, bean));
    }
}
