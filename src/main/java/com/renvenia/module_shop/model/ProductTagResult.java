package com.renvenia.module_shop.model;

import java.io.Serializable;

/**
 * One tag chip of a product (ExpandableListAdapter). Travels inside ProductResult in intents.
 */
public class ProductTagResult implements Serializable {
    private String tag;

    public String getTag() {
        return tag;
    }
}
