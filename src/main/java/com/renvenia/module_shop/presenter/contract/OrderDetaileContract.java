/*
 * Pairs a presenter and a view for a single order keyed by its order number. The presenter loads,
 * cancels, deletes, repays or re-places the order. The view receives the loaded
 * OrderDetaileResult, an error text, WxPayPlaceResult payment data, or a success signal that
 * carries no data.
 */
package com.renvenia.module_shop.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_shop.model.OrderDetaileResult;
import com.renvenia.module_shop.model.PostPlaceOrderBean;
import com.renvenia.module_shop.model.PostRepayBean;
import com.renvenia.module_shop.model.WxPayPlaceResult;

public interface OrderDetaileContract {
    public interface Presenter extends BasePresenter<IView> {
        void loadData(String orderNumber);
        void cancelOrder(String orderNumber);
        void deleteOrder(String orderNumber);
        void repayOrder(PostRepayBean postRepayBean);
        void placeOrder(PostPlaceOrderBean postPlaceOrderBean);
    }

    public interface IView extends BaseView {
        void handleResult(OrderDetaileResult result);

        void handleErrorMessage(String message);

        void handlePayInfo(WxPayPlaceResult result);

        void operateSuccess();
    }
}
