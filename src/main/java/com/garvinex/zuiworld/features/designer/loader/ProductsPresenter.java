/*
 * Pages a designer's products into a list for a list view, in the same way as the article feed.
 * Page 1 replaces the list and later pages append, one request runs at a time under loading, and
 * hasNext is read from each response. The subscriber is assembled from helper objects created with
 * this presenter and the page. The package-visible methods readHasNext, resetLoading and
 * onItemsLoaded let code outside the class update this state. The presenter also posts
 * EnabledCountHolder with count 0, reloads on CodeHolder code 0, and applies a mark change
 * returned from a product screen to the matching row.
 */
package com.garvinex.zuiworld.features.designer.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.CodeHolder;
import com.garvinex.zuiworld.common.model.EnabledCountHolder;
import com.garvinex.zuiworld.common.bus.event.PullDownEvent;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.view.contract.FollowListView;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProductsPresenter extends BasePresenter<FollowListView> {

    private List<ProductModel> products = new ArrayList<>();

    private boolean hasNext = false;
    private boolean loading = false;

    private int page;
    private Designer model;

    public ProductsPresenter(Context context) {
        super(context);
    }

    /**
     * optJSONArray yields null when products is missing, and that null is passed on to
     * ProductModel.parseList.
     */
    static List<ProductModel> parseProducts(JSONObject object) {
        return ProductModel.parseList(object.optJSONArray("products"));
    }

    /**
     * Any nonzero has_next means more pages. A missing field reads as 0, so isLastPage becomes
     * true.
     */
    final void readHasNext(JSONObject object){
        this.hasNext = 0 != object.optInt("has_next");
    }

    /**
     * Clears the single-request guard so that loadPage can start another request.
     */
    final void resetLoading(){
        this.loading = false;
    }

    /**
     * Package-visible entry point into onLoadSuccess.
     */
    final void onItemsLoaded(int page, List<ProductModel> models){
        onLoadSuccess(page, models);
    }

    /**
     * Also clears loading, because an error ends the stream without the completion action. page ==
     * 1 marks the failure as a refresh.
     */
    void onLoadError(int page, Throwable t) {

        loading = false;
        if (isViewAttached()) {
            getView().onError(t, page == 1);

            getView().setEmptyViewVisible(0 == products.size());
        }
    }

    /**
     * Example: with 30 products held, page 2 brings 12, so the view gets an insert of 12 rows
     * starting at position 30.
     */
    private void onLoadSuccess(int page, List<ProductModel> models) {

        this.page = page;

        if (1 == page) {
            // pull down to refresh
            products.clear();
            products.addAll(models);

            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
                getView().setEmptyViewVisible(0 == products.size());
            }
        } else {
            // load more
            int start = products.size();

            products.addAll(models);

            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRangeInsert, start, models.size());
                getView().setEmptyViewVisible(0 == products.size());
            }
        }
    }

    private void loadPage(final int page, boolean force) {

        // Skipped while a request runs or when there is no designer. Each request asks for 30
        // products, with 0L as the last argument.
        if (null != model && !loading) {
            loading = true;

            if (1 == page && isViewAttached()) {
                getView().setRefreshing(force);

                // Count 0 lets a detail presenter whose selectedIndex is 0 mirror this spinner.
                BusHelper.post(new EnabledCountHolder(force, 0));
            }

            addSubscription(
                ApiClient
                    .getApiInstance()
                    .getDesignerProducts(model.getId(), page, 30, 0L)
                    .subscribeOn(Schedulers.io())

                    .doOnNext(new Action1<JSONObject>() {
                        @Override
                        public void call(JSONObject object) {
                            readHasNext(object);
                        }
                    })

                    .map(DesignerParseFunc.<ProductModel>getInstance())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(
                        DesignerListConsumer.create(this, page),
                        DesignerErrorConsumer.create(this, page),
                        LoadMoreAction.create(this)
                    ));
        } else {
            // A skipped refresh still stops the spinner and posts a disabled event for listeners.
            if (page == 1 && isViewAttached()) {
                getView().setRefreshing(false);

                BusHelper.post(new EnabledCountHolder(false, 0));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request code 31 with an OK result and non-null data.
        if(Activity.RESULT_OK == resultCode && 31 == requestCode && null != data) {

            ProductModel model = data.getParcelableExtra("extra_model");
            // A missing position defaults to row 0.
            int position = data.getIntExtra("extra_position", 0);

            // The change is applied only if the row at the returned position exists and still
            // equals the returned product. Example: position 5 with 3 products held is ignored.
            if(position < products.size()) {
                ProductModel current = products.get(position);

                if(current.equals(model)) {
                    // Only the mark flag is copied; the row's other fields are kept, and the view
                    // is notified that this one row changed.
                    current.setMarked(model.isMarked());

                    // notify item changed
                    if(isViewAttached()){
                        getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, position, 0);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle args, Bundle state) {
        BusHelper.register(this);

        if (null != args) {
            model = args.getParcelable("extra_model");
        }

        refresh(false);
    }

    public void refresh(boolean force) {
        loadPage(1, force);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
    }

    public List<ProductModel> getProducts() {
        return products;
    }

    public boolean isLastPage() {
        return !hasNext;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadNextPage() {
        // Before any page has loaded, page is 0, so this requests page 1.
        loadPage(page + 1, false);
    }

    @Subscribe
    public void onPullDown(PullDownEvent event) {
        if (isViewAttached()) {
            getView().scrollToTop();
        }
    }

    @Subscribe
    public void onRefresh(CodeHolder holder) {
        // Code 0 addresses this product list; code 1 addresses the article feed.
        if (0 == holder.code) {
            refresh(true);
        }
    }
}
