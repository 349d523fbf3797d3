/*
 * Pairs a presenter that loads products for an int product type with a view that receives a
 * ShopsResult or an error message.
 */
package com.renvenia.module_shop.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_shop.model.ShopsResult;

public interface ShopsContract {
    public interface Presenter extends BasePresenter<IView> {
        void loadData(int productType);
    }

    public interface IView extends BaseView {
        void handleResult(ShopsResult result);

        void handleErrorMessage(String message);
    }
}
