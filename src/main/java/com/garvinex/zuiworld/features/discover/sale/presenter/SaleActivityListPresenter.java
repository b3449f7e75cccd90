/*
 * Loads the paged list of sale activities, thirty per request, and keeps every loaded page in one
 * growing list that the view reads through getActivities. refresh starts over at page 1 and
 * replaces the list; loadNextPage appends the following page while the server reports more. A
 * loading flag lets only one request run at a time. Each response goes through readHasNext for the
 * paging state and parseActivities for the models, then showPage or showPageError reports the
 * outcome to the attached view.
 */
package com.garvinex.zuiworld.features.discover.sale.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.exception.ApiResultException;
import com.garvinex.zuiworld.features.discover.sale.model.SaleActivity;
import com.garvinex.zuiworld.features.discover.sale.view.callback.PastSalesView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SaleActivityListPresenter extends BasePresenter<PastSalesView> {
    private boolean hasNext = false;
    private boolean loading = false;
    private int page = 1;

    private List<SaleActivity> activities = new ArrayList<>();

    public SaleActivityListPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle extra, Bundle savedState) {
    }

    public void refresh() {
        loadPage(1);
    }

    private void loadPage(final int page) {
        // A request is already running, so no second one starts; a refresh asked for in the
        // meantime only has its spinner switched off.
        if (loading) {
            if (page == 1 && isViewAttached()) {
                getView().showRefreshing(false);
            }
        } else {
            loading = true;
            if (page == 1 && isViewAttached()) {
                getView().showRefreshing(true);
            }
            // readHasNext runs in doOnNext before observeOn, so it sets hasNext on the io thread;
            // parsing and view updates run on the main thread. The completion action clears the
            // loading flag after a successful page.
            addSubscription(ApiClient.getApiInstance().getSaleActivities(page, 30)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Action1<JSONObject>() {
                        @Override
                        public void call(JSONObject jsonObject) {
                            readHasNext(jsonObject);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<JSONObject, List<SaleActivity>>() {
                        @Override
                        public List<SaleActivity> call(JSONObject jsonObject) {
                            return parseActivities(jsonObject);
                        }
                    })
                    .subscribe(new Action1<List<SaleActivity>>() {
                        @Override
                        public void call(List<SaleActivity> list) {
                            onPageLoaded(page, list);//拿到数据
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showPageError(page, throwable);
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            resetLoading();
                        }
                    }));
        }
    }

    /**
     * A server result error is always shown as a full error; any other failure counts as full only
     * for page 1, so a failed later page keeps the rows already shown. loading is cleared here
     * only while a view is attached.
     */
    private void showPageError(int page, Throwable throwable) {
        if (isViewAttached()) {
            loading = false;
            if (throwable instanceof ApiResultException) {
                getView().onError(throwable, true);
            } else {
                getView().showLoading(true);
                getView().onError(throwable, page == 1);
            }
        }
        throwable.printStackTrace();
    }

    public void showPage(int page, List<SaleActivity> list) {
        // page changes only when a page arrives, so after a failed request loadNextPage asks for
        // the same page number again.
        this.page = page;
        if (page == 1) {
            activities.clear();
            activities.addAll(list);
            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
                getView().showRefreshing(false);
            }
        } else {
            // An appended page is inserted at the old size: with 30 rows loaded and 30 new ones,
            // the view gets ItemRangeInsert starting at 30 with a count of 30.
            int i = activities.size();
            activities.addAll(list);
            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRangeInsert, i, list.size());
                getView().showRefreshing(false);
            }
        }
        getView().showLoading(false);
    }

    static List<SaleActivity> parseActivities(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("activitys");
        return SaleActivity.parseList(jsonArray);
    }

    final void resetLoading() {
        loading = false;
    }

    private void onPageLoaded(int page, List<SaleActivity> list) {
        showPage(page, list);
    }

    final void readHasNext(JSONObject jsonObject) {
        // A missing has_next key reads as 0 and stops paging; any nonzero value lets loadNextPage
        // go on. Before the first response hasMore is false.
        this.hasNext = jsonObject.optInt("has_next") != 0;
    }

    public void loadNextPage() {
        if (hasMore()) {
            loadPage(this.page + 1);
        }
    }

    public boolean hasMore() {
        return this.hasNext;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public List<SaleActivity> getActivities() {
        return this.activities;
    }
}
