/*
 * Drives a product detail screen. It takes the product from the launch extras, gives its name,
 * brief, web URL and first cover image to the sharing base class, and handles like and unlike
 * toggles. For a logged-in user, a toggle flips the product's marked flag, shows it on the view,
 * then sends the request on an IO thread with callbacks on the main thread; a failed like restores
 * the flag. Without a logged-in user, a toggle only opens login.
 */
package com.garvinex.zuiworld.features.product.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.EnabledHolder;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.common.presenter.SharePresenter;
import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductDetailPresenter extends SharePresenter {

    ProductModel product;
    private GroupBuying groupBuying;


    public ProductDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void initData(Bundle extras, Bundle savedInstanceState) {
        groupBuying = extras.getParcelable("extra_group_buying_model");
        if (groupBuying != null) {
            product = groupBuying.getProduct();
        }
        if (product == null) {
            product = extras.getParcelable("extra_model");
        }
    }

    @Override
    public String getTitle() {
        return product.getName();
    }

    @Override
    public String getDescription() {
        return product.getBrief();
    }

    @Override
    public String getShareUrl() {
        // Uses a fixed fallback URL when the product's web URL is null or empty.
        return TextUtils.isEmpty(product.getWebUrl()) ? "http://shop.example/app.html" : product.getWebUrl();
    }

    @Override
    public String getImageUrl() {
        // Needs at least one cover image; only the first one is shared.
        return ((PictureModel) product.getCoverImages().get(0)).getPictureUri().toString();
    }

    public ProductModel getProduct() {
        return product;
    }

    /**
     * Sets the marked flag back to true, undoing the change that unlike makes before its request.
     */
    void onUnlikeFailed(ProductModel product, Throwable error) {
        product.setMarked(true);
        notifyProductChanged(product);
    }

    void onLikeFailed(ProductModel product, Throwable error) {
        product.setMarked(false);
        notifyProductChanged(product);
    }

    private void notifyProductChanged(ProductModel product) {
        // Skips the update when no view is attached; the product's own flag has already been
        // changed by then.
        if (isViewAttached()) {
            getView().setMarked(product.isMarked());
        }
    }

    static void onUnlikeSuccess(ProductModel product, JSONObject response) {
        BusHelper.post(new EnabledHolder(product.isMarked()));
    }

    static void onLikeSuccess(ProductModel product, JSONObject response) {
        BusHelper.post(new EnabledHolder(product.isMarked()));
    }

    public void like(ProductModel product) {
        if (!SettingsPrefs.hasLoginUser()) {
            Bundle bundle = new Bundle();
            if (getView() != null) {
                getView().openLogin(bundle);
            }
        } else {
            // Optimistic update: the view shows the liked state before the server answers, and
            // LikeFailureAction reverts it through onLikeFailed if the request fails.
            product.setMarked(true);
            notifyProductChanged(product);

            addSubscription(ApiClient.getApiInstance().markProduct(product.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LikeSuccessAction.create(product), LikeFailureAction.create(this, product)));
        }
    }

    public void unlike(ProductModel product) {
        if (!SettingsPrefs.hasLoginUser()) {
            Bundle bundle = new Bundle();
            if (getView() != null) {
                getView().openLogin(bundle);
            }
        } else {
            product.setMarked(false);
            notifyProductChanged(product);
            addSubscription(ApiClient.getApiInstance().unmarkProduct(product.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UnlikeSuccessAction.create(product), ProductErrorAction.create(this, product)));
        }
    }

    public GroupBuying getGroupBuyingModel() {
        return groupBuying;
    }
}
