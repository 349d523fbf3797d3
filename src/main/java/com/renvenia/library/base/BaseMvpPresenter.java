package com.renvenia.library.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter基类
 * The screens register it as an observer of their lifecycle: when the screen is destroyed its
 * requests are disposed and the view is detached, so no answer reaches a destroyed screen.
 */
public abstract class BaseMvpPresenter<V extends BaseView> implements BasePresenter<V>, LifecycleObserver {

    protected V baseView;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void attachView(V view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        unSubscribe();
        this.baseView = null;
    }

    /**
     * 保存请求，页面销毁时一并取消
     */
    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void detach() {
        detachView();
    }
}
