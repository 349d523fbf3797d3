/*
 * Request body for repaying an order; ShopHttpMethod.rePayOrder turns it into Gson JSON keyed
 * orderNo and paymentModeStr, then encrypts it.
 */
package com.renvenia.module_shop.model;

import java.io.Serializable;

public class PostRepayBean implements Serializable {
    private String orderNo;
    private String paymentModeStr;
    public String getPaymentModeStr() {
        return paymentModeStr;
    }

    public void setPaymentModeStr(String paymentModeStr) {
        this.paymentModeStr = paymentModeStr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
