/*
 * Shows the daily articles as a stack of cards driven by DailyPresenter3, and acts as the view
 * that the presenter calls back. prepare starts the first refresh, then builds the adapter on the
 * presenter's model list and routes the stack view's load-more callback to the presenter. A card
 * tap opens DailyActivity with the tapped model. Login is opened for a result with request code 1.
 * Resuming or re-showing the fragment asks the presenter to refresh if the day has changed.
 */
package com.garvinex.zuiworld.features.daily.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ViewStubCompat;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.StackCardLoadingView;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.daily.presenter.DailyPresenter3;
import com.garvinex.zuiworld.features.daily.view.adapter.StackViewAdapter;
import com.garvinex.zuiworld.features.daily.view.contract.DailyCommentView;
import com.garvinex.zuiworld.features.user.view.LoginActivity;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.zuimeia.ui.stack.view.StackView;

public class DailyFragment extends PresenterFragment implements DailyCommentView, StackView.CallBack {


    /**
     * Inflated from mEmptyViewStub the first time it is needed by showEmptyView, then reused.
     */
    View emptyView;
    @Bind(R.id.stack_loading_view)
    StackCardLoadingView mStackCardLoadingView;
    @Bind(R.id.stack_view)
    StackView mStackView;
    @Bind(R.id.loading_view_box)
    View mLoadingViewBox;
    @Bind(R.id.empty_view_stub)
    ViewStubCompat mEmptyViewStub;
    @Bind(R.id.load_more_view)
    View mLoadMoreView;

    private StackViewAdapter adapter;

    /**
     * The flag is stored in the arguments under extra_is_new_user, the same key the presenter
     * reads from saved state.
     */
    public static Fragment newInstance(boolean isNewUser) {
        DailyFragment fragment = new DailyFragment();
        Bundle args = new Bundle();
        args.putBoolean("extra_is_new_user", isNewUser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.daily_fragment;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    protected void initData(View view, @Nullable Bundle savedState) {
    }

    @Override
    protected void initView(View view) {

        // adapter is created in prepare, so this code needs prepare to have run first; otherwise
        // adapter is null.
        adapter.setItemClickListener(new ItemClickListener<DailyModel>() {
            @Override
            public void onItemClick(View itemView, DailyModel item, int position) {
                // Logs an analytics event, then opens DailyActivity with the tapped model as
                // extra_model.
                EventUtils.logEventWithParams("click_daily_stack_view", EventUtils.buildEventParams(item));
                Log.e("DailyFragment", "onItemClick: dailyModel.getContentWebViewUrl() = " + item.getWebViewUrl());
                Intent intent = new Intent(getContext(), DailyActivity.class);
                intent.putExtra("extra_model", item);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setLiked(boolean liked) {
    }

    @Override
    public void openLogin(Bundle data) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (data != null) {
            // The extras from the presenter's bundle go into the intent unchanged; a null bundle
            // opens login with no extras.
            intent.putExtras(data);
        }

        startActivityForResult(intent, 1);
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType changeType, int positionStart, int itemCount) {
        // A full reset also ends the card loading animation. A range insert hides the load-more
        // view instead. Both cases redraw the whole adapter.
        if (changeType == AdapterDataObserver.ChangeType.DataSetChanged) {
            adapter.notifyDataSetChanged();
            showCardLoading(false);
        } else {
            setLoadMoreVisible(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshComments() {
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showToast(getContext(), text);
    }

    @Override
    public void showError(Throwable throwable, boolean loadData) {
    }

    @Override
    public void setLoadMoreVisible(boolean visible) {
        if (visible) {
            mLoadMoreView.setVisibility(View.VISIBLE);
        } else {
            mLoadMoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        if (show) {
            // Inflates when nothing has been inflated yet or the stub is still in the hierarchy.
            // An inflated ViewStub leaves its parent, so later calls reuse emptyView.
            if (emptyView == null || mEmptyViewStub.getParent() != null) {
                emptyView = mEmptyViewStub.inflate();
                // Tapping the empty view retries with a fresh first page.
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((DailyPresenter3) getPresenter()).refresh();

                    }
                });
            }
            emptyView.setVisibility(View.VISIBLE);
            // The loading box and the stack are hidden with INVISIBLE, so they keep their layout
            // space.
            mLoadingViewBox.setVisibility(View.INVISIBLE);
            mStackView.setVisibility(View.INVISIBLE);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.INVISIBLE);
            }
            // Only the stack is shown again; the loading box is left as it is.
            mStackView.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void showCardLoading(boolean show) {
        if (show) {
            mLoadingViewBox.setVisibility(View.VISIBLE);
            mStackCardLoadingView.setVisibility(View.VISIBLE);
            mStackCardLoadingView.startLoading();
        } else {
            // Hiding waits for the loading view's dismiss animation to finish; only then is the
            // stack reset and made visible.
            mStackCardLoadingView.dismiss(new StackCardLoadingView.OnLoadingEndListener() {
                @Override
                public void onFinished() {
                    mStackView.reset();
                    mLoadingViewBox.setVisibility(View.GONE);
                    mStackView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void setCommentCount(int commentCount) {

    }

    protected DailyPresenter3 newPresenter(Context context) {
        return new DailyPresenter3(context);
    }


    @Override
    protected void prepare() {
        ((DailyPresenter3) getPresenter()).refresh();
        // refresh runs before the adapter exists. Its results are delivered later on the main
        // thread, after prepare returns, so onDataChanged finds the adapter set.
        adapter = new StackViewAdapter(((DailyPresenter3) getPresenter()).getModels(), getContext());
        mStackView.setAdapter(adapter);
        // The fragment is the stack's CallBack, and its onLoadMore asks the presenter for the next
        // page.
        mStackView.setCallBack(this);


    }


    @Override
    public void onLoadMore() {
        ((DailyPresenter3) getPresenter()).loadMore();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, it checks for a new day, as
        // onResume does.
        if (!hidden) {
            ((DailyPresenter3) getPresenter()).refreshIfDateChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DailyPresenter3) getPresenter()).refreshIfDateChanged();
    }
}
