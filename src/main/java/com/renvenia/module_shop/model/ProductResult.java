/*
 * Carries one product as returned by the detail endpoint: identity, prices, sale counts, tags,
 * teachers and purchase flags, plus whatever ListEntity adds. It is a plain field holder with
 * getters and setters. No method checks or derives a value, so any field never set keeps its Java
 * default of null, 0 or false.
 */
package com.renvenia.module_shop.model;

import com.renvenia.library.common.bean.ListEntity;

import java.util.List;

public class ProductResult extends ListEntity {
    private int productId;
    private String name;
    private String imgUrl;
    private double productPrice;
    private double discountProductPrice;
    /**
     * The field keeps the is prefix while its accessors are isPayment and setPayment, so a
     * field-based mapper such as Gson would use the key isPayment.
     */
    private boolean isPayment;
    private String buysCount;   //已售
    private String detailUrl;
    private long productEndDate;
    private double limitedTimeFee;
    private List<ProductTagResult> productTagList;
    /**
     * restCount, saleDayRemaining and buysCount are strings, so callers get the text as sent and
     * must parse it themselves before doing arithmetic.
     */
    private String restCount;
    private String saleDayRemaining;
    private boolean hasBuy;
    private List<TeacherResult> productTeacherList;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getProductPrice() {
        return productPrice;
    }

    /**
     * Takes an int and widens it into the double field; an int argument picks this overload and a
     * double argument picks the one further down, and both store the number as a double.
     */
    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public double getDiscountProductPrice() {
        return discountProductPrice;
    }

    /**
     * Same overload pattern as setProductPrice: the int is widened to double before it is stored.
     */
    public void setDiscountProductPrice(int discountProductPrice) {
        this.discountProductPrice = discountProductPrice;
    }

    /**
     * hasBuy and isPayment are separate flags with their own setters; nothing here keeps them in
     * step.
     */
    public boolean isHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(boolean hasBuy) {
        this.hasBuy = hasBuy;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public void setDiscountProductPrice(double discountProductPrice) {
        this.discountProductPrice = discountProductPrice;
    }

    public boolean isPayment() {
        return isPayment;
    }

    public void setPayment(boolean payment) {
        isPayment = payment;
    }

    public String getBuysCount() {
        return buysCount;
    }

    public void setBuysCount(String buysCount) {
        this.buysCount = buysCount;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public long getProductEndDate() {
        return productEndDate;
    }

    public void setProductEndDate(long productEndDate) {
        this.productEndDate = productEndDate;
    }

    public double getLimitedTimeFee() {
        return limitedTimeFee;
    }

    public void setLimitedTimeFee(double limitedTimeFee) {
        this.limitedTimeFee = limitedTimeFee;
    }

    public List<ProductTagResult> getProductTagList() {
        return productTagList;
    }

    public void setProductTagList(List<ProductTagResult> productTagList) {
        this.productTagList = productTagList;
    }

    public String getRestCount() {
        return restCount;
    }

    public void setRestCount(String restCount) {
        this.restCount = restCount;
    }

    public String getSaleDayRemaining() {
        return saleDayRemaining;
    }

    public void setSaleDayRemaining(String saleDayRemaining) {
        this.saleDayRemaining = saleDayRemaining;
    }

    public List<TeacherResult> getProductTeacherList() {
        return productTeacherList;
    }

    public void setProductTeacherList(List<TeacherResult> productTeacherList) {
        this.productTeacherList = productTeacherList;
    }
}
