package com.renvenia.library.base;

import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

/**
 * Base lazy fragment that, in onCreate, has the subclass create its presenter, adds it as a
 * lifecycle observer if it is a BaseMvpPresenter, and attaches this view. The loading hooks do
 * nothing unless overridden.
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseLazyFragment implements BaseView {

    protected T basePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        creatPresent();
        if (basePresenter instanceof BaseMvpPresenter) {
            getLifecycle().addObserver((LifecycleObserver) basePresenter);
        }
        if(basePresenter != null){
            basePresenter.attachView(this);
        }
    }

    /**
     * Must assign basePresenter. If it is null, attachView is skipped.
     */
    protected abstract void creatPresent();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
