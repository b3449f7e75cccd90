/*
 * Presents a paged list of the products marked by one user. loadProducts requests 30 items per
 * page and runs an Rx chain on an io thread: HasNextConsumer records has_next, then
 * ProductsParseFunc and ProductFlagFunc turn the JSON into marked ProductModel items. On the main
 * thread, PageLoadConsumer hands those items to onPageLoaded. The loading flag blocks overlapping
 * requests. page, hasNext and products are shared between these steps, the view and
 * onActivityResult.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver.ChangeType;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.mine.view.contract.MineSimpleView;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductListPresenter extends BasePresenter<MineSimpleView> {

    /**
     * Index of the last page that loaded successfully, and loadMore requests page + 1. It starts
     * at 0, so a loadMore before any refresh asks for page 1.
     */
    private int page;
    /**
     * Set from the raw response before parsing, and isLastPage returns its negation. Before any
     * response arrives, the list counts as being on its last page.
     */
    private boolean hasNext = false;
    /**
     * True from the start of a request until clearLoading or onLoadError. While it is true,
     * loadProducts sends no new request.
     */
    private boolean loading = false;
    private UserModel user;

    /**
     * The same instance is returned by getProducts and changed in place, so the view's adapter and
     * this presenter share one list.
     */
    private List<ProductModel> products = new ArrayList<>();

    public ProductListPresenter(Context context) {
        super(context);
        // Never runs; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedState) {
        if (arguments != null) {
            user = arguments.getParcelable("extra_model");
        }
        if (user == null) {
            user = SettingsPrefs.getUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 41 that carries data is applied. The returned product
        // is matched by its extra_position (default 0) and used only if the item there equals it,
        // so a list that changed in the meantime is left alone. Its marked flag is then copied,
        // and that single row is reported as changed.
        if (Activity.RESULT_OK == resultCode && 41 == requestCode && data != null) {
            ProductModel product = data.getParcelableExtra("extra_model");
            int position = data.getIntExtra("extra_position", 0);
            if (position < products.size()) {
                ProductModel sameProduct = products.get(position);
                if (sameProduct.equals(product)) {
                    sameProduct.setMarked(product.isMarked());
                    if (isViewAttached())
                        getView().onDataChanged(ChangeType.ItemChanged, position, 0);
                }
            }
        }
    }

    public List<ProductModel> getProducts() {
        return products;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLastPage() {
        return !hasNext;
    }

    public void refresh() {
        loadProducts(1);
    }

    public void loadMore() {
        loadProducts(page + 1);
    }

    private void loadProducts(final int pageIndex) {
        if (user == null) {
            if (isViewAttached()) {
                getView().setRefreshing(false);
                getView().setEmptyViewVisible(true);
            }
            return;
        }
        // A refresh that arrives while a request is running only stops the refresh indicator; no
        // second request is queued.
        if (loading) {
            if (pageIndex == 1 && isViewAttached()) getView().setRefreshing(false);
        } else {
            loading = true;
            if (pageIndex == 1 && isViewAttached()) getView().setRefreshing(true);
            Observable<JSONObject> observable = ApiClient
                    .getApiInstance()
                    .getMarkedProductsByUser(user.getUid(), pageIndex, 30);
            // Order matters here. has_next must be read from the raw JSON before the map steps
            // replace that JSON with a list, and observeOn moves only the subscriber callbacks to
            // the main thread. Registering through addSubscription ties the request to the
            // presenter's subscriptions.
            addSubscription(observable
                    .subscribeOn(Schedulers.io())
                    .doOnNext(HasNextConsumer.create(this))
                    .map(ProductsParseFunc.getInstance())
                    .map(ProductFlagFunc.getInstance())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            PageLoadConsumer.create(this, pageIndex),
                            PageErrorAction.create(this, pageIndex),
                            ResetLoadingAction.create(this)
                    ));
        }

    }

    void setHasNext(JSONObject json) {
        // optInt yields 0 when has_next is missing or not numeric, so an absent field means there
        // is no next page.
        hasNext = json.optInt("has_next") != 0;
    }

    void clearLoading() {
        loading = false;
    }

    /**
     * Page 1 replaces the list and signals a full data-set change, while a later page appends and
     * reports the inserted range. For example, if 30 items are held and 12 arrive for page 2, the
     * view gets ItemRangeInsert at 30 with count 12. page advances only here, so a failed page is
     * requested again by the next loadMore.
     */
    void onPageLoaded(int targetPage, List<ProductModel> products) {
        this.page = targetPage;
        if (targetPage == 1) {
            this.products.clear();
            this.products.addAll(products);
            if (isViewAttached()) {
                getView().onDataChanged(ChangeType.DataSetChanged, 0, 0);
                getView().setEmptyViewVisible(this.products.size() == 0);
            }
        } else {
            int origin = this.products.size();
            this.products.addAll(products);
            if (isViewAttached()) {
                getView().onDataChanged(ChangeType.ItemRangeInsert, origin, products.size());
                getView().setEmptyViewVisible(this.products.size() == 0);
            }
        }
    }

    void onLoadError(int targetPage, Throwable throwable) {
        // Clears loading itself so that a failure does not block later loads. The view is told
        // whether the failure came from a refresh, which is page 1.
        loading = false;
        if (isViewAttached()) {
            getView().onLoadError(throwable, targetPage == 1);
            getView().setEmptyViewVisible(products.size() == 0);
        }
    }

    static List<ProductModel> parseProducts(JSONObject json) {
        // optJSONArray returns null when products is missing or is not an array, and that null is
        // passed straight to ProductModel.parseList.
        JSONArray array = json.optJSONArray("products");
        return ProductModel.parseList(array);
    }

    /**
     * Sets every item marked, in place, and returns the same list. This matches the
     * marked-products request that produced the items.
     */
    static List<ProductModel> markSelectable(List<ProductModel> product) {
        for (ProductModel p : product) {
            p.setMarked(true);
        }
        return product;
    }
}
