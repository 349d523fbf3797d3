package com.renvenia.module_shop.model;

import com.renvenia.module_main.model.BannerInfo;

import java.util.List;

/**
 * Answer of productList: the banners above the list and the products.
 */
public class ShopsResult {
    private List<BannerInfo> bannerList;
    private List<ProductResult> productList;

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public List<ProductResult> getProductList() {
        return productList;
    }
}
