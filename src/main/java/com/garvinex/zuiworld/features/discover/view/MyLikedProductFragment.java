/*
 * Product list screen for liked products that reuses the base product-list fragment with the
 * product_list_fragment layout and a ProductListPresenter. The presenter comes from an overridable
 * factory that createPresenter delegates to. After the base view setup, taps on an item's cover
 * image log an analytics event and open the product detail screen for a result. That screen
 * receives the tapped model and its list position.
 */
package com.garvinex.zuiworld.features.discover.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.features.discover.presenter.ProductListPresenter;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.AbsProductListFragment;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;
import com.garvinex.zuiworld.features.product.view.contract.ProductViewBase;

public class MyLikedProductFragment extends AbsProductListFragment implements ProductViewBase{

    @Override
    protected int getLayoutId() {
        return R.layout.product_list_fragment;
    }

    @Override
    protected ProductListPresenter createPresenter(Context context) {
        return createProductListPresenter(context);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The click listener is attached to the inherited adapter after super.initView has run.
        adapter.setOnItemClickListener(new ItemClickListener<ProductModel>() {
            @Override
            public void onItemClick(View view, ProductModel item, int position) {
                // Only clicks on the cover image are handled; clicks on any other view id in the
                // row do nothing.
                switch (view.getId()) {
                    case R.id.img_cover:
                        EventUtils.logEvent("click_my_liked_product_list_item");
                        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                        intent.putExtra("extra_model", item);
                        intent.putExtra("extra_position", position);
                        // Request code 41 identifies this launch when the detail screen returns a
                        // result; the position extra ties that result back to the tapped row.
                        startActivityForResult(intent, 41);
                        break;
                }
            }
        });
    }

    public MyLikedProductFragment() {

    }

    /**
     * Subclasses can override this to supply a different presenter without touching
     * createPresenter.
     */
    protected ProductListPresenter createProductListPresenter(Context context) {
        return new ProductListPresenter(context);
    }
}
