package com.renvenia.module_shop.model;

import java.util.List;

/**
 * Answer of productSaleGroupList: the product groups.
 */
public class ShopTypeResult {
    private List<ProductListResult> productGroupList;

    public List<ProductListResult> getProductGroupList() {
        return productGroupList;
    }
}
