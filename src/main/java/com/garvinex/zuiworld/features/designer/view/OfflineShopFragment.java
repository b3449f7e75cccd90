/*
 * Lists a designer's offline shops under a header titled from the offline_shop string, with a
 * white_bg divider between rows. OfflineShopModel, made by createModel, owns the shop list. The
 * d(Bundle) override builds mAdapter on that list after calling super.d. initViews and
 * initListeners both use mAdapter, so d must run before them. A DataSetChanged event is the only
 * update the fragment reacts to.
 */
package com.garvinex.zuiworld.features.designer.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.fragment.BaseFragment;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.base.mvp.DataEvent;
import com.garvinex.zuiworld.utils.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.features.designer.presenter.OfflineShopModel;
import com.garvinex.zuiworld.features.designer.view.adapter.OfflineShopAdapter;

/**
 * 线下旗舰店
 */
public class OfflineShopFragment extends BaseFragment implements OfflineShopView {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.txt_shop_head_title)
    TextView mShopHeadTitleTxt;

    private OfflineShopAdapter mAdapter;


    @Override
    protected BasePresenter createPresenter(Context context) {
        return createModel(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_list;
    }

    @Override
    protected void initViews() {
        mShopHeadTitleTxt.setText(a(R.string.offline_shop));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(c(), 1);
        dividerItemDecoration.setDivider(new ColorDrawable(e().getColor(R.color.white_bg)));
        dividerItemDecoration.setDividerSize(e().getDimensionPixelOffset(R.dimen.micro_layout_lager_padding));
        mRecyclerView.a(dividerItemDecoration);
        mRecyclerView.a(mAdapter);
    }

    @Override
    protected void initFeatures(View root, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners(View root) {
        mAdapter.setListener(new OfflineShopItemListener(this));
    }

    @Override
    public void onDataEvent(DataEvent event, int positionStart, int itemCount) {
        // Insert and change events fall through with no effect.
        switch (event) {
            case DataSetChanged:
                // The adapter is given the presenter's current list before it is told to refresh,
                // so a list the presenter has replaced is picked up too.
                mAdapter.setData(((OfflineShopModel) getPresenter()).getData());
                mAdapter.c();
                break;
        }
    }

    @Override
    public void onError(Throwable e, boolean isFromUI) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    protected OfflineShopModel createModel(Context context) {
        return new OfflineShopModel(context);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        mAdapter = new OfflineShopAdapter(d(), ((OfflineShopModel) getPresenter()).getData());
    }

    @Override
    public void showEmptyView(boolean show) {

    }
}
