/*
 * Holds one order as it arrives from the server, with a list of the products it covers. Most
 * fields have no setter, so outside code can only read them; only productDesc, productFee and
 * totalFee can be changed after parsing. The class and its nested product type are Serializable,
 * so a whole order, product list included, can be put into an intent.
 */
package com.renvenia.module_shop.model;

import com.renvenia.library.common.bean.ListEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One order of orderList (a row of MyOrdersFragment, handed to OrderDetaileActivity in an intent).
 * Amounts are in cents (MoneyUtils); orderTime, expiredTime and currentTime in milliseconds.
 */
public class OrdersResult extends ListEntity implements Serializable {
    private String orderNo;
    private int orderStatus;
    private long orderTime;
    private String imgUrl;
    private String productDesc;
    private double productFee;
    private double limitedTimeFee;
    private double totalFee;
    /**
     * Sent together with currentTime, so a time left can be worked out against the time sent with
     * the order rather than the device clock; for example, 1,800,000 minus 1,200,000 leaves
     * 600,000 ms, which is ten minutes.
     */
    private long expiredTime;
    private long currentTime;
    private List<ProductListBean> productList;

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public double getProductFee() {
        return productFee;
    }

    public void setProductFee(double productFee) {
        this.productFee = productFee;
    }

    public double getLimitedTimeFee() {
        return limitedTimeFee;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * Must stay Serializable: Java serialization of the enclosing order also writes each element
     * of productList, and a non-serializable element would throw NotSerializableException when the
     * intent is built.
     */
    public static class ProductListBean implements Serializable {
        private int productId;

        public int getProductId() {
            return productId;
        }
    }
}
