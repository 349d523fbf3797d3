package com.renvenia.module_shop.model;

import java.io.Serializable;

/**
 * Answer of placeOrder and rePayment, handed to PayActivity in an intent: orderStr for Alipay;
 * prepayId, nonceStr, timeStamp and paySign for WeChat pay.
 */
public class WxPayPlaceResult implements Serializable {
    private String orderStr;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String paySign;

    public String getOrderStr() {
        return orderStr;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
