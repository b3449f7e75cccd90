/*
 * Shows the presenter's message list in a RecyclerView and forwards user actions back.
 * Pull-to-refresh calls refresh, and scrolling near the end calls loadMore, with the helper asking
 * isLoading and hasLoadedAll first. Every presenter result arrives in onDataChanged, which stops
 * the refresh spinner and notifies the adapter. Taps open the comment screen, the user center or a
 * web page through Intents with extras.
 */
package com.garvinex.zuiworld.features.message.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.view.CommentDetailActivity;
import com.garvinex.zuiworld.features.message.model.Message2;
import com.garvinex.zuiworld.features.message.presenter.MessagePresenter;
import com.garvinex.zuiworld.features.message.view.adapter.MessageAdapter;
import com.garvinex.zuiworld.features.message.view.contract.MessageView;
import com.garvinex.zuiworld.features.mine.view.UserCenterActivity;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.zuimeia.ui.webview.WebViewActivity;

/**
 * The login user's messages: comment replies (avatar opens the replier, the row opens the comment)
 * and notices (the row opens their link). Pull to refresh, paged by scrolling.
 */
public class MessageActivity extends LoadingMvpActivity<MessagePresenter> implements MessageView,
        PTRefreshLayout.OnRefreshListener, RecyclerHelper.LoadMoreListener, MessageAdapter.ItemClickListener {

    @Bind(R.id.swipe_refresh_layout)
    PTRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MessageAdapter adapter;

    @Override
    protected MessagePresenter createPresenter(Context context) {
        return new MessagePresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.message_title);
    }

    @Override
    protected void initViews() {
        // Passes the presenter's list object itself; the presenter changes that list, and
        // onDataChanged only sends the notifications.
        adapter = new MessageAdapter(getPresenter().getMessages(), this);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
        RecyclerHelper.with(mRecyclerView, this).setLoadingTriggerThreshold(2).build();
    }

    @Override
    protected void initData() {
        // Shows the spinner for the first load; onDataChanged turns it off on both success and
        // error.
        mSwipeRefreshLayout.setRefreshing(true);
        getPresenter().refresh();
    }

    @Override
    protected void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onDataChanged(ChangeType type, int position, int count) {
        // Runs for both success and error, so the spinner never stays on after a request finishes.
        mSwipeRefreshLayout.setRefreshing(false);
        // An append notifies only the inserted range, which keeps the scroll position; page 1 or
        // an error redraws everything.
        if (type == ChangeType.ItemRangeInsert) {
            adapter.notifyItemRangeInserted(position, count);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public boolean isLoading() {
        return getPresenter().isLoading();
    }

    @Override
    public boolean hasLoadedAll() {
        // hasNext stays false until the first page answers, so before that the helper sees
        // everything as loaded.
        return !getPresenter().hasNext();
    }

    @Override
    public void showComment(Comment comment) {
        Intent intent = new Intent(this, CommentDetailActivity.class);
        // The Comment travels as a Parcelable under "extra_model", so its replies, parent and
        // images are parcelled with it.
        intent.putExtra("extra_model", comment);
        startActivity(intent);
    }

    @Override
    public void onAvatarClick(View view, UserModel author, int position) {
        Intent intent = new Intent(this, UserCenterActivity.class);
        intent.putExtra("extra_model", author);
        startActivity(intent);
    }

    @Override
    public void onItemClick(View view, Message2 message, int position) {
        showComment(message.getComment());
    }

    @Override
    public void onReplyClick(View view, Message2 message, int position) {
        // Only a message with a non-empty link opens the web page; a null or empty link makes the
        // tap do nothing.
        if (!TextUtils.isEmpty(message.getLinkUrl())) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", message.getLinkUrl());
            startActivity(intent);
        }
    }
}
