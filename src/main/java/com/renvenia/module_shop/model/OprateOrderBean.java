/*
 * Serializable holder for an order number and a type id, with course-named accessors that read and
 * write the examTypeId field.
 */
package com.renvenia.module_shop.model;

import java.io.Serializable;

public class OprateOrderBean implements Serializable {
    private int examTypeId;
    private String orderNo;

    public int getCourseId() {
        return examTypeId;
    }

    public void setCourseId(int examTypeId) {
        this.examTypeId = examTypeId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
