/*
 * Lists a designer's online shops under a header titled from the online_shop string, in the same
 * fragment_shop_list layout as the offline list but with no divider decoration. OnlineShopModel,
 * made by createModel, owns the shop list. The d(Bundle) override builds mAdapter on that list
 * after calling super.d. initViews and initListeners both use mAdapter, so d must run before them.
 */
package com.garvinex.zuiworld.features.designer.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.fragment.BaseFragment;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.base.mvp.DataEvent;
import com.garvinex.zuiworld.features.designer.presenter.OnlineShopModel;
import com.garvinex.zuiworld.features.designer.view.adapter.OnlineShopAdapter;

/**
 * 设计师详情——线上旗舰店
 */
public class OnlineShopFragment extends BaseFragment implements OnlineShopView {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.txt_shop_head_title)
    TextView mShopHeadTitleTxt;

    private OnlineShopAdapter mAdapter;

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
        mShopHeadTitleTxt.setText(a(R.string.online_shop));
        mRecyclerView.a(mAdapter);
    }

    @Override
    protected void initFeatures(View root, Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners(View root) {
        mAdapter.setListener(new OnlineShopItemListener(this));
    }

    @Override
    public void onDataEvent(DataEvent event, int positionStart, int itemCount) {
        switch (event) {
            case DataSetChanged:
                // Re-reading the presenter's list before the refresh picks up a list the presenter
                // has replaced; other event types do nothing.
                mAdapter.setData(((OnlineShopModel) getPresenter()).getData());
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

    protected OnlineShopModel createModel(Context context) {
        return new OnlineShopModel(context);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        mAdapter = new OnlineShopAdapter(d(), ((OnlineShopModel) getPresenter()).getData());
    }

    @Override
    public void showEmptyView(boolean show) {

    }
}
