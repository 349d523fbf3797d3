/*
 * Holds the relative endpoint paths that ShopService's Retrofit annotations use; Retrofit resolves
 * each against the BASE_URL that ShopHttpMethod passes to ApiServiceFactory.
 */
package com.renvenia.module_shop.api;

public class ShopContant {
    /**
     * These are compile-time constants, which is what lets them appear as annotation arguments.
     */
    public static final String PRODUCT_LIST_URL = "/app/api/product/productList";
    public static final String PRODUCT_DETAILE_URL = "/app/api/product/productDetail";
    public static final String ORDERS_LIST_URL = "/app/api/order/orderList";
    public static final String ORDERS_DETAILE_URL = "/app/api/order/orderDetail";
    public static final String PLACE_ORDER_URL = "/app/api/order/placeOrder";
    public static final String REPAY_ORDER_URL = "/app/api/order/rePayment";
    public static final String CANCEL_ORDER_URL = "/app/api/order/cancelOrder";
    public static final String DELETE_ORDER_URL = "/app/api/order/deleteOrder";
    public static final String PRODUCY_TYPE_LIST_URL = "/app/api/product/productSaleGroupList";
}
