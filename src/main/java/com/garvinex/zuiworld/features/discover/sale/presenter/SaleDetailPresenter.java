/*
 * Loads one sale with its products for a view that lists what can be bought. loadByMode picks one
 * of three requests: the latest sale, the sale whose id came in the launch extras, or a sale
 * fetched by an id the caller gives. Each request fetches JSON on the io thread and handles it on
 * the main thread, where it is parsed into a SaleDetail and passed to showDetail, which stores it
 * and refills the product list. The three error handlers behave alike.
 */
package com.garvinex.zuiworld.features.discover.sale.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.exception.ApiResultException;
import com.garvinex.zuiworld.features.discover.sale.model.SaleDetail;
import com.garvinex.zuiworld.features.discover.sale.view.callback.AllCouldBuyView;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SaleDetailPresenter extends BasePresenter<AllCouldBuyView> {
    /**
     * Stays 0 when the extras lack the id; loadDetail requests whatever value is here, so onCreate
     * has to run before it.
     */
    private int activityId;
    /**
     * Created once and then only cleared and refilled, so the list returned by getProducts stays
     * the same object across loads.
     */
    private List<ProductModel> products = new ArrayList<>();
    private SaleDetail detail;

    public SaleDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle extra, Bundle savedState) {

        if (extra != null && extra.containsKey("extra_past_sale_activity_id")) {
            activityId = extra.getInt("extra_past_sale_activity_id");
        }
    }

    public void loadSaleById(int id) {
        // Uses the given id rather than activityId; the response ends in showDetail like the other
        // modes.
        addSubscription(ApiClient.getApiInstance().getSaleActivityTab(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject o) {
                        onDetailParsed(o);
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showDetailError(throwable);
                    }
                }));
    }

    // mode 1: current sale, 2: sale of the stored activity id, 3: sale of the given id
    public void loadByMode(int mode,int id) {
        // Any mode other than 1, 2 or 3 starts no request.
        if (mode == 1) {
            loadTabs();
        } else if (mode == 2) {
            loadDetail();
        } else if(mode == 3){
            loadSaleById(id);
        }
    }

    public void loadDetail() {
        // Requests the sale stored from the extras; despite their names, onTabsParsed and
        // showTabsError parse the detail and report errors exactly like the other paths.
        addSubscription(ApiClient.getApiInstance().getSaleActivity(activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                               @Override
                               public void call(JSONObject jsonObject) {
                                   onTabsParsed(jsonObject);
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showTabsError(throwable);
                            }
                        }));
    }

    public void loadTabs() {
        // Fetches the most recent sale, with no id, and shows it through the same showDetail step.
        addSubscription(ApiClient.getApiInstance().getLastSaleActivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                               @Override
                               public void call(JSONObject jsonObject) {
                                   onProductsParsed(jsonObject);
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showError(throwable);
                            }
                        }));
    }
    final void onProductsParsed(JSONObject jsonObject) {
        showDetail(SaleDetail.parse(jsonObject));
    }


    /**
     * The detail and products are stored even with no view attached, so a view can still read them
     * later through getDetail and getProducts; only the notifications need the view.
     */
    private void showDetail(SaleDetail detail) {
        this.detail = detail;
        products.clear();
        products.addAll(detail.getProducts());
        if (isViewAttached()) {
            getView().showLoading(false);
            getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
            // An empty product list switches the view to its empty state; any products switch it
            // off.
            getView().showEmpty(products.size() == 0);
        }
    }
    private void showTabsError(Throwable throwable) {
        if (isViewAttached()) {
            // Only ApiResultException leads to an onError call, always as a full error; other
            // failures are printed and leave the view in its loading state.
            if (throwable instanceof ApiResultException) {
                getView().onError(throwable, true);
            } else {
                getView().showLoading(true);
            }
        }
        throwable.printStackTrace();
    }
    private void onTabsParsed(JSONObject jsonObject) {
        showDetail(SaleDetail.parse(jsonObject));
    }
    private void showError(Throwable throwable){
        if (isViewAttached()) {
            if (throwable instanceof ApiResultException) {
                getView().onError(throwable, true);
            } else {
                getView().showLoading(true);
            }
        }
        throwable.printStackTrace();
    }
    private void showDetailError(Throwable throwable) {
        if (isViewAttached()) {
            if (throwable instanceof ApiResultException) {
                getView().onError(throwable, true);
            } else {
                getView().showLoading(true);
            }
        }
        throwable.printStackTrace();
    }
    private void onDetailParsed(JSONObject jsonObject) {
        showDetail(SaleDetail.parse(jsonObject));
    }

    public SaleDetail getDetail() {
        return detail;
    }

    public List<ProductModel> getProducts() {
        return products;
    }
}
