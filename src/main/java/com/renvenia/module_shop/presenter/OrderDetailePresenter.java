/*
 * Loads one order and runs actions on it. Each method sends a single request through the
 * ShopHttpMethod singleton and wraps the reply in a SimpleSubscriber tied to baseView. It then
 * registers that subscriber with the inherited addSubscribe. Every callback checks the reply the
 * same way: a non-null result whose status is "SUCCESS" goes to a success hook on the view
 * (handleResult, operateSuccess or handlePayInfo), and any other status goes to handleErrorMessage
 * with the server's message.
 */
package com.renvenia.module_shop.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_shop.api.ShopHttpMethod;
import com.renvenia.module_shop.model.OrderDetaileResult;
import com.renvenia.module_shop.model.PostPlaceOrderBean;
import com.renvenia.module_shop.model.PostRepayBean;
import com.renvenia.module_shop.model.WxPayPlaceResult;
import com.renvenia.module_shop.presenter.contract.OrderDetaileContract;

/**
 * Keeps no state of its own; every callback reports to the inherited baseView.
 */
public class OrderDetailePresenter extends BaseMvpPresenter<OrderDetaileContract.IView> implements OrderDetaileContract.Presenter {
    @Override
    public void loadData( String orderId) {
        // The subscriber is passed first and the order id last, and the OrderDetaileResult content
        // reaches the view without any local change.
        addSubscribe(ShopHttpMethod.getInstance().getOrderDetaile(new SimpleSubscriber<HttpResult<OrderDetaileResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<OrderDetaileResult> orderDetaileResultHttpResult) {
                // super.onNext runs before any branching, so the base subscriber sees every reply,
                // including null and failed ones.
                super.onNext(orderDetaileResultHttpResult);
                // A null reply is dropped: the view gets neither a result nor an error message.
                if (orderDetaileResultHttpResult != null) {
                    // The constant is on the left, so a null status does not throw. The match is
                    // exact and case-sensitive, so a status of "success" or null takes the else
                    // branch.
                    if ("SUCCESS".equals(orderDetaileResultHttpResult.getStatus())) {
                        baseView.handleResult(orderDetaileResultHttpResult.getContent());
                    } else {
                        // The server message is passed on as is, with no local fallback text.
                        baseView.handleErrorMessage(orderDetaileResultHttpResult.getMessage());
                    }
                }
            }
        }, orderId));
    }

    @Override
    public void cancelOrder( String orderId) {
        // The raw HttpResult type is used because this path reads only the status and message,
        // never any content.
        addSubscribe(ShopHttpMethod.getInstance().cancelOrder(new SimpleSubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult result) {
                super.onNext(result);
                if (result != null) {
                    if ("SUCCESS".equals(result.getStatus())) {
                        // operateSuccess takes no argument, and deleteOrder calls it too, so the
                        // view cannot tell from this call which action succeeded.
                        baseView.operateSuccess();
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }, orderId));
    }

    @Override
    public void deleteOrder( String orderId) {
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

    @Override
    public void repayOrder(PostRepayBean bean) {
        // The contract method is repayOrder, but the network call is rePayOrder. The bean is
        // handed over unchanged.
        addSubscribe(ShopHttpMethod.getInstance().rePayOrder(new SimpleSubscriber<HttpResult<WxPayPlaceResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<WxPayPlaceResult> result) {
                super.onNext(result);
                if (result != null) {
                    if ("SUCCESS".equals(result.getStatus())) {
                        // repayOrder and placeOrder both deliver a WxPayPlaceResult to
                        // handlePayInfo, so the view gets the same kind of payload from either
                        // path.
                        baseView.handlePayInfo(result.getContent());
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        },bean));
    }

    @Override
    public void placeOrder(PostPlaceOrderBean bean) {
        addSubscribe(ShopHttpMethod.getInstance().placeOrder(new SimpleSubscriber<HttpResult<WxPayPlaceResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<WxPayPlaceResult> result) {
                super.onNext(result);
                if (result != null) {
                    if ("SUCCESS".equals(result.getStatus())) {
                        baseView.handlePayInfo(result.getContent());
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        },bean));
    }
}
