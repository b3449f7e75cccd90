/*
 * Connects each view field of a GroupBuyingHolder to its view in the item layout, and disconnects
 * them again. bind runs through ButterKnife.bind(this, view) in the holder's constructor. It finds
 * seventeen required ids under the source view and casts each view to the type of its field.
 * unbind sets the same seventeen fields back to null. The two methods must stay in step: a field
 * added to bind but not to unbind keeps its view after unbind, and a field added only to unbind is
 * never filled.
 */
package com.garvinex.zuiworld.features.groupbuying.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

/**
 * T is bounded by GroupBuyingHolder so that the binder can assign the holder's fields directly.
 * Those fields have package visibility, so the binder has to live in the same package as the
 * holder.
 */
public class GroupBuyingAdapter$GroupBuyingHolder$$ViewBinder<T extends GroupBuyingAdapter.GroupBuyingHolder>
        implements ButterKnife.ViewBinder<T> {
    public GroupBuyingAdapter$GroupBuyingHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; its value only matters between a find and the cast
        // that follows it.
        View view;
        view = finder.findRequiredView(source, R.id.groupbuying_banner_sdv, "field 'mGroupbuyingBannerSdv'");
        // The holder types this field as ScrollParallaxImageView, so the layout's view with this
        // id must be of that class or castView fails.
        target.mGroupbuyingBannerSdv = finder.castView(view, R.id.groupbuying_banner_sdv, "field 'mGroupbuyingBannerSdv'");
        view = finder.findRequiredView(source, R.id.groupbuying_product_name_zbtv, "field 'mGroupbuyingProductNameZbtv'");
        target.mGroupbuyingProductNameZbtv = finder.castView(view, R.id.groupbuying_product_name_zbtv, "field 'mGroupbuyingProductNameZbtv'");
        view = finder.findRequiredView(source, R.id.groupbuying_desginer_sdv, "field 'mGroupbuyingDesginerSdv'");
        target.mGroupbuyingDesginerSdv = finder.castView(view, R.id.groupbuying_desginer_sdv, "field 'mGroupbuyingDesginerSdv'");
        view = finder.findRequiredView(source, R.id.groupbuying_desginer_name_zbtv, "field 'mGroupbuyingDesginerNameZbtv'");
        target.mGroupbuyingDesginerNameZbtv = finder.castView(view, R.id.groupbuying_desginer_name_zbtv, "field 'mGroupbuyingDesginerNameZbtv'");
        view = finder.findRequiredView(source, R.id.groupbuying_content_zntv, "field 'mGroupbuyingContentZntv'");
        target.mGroupbuyingContentZntv = finder.castView(view, R.id.groupbuying_content_zntv, "field 'mGroupbuyingContentZntv'");
        view = finder.findRequiredView(source, R.id.groupbuying_progress_pv, "field 'mGroupbuyingProgressPv'");
        target.mGroupbuyingProgressPv = finder.castView(view, R.id.groupbuying_progress_pv, "field 'mGroupbuyingProgressPv'");
        view = finder.findRequiredView(source, R.id.groupbuying_days_zntv, "field 'mGroupbuyingDaysZntv'");
        target.mGroupbuyingDaysZntv = finder.castView(view, R.id.groupbuying_days_zntv, "field 'mGroupbuyingDaysZntv'");
        view = finder.findRequiredView(source, R.id.groupbuying_progress_zntv, "field 'mGroupbuyingProgressZntv'");
        target.mGroupbuyingProgressZntv = finder.castView(view, R.id.groupbuying_progress_zntv, "field 'mGroupbuyingProgressZntv'");
        view = finder.findRequiredView(source, R.id.groupbuying_reserve_zbtv, "field 'mGroupbuyingReserveZbtv'");
        target.mGroupbuyingReserveZbtv = finder.castView(view, R.id.groupbuying_reserve_zbtv, "field 'mGroupbuyingReserveZbtv'");
        view = finder.findRequiredView(source, R.id.groupbuying_price_zbtv, "field 'mGroupbuyingPriceZbtv'");
        target.mGroupbuyingPriceZbtv = finder.castView(view, R.id.groupbuying_price_zbtv, "field 'mGroupbuyingPriceZbtv'");
        view = finder.findRequiredView(source, R.id.groupbuying_original_price_zntv, "field 'mGroupbuyingOriginalPriceZntv'");
        target.mGroupbuyingOriginalPriceZntv = finder.castView(view, R.id.groupbuying_original_price_zntv, "field 'mGroupbuyingOriginalPriceZntv'");
        view = finder.findRequiredView(source, R.id.groupbuying_buy_btn, "field 'mGroupbuyingBuyBtn'");
        target.mGroupbuyingBuyBtn = finder.castView(view, R.id.groupbuying_buy_btn, "field 'mGroupbuyingBuyBtn'");
        view = finder.findRequiredView(source, R.id.groupbuying_book_number_zntv, "field 'mGroupBuyingBookNumberZntv'");
        // This field and the four after it, spelled mGroupBuying..., are views whose visibility
        // onBindViewHolder switches for each item status.
        target.mGroupBuyingBookNumberZntv = finder.castView(view, R.id.groupbuying_book_number_zntv, "field 'mGroupBuyingBookNumberZntv'");
        view = finder.findRequiredView(source, R.id.groupbuying_countdown_tv, "field 'mGroupBuyingCoutDownTv'");
        target.mGroupBuyingCoutDownTv = finder.castView(view, R.id.groupbuying_countdown_tv, "field 'mGroupBuyingCoutDownTv'");
        view = finder.findRequiredView(source, R.id.groupbuying_status_iv, "field 'mGroupBuyingStatusIv'");
        target.mGroupBuyingStatusIv = finder.castView(view, R.id.groupbuying_status_iv, "field 'mGroupBuyingStatusIv'");
        view = finder.findRequiredView(source, R.id.groupbuying_progress_view, "field 'mGroupBuyingProgressView'");
        target.mGroupBuyingProgressView = finder.castView(view, R.id.groupbuying_progress_view, "field 'mGroupBuyingProgressView'");
        view = finder.findRequiredView(source, R.id.groupbuying_reserve_over_instatistics_ll, "field 'mGroupBuyingReserveOverInstatisticsLl'");
        // This container is shown only for INSTATISTICS items; every other status branch hides it.
        target.mGroupBuyingReserveOverInstatisticsLl = finder.castView(view, R.id.groupbuying_reserve_over_instatistics_ll, "field 'mGroupBuyingReserveOverInstatisticsLl'");
    }

    @Override
    public void unbind(T target) {
        target.mGroupbuyingBannerSdv = null;
        target.mGroupbuyingProductNameZbtv = null;
        target.mGroupbuyingDesginerSdv = null;
        target.mGroupbuyingDesginerNameZbtv = null;
        target.mGroupbuyingContentZntv = null;
        target.mGroupbuyingProgressPv = null;
        target.mGroupbuyingDaysZntv = null;
        target.mGroupbuyingProgressZntv = null;
        target.mGroupbuyingReserveZbtv = null;
        target.mGroupbuyingPriceZbtv = null;
        target.mGroupbuyingOriginalPriceZntv = null;
        target.mGroupbuyingBuyBtn = null;
        target.mGroupBuyingBookNumberZntv = null;
        target.mGroupBuyingCoutDownTv = null;
        target.mGroupBuyingStatusIv = null;
        target.mGroupBuyingProgressView = null;
        target.mGroupBuyingReserveOverInstatisticsLl = null;
    }
}
