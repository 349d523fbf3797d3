/*
 * Pairs a presenter and a view for payment. The presenter either places a new order from a
 * PostPlaceOrderBean or repays an existing one from a PostRepayBean. The view gets back
 * WxPayPlaceResult or an error text.
 */
package com.renvenia.module_shop.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_shop.model.PostPlaceOrderBean;
import com.renvenia.module_shop.model.PostRepayBean;
import com.renvenia.module_shop.model.WxPayPlaceResult;

public interface PlaceOrderContract {
    public interface Presenter extends BasePresenter<IView> {
        void loadData(PostPlaceOrderBean postPlaceOrderBean);
        void rePayOrder(PostRepayBean rePayOrderBean);
    }

    public interface IView extends BaseView {
        void handleResult(WxPayPlaceResult result);

        void handleErrorMessage(String message);
    }
}
