package com.renvenia.module_shop.model;

import java.util.List;

/**
 * A product group of the shop tab: its name and its products.
 */
public class ProductListResult {
    private String groupName;
    private List<ProductResult> productList;

    public String getGroupName() {
        return groupName;
    }

    public List<ProductResult> getProductList() {
        return productList;
    }
}
