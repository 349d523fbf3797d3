/*
 * Serializable pair of an exam type id and an order status code; getCourseId and setCourseId act
 * on the examTypeId field.
 */
package com.renvenia.module_shop.model;

import java.io.Serializable;

public class PostOrderBean implements Serializable {
    private int examTypeId;
    private int orderStatus;

    public int getCourseId() {
        return examTypeId;
    }

    public void setCourseId(int examTypeId) {
        this.examTypeId = examTypeId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
