/*
 * Shows a designer's offline shops in a RecyclerView driven by a DesignerDetailPresenter. The
 * adapter is created in onCreate from the presenter's model and attached in prepare with a white
 * divider. It gets fresh model data each time onDataChanged reports DataSetChanged. Item clicks
 * log an event built from the presenter's designer. getHostView hands the RecyclerView to
 * ScrollHelper as the scrollable view.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.features.banner.model.OfflineShop;
import com.garvinex.zuiworld.features.designer.loader.DesignerDetailPresenter;
import com.garvinex.zuiworld.features.designer.view.adapter.OfflineShopAdapter;
import com.garvinex.zuiworld.features.designer.view.contract.CategoryView;
import com.garvinex.zuiworld.features.discover.view.DiscoverView;
import com.garvinex.zuiworld.features.product.view.ScrollHelper;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;

public class OfflineShopFragment extends PresenterFragment implements CategoryView, ScrollHelper.ScrollableHost, DiscoverView {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Built in onCreate; prepare() and initListeners() both dereference it, so they must run after
     * onCreate.
     */
    private OfflineShopAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.designer_detail_shop_fragment;
    }

    @Override
    protected DesignerDetailPresenter createPresenter(Context context) {
        return new DesignerDetailPresenter(context);
    }

    @Override
    protected void prepare() {
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        dividerDecoration.setDivider(new ColorDrawable(getResources().getColor(R.color.white)));
        // Divider thickness comes from a dimension resource, converted to whole pixels by
        // getDimensionPixelOffset.
        dividerDecoration.setDividerSize(getResources().getDimensionPixelOffset(R.dimen.designer_detail_shop_offline_divider));
        mRecyclerView.addItemDecoration(dividerDecoration);

        mRecyclerView.setAdapter(adapter);
    }


    @Override
    protected void initListeners(View view) {
        adapter.setItemClickListener(new ItemClickListener<OfflineShop>() {
            @Override
            public void onItemClick(View view, OfflineShop offlineShop, int adapterPosition) {
                // getPresenter() is cast back to DesignerDetailPresenter, the type createPresenter
                // returns; the clicked shop itself is not used in the event.
                EventUtils.logEventWithParams("click_designer_offline_shop_item", EventUtils.buildEventParams(((DesignerDetailPresenter) getPresenter()).getDesigner()));
            }
        });
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

    }

    public void onError(Throwable e, boolean pull) {

    }

    public void setRefreshing(boolean pullToRefresh) {

    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType type, int positionStart, int itemCount) {
        // Only DataSetChanged is handled; other change types leave the adapter as it is.
        switch (type) {
            case DataSetChanged:
                // The adapter is given the presenter's current model before
                // notifyDataSetChanged(), so redrawn rows read the new shops.
                adapter.setShopData(((DesignerDetailPresenter) getPresenter()).getModel());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is read only after super.onCreate() has run, and the activity serves as
        // the adapter's context.
        adapter = new OfflineShopAdapter(getActivity(), ((DesignerDetailPresenter) getPresenter()).getModel());
    }

    @Override
    public void setPvTracking(boolean pvTracking) {

    }

    @Override
    public View getHostView() {
        return mRecyclerView;
    }
}
