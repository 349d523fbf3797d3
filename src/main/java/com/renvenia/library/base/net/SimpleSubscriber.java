package com.renvenia.library.base.net;

import com.renvenia.library.base.BaseView;
import com.renvenia.library.common.LogUtils;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;
import retrofit2.HttpException;

/**
 * 请求订阅者基类
 * Presenters override onNext and call super.onNext first: an answer whose status says the login
 * expired sends the view to login (BaseView.toLogin). A failed request (no connection, an HTTP
 * error, an unreadable answer) reaches BaseView.handError.
 */
public class SimpleSubscriber<T> extends ResourceSubscriber<T> {

    /**
     * 登录已过期
     */
    public static final String STATUS_TOKEN_EXPIRED = "TOKEN_EXPIRED";

    private BaseView baseView;
    /**
     * Kept as given: callers pass false for a few side requests, but none says what it switches.
     * The views show and hide their own loading state around each request, so the subscriber
     * does not do it for them.
     */
    protected final boolean flag;

    public SimpleSubscriber(BaseView baseView) {
        this(baseView, true);
    }

    public SimpleSubscriber(BaseView baseView, boolean flag) {
        this.baseView = baseView;
        this.flag = flag;
    }

    @Override
    public void onNext(T t) {
        if (t instanceof HttpResult
                && STATUS_TOKEN_EXPIRED.equals(((HttpResult) t).getStatus())
                && baseView != null) {
            baseView.toLogin();
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.E("request failed: " + e);
        if (baseView != null) {
            baseView.handError(errorMessage(e));
        }
    }

    @Override
    public void onComplete() {
    }

    private static String errorMessage(Throwable e) {
        if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
