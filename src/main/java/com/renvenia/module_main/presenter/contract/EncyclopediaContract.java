/*
 * The view receives either the loaded EncyclopediaResult through handleSuccess or the server's
 * message through handleErrorMessage; EncyclopediaPresenter implements the presenter side.
 */
package com.renvenia.module_main.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_main.model.EncyclopediaResult;

/**
 * View and presenter pair for loading one encyclopedia entry.
 */
public interface EncyclopediaContract {

    interface IView extends BaseView {

        void handleSuccess(EncyclopediaResult result);

        void handleErrorMessage(String message);
    }

    interface Presenter extends BasePresenter<IView> {

        void loadData(int encyclopediaId);
    }

}
