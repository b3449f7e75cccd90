/*
 * Loads a paged product list for a view and keeps the accumulated products, the last page loaded,
 * whether more pages exist and whether a request is in flight. loadFirstPage and loadNextPage both
 * go through requestPage, which drops calls while loading and runs fetchPage on an IO thread with
 * results on the main thread. A successful page 1 replaces the list and later pages append to it,
 * and each is reported to the view as an adapter change. Subclasses may override fetchPage.
 */
package com.garvinex.zuiworld.features.product.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.contract.ProductViewBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class ProductListPresenter<T extends ProductViewBase> extends BasePresenter<T> {

    /**
     * Last page that loaded successfully; a failed request leaves it unchanged, so loadNextPage
     * retries the same number. For example, if page 2 loaded and page 3 failed, page stays 2 and
     * the next call asks for 3 again.
     */
    private int page;

    private boolean hasNextPage = false;

    /**
     * Guards requestPage against overlapping requests; only onCreate, resetLoading and onLoadError
     * clear it.
     */
    private boolean loading = false;

    private List<ProductModel> products = new ArrayList<>();

    public ProductListPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
        loading = false;
    }

    public List<ProductModel> getProducts() {
        return products;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isEndReached() {
        return !hasNextPage;
    }

    public void loadFirstPage() {
        requestPage(1);
    }

    public void loadNextPage() {
        requestPage(page + 1);
    }

    void handlePageData(int page, List<ProductModel> models) {
        onLoadSuccess(page, models);
    }

    void resetLoading() {
        this.loading = false;
    }

    void setHasNext(JSONObject jsonObject) {
        // A missing has_next counts as 0, so the list is then treated as ended.
        hasNextPage = jsonObject.optInt("has_next") != 0;
    }

    static List<ProductModel> parseProducts(JSONObject jsonObject) {
        return ProductModel.parseList(jsonObject.optJSONArray("products"));
    }

    protected Observable<JSONObject> fetchPage(int page) {
        long userId = SettingsPrefs.getUserInfo().getUid();
        // By default fetches the current user's liked products, 30 per page.
        return ApiClient.getApiInstance().getLikedProductsByUser(userId, page, 30);
    }

    void onLoadError(int page, Throwable throwable) {
        throwable.printStackTrace();
        loading = false;
        if (isViewAttached()) {
            getView().onLoadError(throwable, page == 1);
            getView().showEmptyView(products.size() == 0);
        }
    }

    private void onLoadSuccess(int page, List<ProductModel> models) {
        this.page = page;
        // Page 1 replaces the list, so a refresh drops old items. Later pages append and report an
        // insert starting at the old size; for example, 30 held plus 30 new gives an insert at
        // position 30 of 30 items.
        if (page == 1) {
            products.clear();
            products.addAll(models);
            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
                getView().showEmptyView(products.size() == 0);
            }
        } else {
            int positionStart = products.size();
            products.addAll(models);
            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRangeInsert, positionStart, models.size());
                getView().showEmptyView(products.size() == 0);
            }
        }
    }

    private void requestPage(final int page) {
        // A page-1 call made while a request is loading is dropped, but it still turns the refresh
        // indicator off.
        if (loading) {
            if (page == 1 && isViewAttached()) {
                getView().setRefreshing(false);
            }
            return;
        }

        loading = true;
        if (page == 1 && isViewAttached()) {
            getView().setRefreshing(true);
        }
        addSubscription(fetchPage(page)
                .subscribeOn(Schedulers.io())
                .doOnNext(DetailJsonAction.create(this))
                .map(JsonParseFunc.getInstance())
                .map(ListMapFunc.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PositionListAction.create(this, page), CartLoadErrorAction.create(this,page), RefreshAction.create(this)));
    }

    static List<ProductModel> markAllSeen(List<ProductModel> models) {
        for (ProductModel model : models) {
            model.setMarked(true);
        }
        return models;
    }
}
