/*
 * Pairs a presenter that loads one product by its int id with a view that receives the
 * ProductResult or an error message.
 */
package com.renvenia.module_shop.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_shop.model.ProductResult;

public interface ShopDetaileContract {
    public interface Presenter extends BasePresenter<IView> {
        void loadData(int productID);
    }

    public interface IView extends BaseView {
        void handleResult(ProductResult productResult);

        void handleErrorMessage(String message);
    }
}
