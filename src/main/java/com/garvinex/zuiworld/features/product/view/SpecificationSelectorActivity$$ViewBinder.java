/*
 * Copies views from an inflated layout into the fields of a SpecificationSelectorActivity and
 * later clears them. bind() runs once per view in a fixed pattern: it looks up the id in the
 * source, casts the result to the field's declared type, and assigns it to the target. unbind()
 * sets the same fields back to null so the target no longer holds those views. The fields must be
 * visible from this package, and each id here must match the @Bind annotation on the field it
 * fills.
 */
package com.garvinex.zuiworld.features.product.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

/**
 * The type parameter lets the same binder fill any subclass of the activity, since every field it
 * writes is declared on SpecificationSelectorActivity.
 */
public class SpecificationSelectorActivity$$ViewBinder<T extends SpecificationSelectorActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder decides how views are looked up in source, such as an activity or a view. Each quoted
     * "field '…'" string is only the description used in the error ButterKnife raises when a
     * required view is missing.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each value is only read by the castView call that
        // follows it.
        View view;
        // findRequiredView treats a missing id as an error rather than returning null, so after
        // bind() completes every field listed here holds a view.
        view = finder.findRequiredView(source, R.id.specification_cancel_iv, "field 'mSpecificationCancelIv'");
        // castView converts the plain View to the field's declared type, here an image view, using
        // the same id and description so a type mismatch reports which field failed.
        target.mSpecificationCancelIv = finder.castView(view, R.id.specification_cancel_iv, "field 'mSpecificationCancelIv'");
        view = finder.findRequiredView(source, R.id.specification_confirm_btn, "field 'mSpecificationConfirmBtn'");
        target.mSpecificationConfirmBtn = finder.castView(view, R.id.specification_confirm_btn, "field 'mSpecificationConfirmBtn'");
        view = finder.findRequiredView(source, R.id.specification_icon_sdv, "field 'specificationIconSdv'");
        target.specificationIconSdv = finder.castView(view, R.id.specification_icon_sdv, "field 'specificationIconSdv'");
        view = finder.findRequiredView(source, R.id.specification_color_title_tv, "field 'specificationColorTitleTv'");
        target.specificationColorTitleTv = finder.castView(view, R.id.specification_color_title_tv, "field 'specificationColorTitleTv'");
        // The color, style and size rows each bind three views: a title text, a flow tag layout
        // and the enclosing linear layout. The activity hides the whole row through the layout
        // field when a dimension has no values.
        view = finder.findRequiredView(source, R.id.specification_color_ftl, "field 'specificationColorFtl'");
        target.specificationColorFtl = finder.castView(view, R.id.specification_color_ftl, "field 'specificationColorFtl'");
        view = finder.findRequiredView(source, R.id.specification_color_ll, "field 'specificationColorLl'");
        target.specificationColorLl = finder.castView(view, R.id.specification_color_ll, "field 'specificationColorLl'");
        view = finder.findRequiredView(source, R.id.specification_style_title_tv, "field 'specificationStyleTitleTv'");
        target.specificationStyleTitleTv = finder.castView(view, R.id.specification_style_title_tv, "field 'specificationStyleTitleTv'");
        view = finder.findRequiredView(source, R.id.specification_style_ftl, "field 'specificationStyleFtl'");
        target.specificationStyleFtl = finder.castView(view, R.id.specification_style_ftl, "field 'specificationStyleFtl'");
        view = finder.findRequiredView(source, R.id.specification_style_ll, "field 'specificationStyleLl'");
        target.specificationStyleLl = finder.castView(view, R.id.specification_style_ll, "field 'specificationStyleLl'");
        view = finder.findRequiredView(source, R.id.specification_size_title_tv, "field 'specificationSizeTitleTv'");
        target.specificationSizeTitleTv = finder.castView(view, R.id.specification_size_title_tv, "field 'specificationSizeTitleTv'");
        view = finder.findRequiredView(source, R.id.specification_size_ftl, "field 'specificationSizeFtl'");
        target.specificationSizeFtl = finder.castView(view, R.id.specification_size_ftl, "field 'specificationSizeFtl'");
        view = finder.findRequiredView(source, R.id.specification_size_ll, "field 'specificationSizeLl'");
        target.specificationSizeLl = finder.castView(view, R.id.specification_size_ll, "field 'specificationSizeLl'");
        view = finder.findRequiredView(source, R.id.specification_stock_tv, "field 'specificationStockTv'");
        target.specificationStockTv = finder.castView(view, R.id.specification_stock_tv, "field 'specificationStockTv'");
        // The subtract icon, number text and add icon form the quantity stepper that the
        // activity's handler updates.
        view = finder.findRequiredView(source, R.id.specification_stock_subtract_iv, "field 'specificationStockSubtractIv'");
        target.specificationStockSubtractIv = finder.castView(view, R.id.specification_stock_subtract_iv, "field 'specificationStockSubtractIv'");
        view = finder.findRequiredView(source, R.id.specification_stock_number_tv, "field 'specificationStockNumberTv'");
        target.specificationStockNumberTv = finder.castView(view, R.id.specification_stock_number_tv, "field 'specificationStockNumberTv'");
        view = finder.findRequiredView(source, R.id.specification_stock_add_iv, "field 'specificationStockAddIv'");
        target.specificationStockAddIv = finder.castView(view, R.id.specification_stock_add_iv, "field 'specificationStockAddIv'");
        view = finder.findRequiredView(source, R.id.specification_show_sv, "field 'specificationShowSv'");
        target.specificationShowSv = finder.castView(view, R.id.specification_show_sv, "field 'specificationShowSv'");
        view = finder.findRequiredView(source, R.id.specification_amount_tv, "field 'specificationAmounttv'");
        target.specificationAmounttv = finder.castView(view, R.id.specification_amount_tv, "field 'specificationAmounttv'");
        // The add-to-cart button and the cart confirm button below are separate fields even though
        // both sit in the bottom action area, because the activity shows or hides them
        // independently.
        view = finder.findRequiredView(source, R.id.specification_add_to_shopping_cart_btn, "field 'addToShoppingCartBtn'");
        target.addToShoppingCartBtn = finder.castView(view, R.id.specification_add_to_shopping_cart_btn, "field 'addToShoppingCartBtn'");
        view = finder.findRequiredView(source, R.id.specification_cart_confirm_btn, "field 'mSpecificationCartConfirmBtn'");
        target.mSpecificationCartConfirmBtn = finder.castView(view, R.id.specification_cart_confirm_btn, "field 'mSpecificationCartConfirmBtn'");
        // The stock row is bound last. The activity hides it when it is opened in selector mode.
        view = finder.findRequiredView(source, R.id.specification_stock_rl, "field 'mSpecificationStockRl'");
        target.mSpecificationStockRl = finder.castView(view, R.id.specification_stock_rl, "field 'mSpecificationStockRl'");
    }

    /**
     * Assigns null to each field written in bind(), in the same order. After this, the activity's
     * code must not touch these fields until bind() runs again.
     */
    @Override public void unbind(T target) {
        target.mSpecificationCancelIv = null;
        target.mSpecificationConfirmBtn = null;
        target.specificationIconSdv = null;
        target.specificationColorTitleTv = null;
        target.specificationColorFtl = null;
        target.specificationColorLl = null;
        target.specificationStyleTitleTv = null;
        target.specificationStyleFtl = null;
        target.specificationStyleLl = null;
        target.specificationSizeTitleTv = null;
        target.specificationSizeFtl = null;
        target.specificationSizeLl = null;
        target.specificationStockTv = null;
        target.specificationStockSubtractIv = null;
        target.specificationStockNumberTv = null;
        target.specificationStockAddIv = null;
        target.specificationShowSv = null;
        target.specificationAmounttv = null;
        target.addToShoppingCartBtn = null;
        target.mSpecificationCartConfirmBtn = null;
        target.mSpecificationStockRl = null;
    }
}
