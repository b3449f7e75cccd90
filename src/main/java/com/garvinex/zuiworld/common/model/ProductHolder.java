/*
 * Wraps a ProductModel in a package-private field read through getProduct, which returns the
 * reference passed to the constructor, with no copy and no null check.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.product.model.ProductModel;

public class ProductHolder {
    ProductModel product;

    public ProductHolder(ProductModel product) {
        this.product = product;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ProductModel getProduct() {
        return product;
    }
}
