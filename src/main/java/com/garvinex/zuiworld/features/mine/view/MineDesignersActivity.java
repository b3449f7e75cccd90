/*
 * Lists the designers the user follows, with pull-to-refresh, paging and a follow toggle on each
 * row. A MineDesignersPresenter owns the designer list and the loading. The activity acts as its
 * MineDesignersView and reacts to onDataEvent, onLoadError, setRefreshing and showEmptyView, while
 * paging callbacks are passed back to the presenter. initViews builds the adapter over the
 * presenter's list and starts the first load, setupViews attaches paging, and bindListeners wires
 * refresh, row clicks and follow clicks, which read the same list by position.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.activity.BaseActivity2;
import com.garvinex.zuiworld.base.presenter.DataEvent;
import com.garvinex.zuiworld.common.Constants;
import com.garvinex.zuiworld.common.utils.Analytics;
import com.garvinex.zuiworld.common.widget.DividerItemDecoration;
import com.garvinex.zuiworld.custom.views.paging.OnLoadMoreListener;
import com.garvinex.zuiworld.custom.views.paging.PagingHelper;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.features.designer.model.DesignerMeta;
import com.garvinex.zuiworld.features.designer.view.DesignerActivity2;
import com.garvinex.zuiworld.features.mine.presenter.MineDesignersPresenter;
import com.garvinex.zuiworld.features.mine.view.adapter.MineDesignersAdapter;

public class MineDesignersActivity extends BaseActivity2 implements View.OnClickListener , OnLoadMoreListener, MineDesignersView {
    @Bind(R.id.left_img)
    View mBackBtn;
    @Bind(R.id.title)
    TextView mTitleTxt;

    @Bind(R.id.refresh_layout)
    PTRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty_view_ll)
    View mEmptyViewLL;
    @Bind(R.id.tips_txt)
    TextView mEmptyTipsText;

    private MineDesignersAdapter mAdapter;

    @Override
    protected com.garvinex.zuiworld.base.presenter.BasePresenter createPresenter(Context context) {
        return createDesignersPresenter(context);
    }

    @Override
    public void onDataEvent(DataEvent event, int positionStart, int itemCount) {
        switch (event) {
            case DataSetChanged:
                mAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            case ItemRangeInsert:
                mAdapter.b(positionStart, itemCount);
                break;
            case ItemChanged:
                mAdapter.c(positionStart);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(Throwable e, boolean isLoadingMore) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setRefreshing(boolean refresh) {
        mSwipeRefreshLayout.setRefreshing(refresh);
    }

    protected MineDesignersPresenter createDesignersPresenter(Context context) {
        return new MineDesignersPresenter(context);
    }

    @Override
    public void onLoadMore() {
        ((MineDesignersPresenter) getPresenter()).loadMore();
    }

    @Override
    public void showEmptyView(boolean show) {
        mEmptyViewLL.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean canLoadMore() {
        return ((MineDesignersPresenter) getPresenter()).canLoadMore();
    }

    @Override
    public boolean canRefresh() {
        return ((MineDesignersPresenter) getPresenter()).canRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_designers;
    }

    @Override
    protected void initViews() {
        // The outer check adds nothing, so the translucent status bar flag is set only from API
        // 21.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }


        mTitleTxt.setText(getString(R.string.mine_menu_items_3));
        mEmptyTipsText.setText(getString(R.string.mine_empty_tips_2));
        // mAdapter must exist before bindListeners runs, since that method sets the adapter's
        // click listener. The adapter is given the presenter's designer list, the same list the
        // click handlers index by position.
        mAdapter = new MineDesignersAdapter(getContext(), ((MineDesignersPresenter) getPresenter()).getDesignerList());
        DividerItemDecoration decoration =
                new DividerItemDecoration(getContext(), 1);
        // Colour, height and both side paddings of the divider come from resources, and dividers
        // are drawn before the first row and after the last.
        decoration.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
        decoration.setShowLastDivider(true);
        decoration.setShowFirstDivider(true);
        decoration.setLeftPadding(getResources().getDimensionPixelOffset(R.dimen.default_gap));
        decoration.setRightPadding(getResources().getDimensionPixelOffset(R.dimen.default_gap));
        decoration.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.default_gap));

        mRecyclerView.a(decoration);
        mRecyclerView.setAdapter(mAdapter);
        // Posting to the refresh layout runs the first load later on the UI thread rather than
        // inside initViews. This first load passes true to refresh, while the pull gesture passes
        // false.
        mSwipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                ((MineDesignersPresenter) getPresenter()).refresh(true);
            }
        });

    }

    @Override
    protected void setupViews() {
        // Paging uses a threshold of 2 and a loading item, and has-more starts as false.
        PagingHelper.with(mRecyclerView, this).setThreshold(2).setShowLoadingItem(true).build().setHasMore(false);
    }

    @Override
    protected void bindListeners() {
        mBackBtn.setOnClickListener(this);
        mSwipeRefreshLayout.setOnPullRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MineDesignersPresenter) getPresenter()).refresh(false);
            }
        });

        mAdapter.setOnItemClickListener(new MineDesignersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions come straight from the adapter, so the presenter list and the adapter
                // must stay in step for get(position) to pick the tapped designer.
                DesignerMeta designerMeta = ((MineDesignersPresenter) getPresenter()).getDesignerList().get(position);
                Intent intent = new Intent(MineDesignersActivity.this , DesignerActivity2.class);
                intent.putExtra(Constants.EXTRAS_DESIGNER_ID ,designerMeta.getId());
                startActivity(intent);
            }

            @Override
            public void onFollowClicked(View view, int position) {
                DesignerMeta designerMeta = ((MineDesignersPresenter) getPresenter()).getDesignerList().get(position);
                // The analytics payload records the state before the toggle, and the request then
                // asks for the opposite: a followed designer logs "true" and is sent false. A
                // JSONException from either put skips both the request and the event.
                if (designerMeta != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("designer", designerMeta.getId());
                        object.put("followed", designerMeta.isFollowed() ? "true" : "false");

                        ((MineDesignersPresenter) getPresenter()).followDesignerById(designerMeta.getId(), position, !designerMeta.isFollowed());
                        Analytics.logEventWithData("click_followed_designer", object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button uses this listener.
        switch (v.getId()) {
            case R.id.left_img:
                goBack();
                break;
            default:
                break;
        }
    }
}
