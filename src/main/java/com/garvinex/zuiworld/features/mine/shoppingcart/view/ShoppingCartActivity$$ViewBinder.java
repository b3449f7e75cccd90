/*
 * Connects the shopping-cart screen's view fields to the views in its layout through ButterKnife's
 * ViewBinder interface. bind looks up each view by resource id with findRequiredView, converts it
 * with castView to the field's declared type and stores it on the target. unbind sets the same
 * eight fields back to null. The text passed with each lookup names the field, so a failed lookup
 * can say which field it was for.
 */
package com.garvinex.zuiworld.features.mine.shoppingcart.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds a view, then casts and
        // stores it, so a missing required view stops binding before any later field is assigned.
        View view;
        view = (View) finder.findRequiredView(source, R.id.shopping_cart_prl, "field 'mShoppingCartPrl'");
        target.mShoppingCartPrl = finder.castView(view, R.id.shopping_cart_prl, "field 'mShoppingCartPrl'");
        view = (View) finder.findRequiredView(source, R.id.shopping_cart_rv, "field 'mShoppingCartRv'");
        target.mShoppingCartRv = finder.castView(view, R.id.shopping_cart_rv, "field 'mShoppingCartRv'");
        view = (View) finder.findRequiredView(source, R.id.cart_select_all_tv, "field 'mCartSelectAllTv'");
        target.mCartSelectAllTv = finder.castView(view, R.id.cart_select_all_tv, "field 'mCartSelectAllTv'");
        view = (View) finder.findRequiredView(source, R.id.cart_total_money_zbtv, "field 'mCartTotalMoneyZbtv'");
        target.mCartTotalMoneyZbtv = finder.castView(view, R.id.cart_total_money_zbtv, "field 'mCartTotalMoneyZbtv'");
        view = (View) finder.findRequiredView(source, R.id.cart_total_balance_zbtv, "field 'mCartTotalBalanceZbtv'");
        target.mCartTotalBalanceZbtv = finder.castView(view, R.id.cart_total_balance_zbtv, "field 'mCartTotalBalanceZbtv'");
        view = (View) finder.findRequiredView(source, R.id.cart_add_collection_zbtv, "field 'mCartAddCollectionZbtv'");
        target.mCartAddCollectionZbtv = finder.castView(view, R.id.cart_add_collection_zbtv, "field 'mCartAddCollectionZbtv'");
        // The two ViewStub fields receive the stubs themselves, not the layouts they inflate
        // later; the activity inflates those on demand.
        view = (View) finder.findRequiredView(source, R.id.cart_empty_vs, "field 'mCartEmptyVs'");
        target.mCartEmptyVs = finder.castView(view, R.id.cart_empty_vs, "field 'mCartEmptyVs'");
        view = (View) finder.findRequiredView(source, R.id.empty_network_view_stub, "field 'mEmptyNetWorkVb'");
        target.mEmptyNetWorkVb = finder.castView(view, R.id.empty_network_view_stub, "field 'mEmptyNetWorkVb'");
    }

    @Override
    public void unbind(T target) {
        // After this the target's view fields are null, so they must not be used again until bind
        // runs.
        target.mShoppingCartPrl = null;
        target.mShoppingCartRv = null;
        target.mCartSelectAllTv = null;
        target.mCartTotalMoneyZbtv = null;
        target.mCartTotalBalanceZbtv = null;
        target.mCartAddCollectionZbtv = null;
        target.mCartEmptyVs = null;
        target.mEmptyNetWorkVb = null;
    }
}
