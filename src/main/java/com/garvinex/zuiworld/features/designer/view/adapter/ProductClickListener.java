/*
 * Captures the adapter, product and position when a cover is bound. On a tap it reads the
 * adapter's listener field at that moment, so a listener set or cleared after binding still takes
 * effect; with no listener set, the tap does nothing.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.view.View;

import com.garvinex.zuiworld.features.product.model.ProductModel;

/**
 * A cover tap in DesignerDetailProductAdapter: hands the product and its position to the adapter's
 * listener, when one is set.
 */
class ProductClickListener implements View.OnClickListener {
    private final DesignerDetailProductAdapter adapter;
    private final ProductModel product;
    private final int position;

    ProductClickListener(DesignerDetailProductAdapter adapter, ProductModel product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, product, position);
        }
    }
}
