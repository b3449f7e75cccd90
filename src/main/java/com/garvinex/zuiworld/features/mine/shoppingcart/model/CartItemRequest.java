/*
 * Holds one SKU id and count, which Gson writes under "sku_id" and "count"; the class has only
 * setters, so the values are read solely through serialisation.
 */
package com.garvinex.zuiworld.features.mine.shoppingcart.model;

import com.google.gson.annotations.SerializedName;

/**
 * One cart line as the cart edit call sends it in sku_data: the SKU id and its count.
 */
public class CartItemRequest {
    @SerializedName("sku_id")
    private int skuId;
    @SerializedName("count")
    private int count;

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
