/*
 * Shows a designer's online shops, as Banner items, in a RecyclerView driven by a
 * DesignerProfilePresenter. As in OfflineShopFragment, the adapter is created in onCreate from the
 * presenter's model, attached in prepare, and reloaded from getModel() on each DataSetChanged
 * notice, but no divider is added here. Clicking a shop opens WebViewActivity on its link and then
 * logs an event built from the presenter's designer.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.features.banner.model.Banner;
import com.garvinex.zuiworld.features.designer.loader.DesignerProfilePresenter;
import com.garvinex.zuiworld.features.designer.view.adapter.OnlineShopAdapter;
import com.garvinex.zuiworld.features.designer.view.contract.FollowView;
import com.garvinex.zuiworld.features.discover.view.DiscoverView;
import com.garvinex.zuiworld.features.product.view.ScrollHelper;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.zuimeia.ui.webview.WebViewActivity;

public class OnlineShopFragment extends PresenterFragment implements FollowView, ScrollHelper.ScrollableHost, DiscoverView {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in onCreate and used by prepare() and initListeners(), which therefore must run
     * after it.
     */
    private OnlineShopAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.designer_detail_shop_fragment;
    }

    @Override
    protected DesignerProfilePresenter createPresenter(Context context) {
        return new DesignerProfilePresenter(context);
    }

    @Override
    protected void prepare() {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners(View view) {
        adapter.setItemClickListener(new ItemClickListener<Banner>() {
            @Override
            public void onItemClick(View view, Banner model, int adapterPosition) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // The banner's link URL and name go in under "URL" and "Title"; the page is
                // started before the click event is logged.
                intent.putExtra("URL", model.getLinkUrl());
                intent.putExtra("Title", model.getName());
                startActivity(intent);

                // The cast holds because createPresenter returns a DesignerProfilePresenter.
                EventUtils.logEventWithParams("click_designer_online_shop_item", EventUtils.buildEventParams(((DesignerProfilePresenter) getPresenter()).getDesigner()));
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
        // Other change types are ignored; only a full data-set change copies the model into the
        // adapter before notifying it.
        switch (type) {
            case DataSetChanged:
                adapter.setShopData(((DesignerProfilePresenter) getPresenter()).getModel());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new OnlineShopAdapter(getActivity(), ((DesignerProfilePresenter) getPresenter()).getModel());
    }
    @Override
    public void setPvTracking(boolean pvTracking) {

    }

    @Override
    public View getHostView() {
        // The RecyclerView is the view ScrollHelper scrolls for this fragment.
        return mRecyclerView;
    }
}
