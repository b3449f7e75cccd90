/*
 * Keeps one growing message list that the view's adapter is given, plus the current page, whether
 * the server has more, and a loading flag that blocks overlapping requests. refresh and loadMore
 * both go through loadPage, which replaces the list for page 1 or appends for later pages, then
 * tells the view which change to apply.
 */
package com.garvinex.zuiworld.features.message.presenter;

import android.content.Context;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.features.message.helper.UnreadBadgeLoader;
import com.garvinex.zuiworld.features.message.model.Message2;
import com.garvinex.zuiworld.features.message.view.contract.MessageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pages through the login user's messages, 20 a request. The server marks each page it returns as
 * read, so the unread count is fetched again after every page.
 */
public class MessagePresenter extends BasePresenter<MessageView> {
    private final List<Message2> messages = new ArrayList<>();
    private int page;
    private boolean hasNext;
    private boolean loading;

    public MessagePresenter(Context context) {
        super(context);
    }

    public List<Message2> getMessages() {
        return messages;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void refresh() {
        loadPage(1);
    }

    public void loadMore() {
        loadPage(page + 1);
    }

    private void loadPage(final int page) {
        // A call made while a request is outstanding is dropped, so a pull-to-refresh during a
        // load-more is lost rather than queued.
        if (loading) return;
        loading = true;
        addSubscription(ApiClient.getApiInstance().getMessages(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    loading = false;
                    // page advances only on success, so after a failed loadMore the next one asks
                    // for the same page number again.
                    this.page = page;
                    hasNext = json.optInt("has_next") != 0;
                    List<Message2> list = Message2.fromJsonArray(json.optJSONArray("messages"));
                    // start is taken before the clear. After two pages of 20, page 3 inserts at 40
                    // with count list.size(); page 1 always reports from 0.
                    int start = page == 1 ? 0 : messages.size();
                    if (page == 1) messages.clear();
                    messages.addAll(list);
                    if (isViewAttached()) {
                        getView().onDataChanged(page == 1 ? AdapterDataObserver.ChangeType.DataSetChanged
                                : AdapterDataObserver.ChangeType.ItemRangeInsert, start, list.size());
                    }
                    UnreadBadgeLoader.loadUnreadCount();
                }, error -> {
                    // An error still reports a full change with 0 items, so the view stops its
                    // refresh spinner.
                    loading = false;
                    if (isViewAttached()) {
                        getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
                    }
                }));
    }
}
