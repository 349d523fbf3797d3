/*
 * Pairs a presenter whose loadData takes no arguments with a view that receives one ShopTypeResult
 * or an error message.
 */
package com.renvenia.module_shop.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_shop.model.ShopTypeResult;

public interface ShopTypeListContract {
    public interface Presenter extends BasePresenter<IView> {
        void loadData();
    }

    public interface IView extends BaseView {
        void handleResult(ShopTypeResult result);

        void handleErrorMessage(String message);
    }
}
