/*
 * Presenter for a want-to-buy screen. On creation it reads the product from the saved-state
 * bundle, then requests a keyed config entry whose "value" string is stored in settings. Each
 * request runs on an IO scheduler, delivers on the Android main thread and is registered through
 * addSubscription. Callbacks are small Action1 classes: they route back into this presenter's
 * static helpers or, for a successful submission, to onBuyRequestSubmitted.
 */
package com.garvinex.zuiworld.features.product.presenter;

import android.content.Context;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.contract.ProductRefreshView;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyPresenter extends BasePresenter<ProductRefreshView> {
    private ProductModel product;

    public BuyPresenter(Context context) {
        super(context);
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedState, Bundle extra) {
        // The product comes from savedState, not from extra. A null bundle throws here, and a
        // missing key leaves product null for submitBuyRequest.
        this.product = savedState.getParcelable("extra_model");

        loadWxDescription();
    }

    public void loadWxDescription() {
        // On success WxDescTipAction passes the response to saveWxDescription. On failure
        // WxDescErrorAction only prints the stack trace, so the view is never told either way.
        addSubscription(ApiClient.getApiInstance()
            .getKeyValue("i_want_buy_wx_desc")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WxDescTipAction.getInstance(),
                WxDescErrorAction.getInstance()));
    }

    static void saveWxDescription(JSONObject o) {
        SettingsPrefs.setIWantBuyWxDesc(o.optString("value"));
    }

    static void logBuyError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * onCreate must run first, or product is null. On success the view's page is closed.
     */
    public void submitBuyRequest(String wxNum){
        addSubscription(ApiClient.getApiInstance()
            .submitWantBuy(product.getId(), wxNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BuyResultAction.create(this),
                BuyErrorAction.getInstance()));
    }

    static void logError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * The response body is not read: any success closes the page, whatever the JSON holds.
     */
    void onBuyRequestSubmitted(JSONObject result) {
        getView().finishPage();
    }

    public ProductModel getProduct() {
        return product;
    }
}
