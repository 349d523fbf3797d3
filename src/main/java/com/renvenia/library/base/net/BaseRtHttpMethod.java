/*
 * Base for request classes: tocompose runs a request on the io pool and delivers its results on
 * the main thread.
 */
package com.renvenia.library.base.net;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 各模块 HttpMethod 的基类
 */
public class BaseRtHttpMethod {

    /**
     * 在io线程请求，在主线程回调subscriber
     */
    protected <T> void tocompose(Flowable<T> flowable, SimpleSubscriber<T> subscriber) {
        // Disposing the subscriber also unsubscribes on io, away from the main thread.
        flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
