/*
 * Lists the items of one order for evaluation, over the item list held by an EvaluationPresenter.
 * initViews builds the adapter on getItems(), and initListeners attaches the row actions, which
 * open the product detail, the item's comment or the publish screen. initData starts no load, and
 * any data change redraws the whole list.
 */
package com.garvinex.zuiworld.features.order.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.features.comment.view.CommentDetailActivity;
import com.garvinex.zuiworld.features.comment.view.PublishEvaluationProductActivity;
import com.garvinex.zuiworld.features.order.form.EvaluationPresenter;
import com.garvinex.zuiworld.features.order.model.OrderSku;
import com.garvinex.zuiworld.features.order.view.adapter.OrderEvaluationListAdapter;
import com.garvinex.zuiworld.features.order.view.contract.OrderItemView;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;

public class OrderEvaluationListActivity extends LoadingMvpActivity implements OrderItemView {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private OrderEvaluationListAdapter adapter;

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // Goes through buildPresenter so that a subclass can supply a different
        // EvaluationPresenter.
        return buildPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ordaer_evaluation_list_activity;
    }

    @Override
    protected void initViews() {
        adapter = new OrderEvaluationListAdapter(((EvaluationPresenter) getPresenter()).getItems(), getContext());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Relies on the adapter created in initViews; without it, this call fails.
        adapter.setOnEvaluationClickListener(new OrderEvaluationListAdapter.OnEvaluationClickListener() {
            @Override
            public void onItemClick(View view, OrderSku orderSku, int position) {
                //点击评论条目跳转到商品详情
                Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                // Sends the product reached through the item's sku, not the order item itself.
                intent.putExtra("extra_model", orderSku.getSku().getProduct());
                startActivity(intent);
            }

            @Override
            public void onSeeEvaluationClick(View view, OrderSku orderSku, int position) {
                //查看评论，进入"评论详情"界面
                Intent intent = new Intent(getContext(), CommentDetailActivity.class);
                intent.putExtra("extra_model", orderSku.getComment());
                startActivity(intent);
            }

            @Override
            public void onEvaluateClick(View view, OrderSku orderSku, int position) {
                //跳转到"发布评论"界面
                Intent intent = new Intent(getContext(), PublishEvaluationProductActivity.class);
                intent.putExtra("extra_model", orderSku);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType changeType, int orderIndex, int skuIndex) {
        adapter.notifyDataSetChanged();
    }

    protected EvaluationPresenter buildPresenter(Context context) {
        return new EvaluationPresenter(context);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.evaluation);
    }
}
