package com.renvenia.module_shop.model;

import java.io.Serializable;

/**
 * One product of a placeOrder payload. Gson writes the field names as the JSON keys.
 */
public class PostProductBean implements Serializable {
    private int productId;
    private int count;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
