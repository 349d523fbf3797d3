package com.renvenia.module_live.model;

import com.renvenia.library.common.bean.ListEntity;

/**
 * One card of a subject grid: either an exam subject (examSubjectId set) or a shop product
 * (examSubjectId null, product fields set).
 */
public class SubjectItemResult extends ListEntity {
    /**
     * Null for a product, so it is a reference type.
     */
    private Integer examSubjectId;
    private String examSubjectName;
    private String examSubjectImg;
    private int productId;
    private String productName;
    private String productImg;

    public Integer getExamSubjectId() {
        return examSubjectId;
    }

    public String getExamSubjectName() {
        return examSubjectName;
    }

    public String getExamSubjectImg() {
        return examSubjectImg;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImg() {
        return productImg;
    }
}
