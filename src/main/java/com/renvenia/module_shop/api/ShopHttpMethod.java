/*
 * Gives one shared entry point for the shop's network calls. A single instance, created lazily
 * through a holder class, owns a ShopService built for BASE_URL. Each public method asks that
 * service for a Flowable, hands it with the caller's subscriber to the inherited tocompose, and
 * returns the same subscriber. Payloads for placing and repaying an order are turned into JSON
 * with Gson and encrypted with AesUtils before going out as the encryptedData form field. The
 * other order calls expect the caller to pass the value already in its final form.
 */
package com.renvenia.module_shop.api;

import com.renvenia.library.base.net.BaseRtHttpMethod;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.security.AesUtils;
import com.renvenia.library.net.ApiServiceFactory;
import com.renvenia.module_shop.BuildConfig;
import com.renvenia.module_shop.model.OrderDetaileResult;
import com.renvenia.module_shop.model.OrdersResult;
import com.renvenia.module_shop.model.PostPlaceOrderBean;
import com.renvenia.module_shop.model.PostRepayBean;
import com.renvenia.module_shop.model.ProductResult;
import com.renvenia.module_shop.model.ShopTypeResult;
import com.renvenia.module_shop.model.ShopsResult;
import com.renvenia.module_shop.model.WxPayPlaceResult;
import com.google.gson.Gson;

import io.reactivex.Flowable;

import java.util.List;

public class ShopHttpMethod extends BaseRtHttpMethod {
    //创建 ShopMethodHolder
    private static class ShopMethodHolder {
        /**
         * The JVM initializes this holder, and so builds INSTANCE, on the first getInstance call.
         */
        private static final ShopHttpMethod INSTANCE = new ShopHttpMethod();
    }

    public static ShopHttpMethod getInstance() {
        return ShopMethodHolder.INSTANCE;
    }

    /**
     * This service is created together with each ShopHttpMethod, and getInstance always returns
     * the same one.
     */
    ShopService shopService = ApiServiceFactory.createAPIService(BuildConfig.BASE_URL, ShopService.class);


    public SimpleSubscriber getShops(SimpleSubscriber<HttpResult<ShopsResult>> subscriber, int courseId) {
        Flowable<HttpResult<ShopsResult>> flowable = shopService.doGetShops(courseId);
        tocompose(flowable, subscriber);
        return subscriber;
    }

    public SimpleSubscriber getShopTypes(SimpleSubscriber<HttpResult<ShopTypeResult>> subscriber) {
        Flowable<HttpResult<ShopTypeResult>> flowable = shopService.doGetShopTypes();
        tocompose(flowable, subscriber);
        return subscriber;
    }

    /**
     * encryptedData is sent as-is; unlike placeOrder, no encryption happens here.
     */
    public SimpleSubscriber getOrders(SimpleSubscriber<HttpResult<List<OrdersResult>>> subscriber, final String encryptedData) {
        Flowable<HttpResult<List<OrdersResult>>> flowable = shopService.doGetOrders(encryptedData);
        tocompose(flowable, subscriber);
        return subscriber;
    }


    public SimpleSubscriber getShopDetaile(SimpleSubscriber<HttpResult<ProductResult>> subscriber, int productId) {
        Flowable<HttpResult<ProductResult>> flowable = shopService.doGetShopDetaile(productId);
        tocompose(flowable, subscriber);
        return subscriber;
    }

    public SimpleSubscriber getOrderDetaile(SimpleSubscriber<HttpResult<OrderDetaileResult>> subscriber, final String encryptedData) {
        Flowable<HttpResult<OrderDetaileResult>> flowable = shopService.doGetOrderDetaile(encryptedData);
        tocompose(flowable, subscriber);
        return subscriber;
    }

    /**
     * If Gson or AesUtils throws, the stack trace is printed and the subscriber is returned
     * without tocompose having been called, so it gets nothing from this call.
     */
    public SimpleSubscriber placeOrder(SimpleSubscriber<HttpResult<WxPayPlaceResult>> subscriber, PostPlaceOrderBean orderBean) {
        try {
            // The JSON is built and encrypted once for this log line and again for the request
            // below.
            LogUtils.E("gsk" + AesUtils.encrypt(new Gson().toJson(orderBean)));
            Flowable<HttpResult<WxPayPlaceResult>> flowable = shopService.doPlaceOrder(AesUtils.encrypt(new Gson().toJson(orderBean)));
            tocompose(flowable, subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return subscriber;
    }

    public SimpleSubscriber rePayOrder(SimpleSubscriber<HttpResult<WxPayPlaceResult>> subscriber, PostRepayBean postRepayOrderBean) {
        try {
            Flowable<HttpResult<WxPayPlaceResult>> flowable = shopService.doRepayOrder(AesUtils.encrypt(new Gson().toJson(postRepayOrderBean)));
            tocompose(flowable, subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return subscriber;
    }

    /**
     * orderNo goes straight into the service parameter that is posted under the field name
     * encryptedData.
     */
    public SimpleSubscriber cancelOrder(SimpleSubscriber<HttpResult> subscriber, String orderNo) {
        Flowable<HttpResult> flowable = shopService.doCancelOrder(orderNo);
        tocompose(flowable, subscriber);
        return subscriber;
    }

    public SimpleSubscriber deleteOrder(SimpleSubscriber<HttpResult> subscriber, String orderNo) {
        Flowable<HttpResult> flowable = shopService.doDeleteOrder(orderNo);
        tocompose(flowable, subscriber);
        return subscriber;
    }
}
