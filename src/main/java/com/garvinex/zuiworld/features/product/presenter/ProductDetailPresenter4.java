/*
 * Holds one product's detail-screen state, read from launch extras in onCreate, and toggles its
 * wishlist mark. addFavorite and removeFavorite flip the mark at once, push it to the view through
 * updateProductState, then send the matching request on an IO thread with results delivered on the
 * main thread. Each state change rebuilds the bundle returned by getState, using the same keys
 * onCreate reads.
 */
package com.garvinex.zuiworld.features.product.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.contract.ProductLoadView;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductDetailPresenter4 extends BasePresenter<ProductLoadView> {
    /**
     * Null until the first saveState call, so getState returns null if the mark has never changed.
     */
    private Bundle detailBundle;
    private boolean fromDesigner = false;
    private int position;
    private ProductModel product;

    public ProductDetailPresenter4(Context context) {
        super(context);
    }

    final void revertFavoriteOnError(ProductModel product, Throwable error) {
        product.setMarked(true);
        updateProductState(product);
    }

    final void revertUnfavoriteOnError(ProductModel product, Throwable error) {
        product.setMarked(false);
        updateProductState(product);
    }

    /**
     * Copies only the marked flag from ct into the held product, so a different instance passed in
     * still updates this screen's copy; does nothing when onCreate left product null. The view is
     * refreshed only while attached, but the bundle is rebuilt either way.
     */
    private void updateProductState(ProductModel ct) {
        if (this.product != null) {
            this.product.setMarked(ct.isMarked());
            if (isViewAttached()) {
                getView().showWishState(this.product);
            }
            saveState();
        }
    }

    static void ignoreFavoriteResponse(JSONObject jsonObject) {
    }

    static void ignoreUnfavoriteResponse(JSONObject jsonObject) {
    }

    private void saveState() {
        // A new Bundle each time, so a caller holding an earlier getState result keeps the old
        // values.
        detailBundle = new Bundle();
        detailBundle.putParcelable("extra_model", product);
        detailBundle.putInt("extra_position", position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
        // With null extras the fields keep their defaults; a missing position reads as 0.
        if (extras != null) {
            product = extras.getParcelable("extra_model");
            fromDesigner = extras.getBoolean("extra_from_designer", false);
            position = extras.getInt("extra_position");
        }
        if (isViewAttached()) {
            getView().showProduct(product);
            // The designer avatar is hidden when the screen was opened from a designer.
            getView().setDesignerAvatarVisible(!fromDesigner);
            getView().showWishState(product);
        }
    }

    public void addFavorite(final ProductModel product) {
        // Without a logged-in user the mark is left unchanged and the login screen opens with an
        // empty bundle.
        if (!SettingsPrefs.hasLoginUser()) {
            Bundle state = new Bundle();
            getView().openLogin(state);
        } else {
            // The mark is set before the request, so the screen updates without waiting for the
            // server.
            product.setMarked(true);
            updateProductState(product);

            addSubscription(ApiClient.getApiInstance()
                    .markProduct(product.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ParseListAction.getInstance(), ProductErrorHandler.create(this, product)));
        }
    }

    public void removeFavorite(final ProductModel product) {
        if (!SettingsPrefs.hasLoginUser()) {
            Bundle state = new Bundle();
            getView().openLogin(state);
        } else {
            product.setMarked(false);
            updateProductState(product);
            addSubscription(ApiClient.getApiInstance()
                    .unmarkProduct(product.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ParseDetailAction.getInstance(), ProductRetryErrorHandler.create(this, product)));
        }
    }

    public Bundle getState() {
        return detailBundle;
    }
}
