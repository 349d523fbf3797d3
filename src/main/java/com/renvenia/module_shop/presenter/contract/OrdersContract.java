/*
 * Pairs a presenter and a view for a list of orders filtered by an order status passed as a
 * String. The presenter also cancels, deletes, repays and re-places single orders. The view
 * receives the list, error text, WxPayPlaceResult payment data, or a success signal that carries
 * no data.
 */
package com.renvenia.module_shop.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_shop.model.OrdersResult;
import com.renvenia.module_shop.model.PostPlaceOrderBean;
import com.renvenia.module_shop.model.PostRepayBean;
import com.renvenia.module_shop.model.WxPayPlaceResult;

import java.util.List;

public interface OrdersContract {
    public interface Presenter extends BasePresenter<IView> {
        void loadData(String orderStatus);
        void cancelOrder(String orderNumber);
        void deleteOrder(String orderNumber);
        void repayOrder(PostRepayBean postRepayBean);
        void placeOrder(PostPlaceOrderBean postPlaceOrderBean);
    }

    public interface IView extends BaseView {
        void handleResult(List<OrdersResult> data);

        void handleErrorMessage(String message);

        void handlePayInfo(WxPayPlaceResult result);

        void operateSuccess();
    }
}
