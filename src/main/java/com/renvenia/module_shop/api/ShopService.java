/*
 * Declares the shop's Retrofit endpoints, each returning a Flowable that emits an HttpResult
 * wrapper around the typed body. Product reads are GETs, and the list and detail reads take one
 * int query parameter; every order call is a form-encoded POST with a single field named
 * encryptedData.
 */
package com.renvenia.module_shop.api;

import com.renvenia.library.base.net.HttpResult;
import com.renvenia.module_shop.model.OrderDetaileResult;
import com.renvenia.module_shop.model.OrdersResult;
import com.renvenia.module_shop.model.ProductResult;
import com.renvenia.module_shop.model.ShopTypeResult;
import com.renvenia.module_shop.model.ShopsResult;
import com.renvenia.module_shop.model.WxPayPlaceResult;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths come from ShopContant and are resolved against the base URL the service was created with;
 * cancel and delete reuse the encryptedData field name for the order number they are given.
 */
public interface ShopService {
    //获取商品列表
    @GET(ShopContant.PRODUCT_LIST_URL)
    Flowable<HttpResult<ShopsResult>> doGetShops(@Query("examTypeId") int examTypeId);

    /**
     * Takes no arguments, so this GET sends only the path.
     */
    @GET(ShopContant.PRODUCY_TYPE_LIST_URL)
    Flowable<HttpResult<ShopTypeResult>> doGetShopTypes();

    //获取订单列表
    @FormUrlEncoded
    @POST(ShopContant.ORDERS_LIST_URL)
    Flowable<HttpResult<List<OrdersResult>>> doGetOrders(@Field("encryptedData") String encryptedData);

    //获取商品详情
    @GET(ShopContant.PRODUCT_DETAILE_URL)
    Flowable<HttpResult<ProductResult>> doGetShopDetaile(@Query("productId") int productId);

    //获取订单详情
    @FormUrlEncoded
    @POST(ShopContant.ORDERS_DETAILE_URL)
    Flowable<HttpResult<OrderDetaileResult>> doGetOrderDetaile(@Field("encryptedData") String encryptedData);

    //下单
    @FormUrlEncoded
    @POST(ShopContant.PLACE_ORDER_URL)
    Flowable<HttpResult<WxPayPlaceResult>> doPlaceOrder(@Field("encryptedData") String encryptedData);

    //重新支付
    @FormUrlEncoded
    @POST(ShopContant.REPAY_ORDER_URL)
    Flowable<HttpResult<WxPayPlaceResult>> doRepayOrder(@Field("encryptedData") String encryptedData);

    //取消订单
    @FormUrlEncoded
    @POST(ShopContant.CANCEL_ORDER_URL)
    Flowable<HttpResult> doCancelOrder(@Field("encryptedData") String encryptedData);

    //删除订单
    @FormUrlEncoded
    @POST(ShopContant.DELETE_ORDER_URL)
    Flowable<HttpResult> doDeleteOrder(@Field("encryptedData") String encryptedData);

}
