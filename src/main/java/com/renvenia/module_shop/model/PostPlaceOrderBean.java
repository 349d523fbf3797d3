/*
 * Request body for placing an order; ShopHttpMethod.placeOrder serializes it with Gson and
 * encrypts the resulting JSON.
 */
package com.renvenia.module_shop.model;

import java.io.Serializable;
import java.util.List;

public class PostPlaceOrderBean implements Serializable {
    private String openId;
    private String paymentModeStr;
    private List<PostProductBean> productList;
    private int examTypeId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPaymentModeStr() {
        return paymentModeStr;
    }

    public void setPaymentModeStr(String paymentModeStr) {
        this.paymentModeStr = paymentModeStr;
    }

    public List<PostProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<PostProductBean> productList) {
        this.productList = productList;
    }

    /**
     * Gson names JSON keys after fields, not accessors, so the value set here is sent as
     * examTypeId, alongside openId, paymentModeStr and productList; with default Gson settings,
     * null fields are left out.
     */
    public int getCourseId() {
        return examTypeId;
    }

    public void setCourseId(int examTypeId) {
        this.examTypeId = examTypeId;
    }
}
