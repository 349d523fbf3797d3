/*
 * Callbacks a presenter uses to drive its screen: show and hide loading, report an error message
 * and send the user to login.
 */
package com.renvenia.library.base;

/**
 * description:基类view
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void handError(String message);

    void toLogin();
}
