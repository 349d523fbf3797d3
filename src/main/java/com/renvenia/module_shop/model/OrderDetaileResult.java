/*
 * Holds one order's details with getters only, so the fields are filled from the response
 * directly. Fees are doubles and the two times are longs. A field missing from the response stays
 * 0 or null.
 */
package com.renvenia.module_shop.model;

/**
 * Answer of orderDetail. Amounts are in cents (MoneyUtils); times in milliseconds.
 */
public class OrderDetaileResult {
    private String orderNo;
    /**
     * A status code with its text beside it, both as received; this class does not map one to the
     * other.
     */
    private int orderStatus;
    private String orderStatusDesc;
    private String paymentMode;
    private String imgUrl;
    private String productDesc;
    private double productFee;
    /**
     * Read as its own value; nothing here computes it from productFee and the discount fees.
     */
    private double totalFee;
    private double limitedTimeFee;
    private double groupFee;
    private double couponFee;
    private long orderTime;
    private long productEndDate;

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public double getProductFee() {
        return productFee;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public double getLimitedTimeFee() {
        return limitedTimeFee;
    }

    public double getGroupFee() {
        return groupFee;
    }

    public double getCouponFee() {
        return couponFee;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public long getProductEndDate() {
        return productEndDate;
    }
}
