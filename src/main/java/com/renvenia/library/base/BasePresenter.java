/*
 * A presenter receives its view through attachView and lets it go through detachView.
 */
package com.renvenia.library.base;

public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
