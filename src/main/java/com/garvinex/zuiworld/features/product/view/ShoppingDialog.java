/*
 * Bottom sheet that lists a product's reference price, name, shop links and a wish-list toggle.
 * The constructor binds the views, fills them and registers on the event bus. dismiss cancels
 * pending requests and unregisters. Wish-list changes are optimistic: the mark and label flip
 * first, the request is sent, and the matching error handler flips them back. Without a logged-in
 * user, the action goes to the host's openLogin when the host implements ProductDetailView.
 * ProductHolder events from the bus resync the mark.
 */
package com.garvinex.zuiworld.features.product.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.ProductHolder;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.common.view.WebActivity;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.model.ShopInfo;
import com.garvinex.zuiworld.features.product.presenter.ProductDetailPresenter3;
import com.garvinex.zuiworld.features.product.view.contract.ProductDetailView;


import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShoppingDialog extends BottomSheetDialog {
    private ProductModel product;

    @Bind(R.id.add_wish_txt)
    TextView mAddWishTxt;
    @Bind(R.id.name_txt)
    TextView mNameTxt;
    @Bind(R.id.shop_type_box)
    LinearLayout mShopTypeBox;
    @Bind(R.id.reference_price_txt)
    TextView mReferencePriceTxt;
    /**
     * The host activity supplies string resources, starts WebActivity and is checked as the login
     * listener.
     */
    private Activity activity;
    /**
     * Created at the end of the constructor; it collects the wish-list request subscriptions until
     * dismiss.
     */
    private CompositeSubscription subscriptions;

    public ShoppingDialog(final Activity activity, final ProductModel product) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.shop_dialog);
        ButterKnife.bind(this);

        this.product = product;

        // The price is turned into a string by concatenating with "" before it is formatted into
        // reference_price.
        mReferencePriceTxt.setText(activity.getString(R.string.reference_price, product.getPrice() + ""));
        mNameTxt.setText(this.product.getName());
        // Each ShopInfo becomes one row, in list order. A null or empty list adds no rows.
        if (product.getShopUrls() != null && !product.getShopUrls().isEmpty()) {
            for (int i = 0; i < product.getShopUrls().size(); i++) {
                final ShopInfo shopInfo = (ShopInfo) product.getShopUrls().get(i);
                mShopTypeBox.addView(createShopItemView(shopInfo));
            }
        }

        updateWishButton(product);

        mAddWishTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen from isMarked at tap time. The event is logged before the
                // call, even when the user then has to log in.
                if (product.isMarked()) {
                    EventUtils.logEventWithParams("click_product_detail_i_want_dialog_remove_wish_list", EventUtils.buildEventParams(ShoppingDialog.this.product));
                    removeWishList(product);
                } else {
                    EventUtils.logEventWithParams("click_product_detail_i_want_dialog_add_wish_list", EventUtils.buildEventParams(ShoppingDialog.this.product));
                    addWishList(product);
                }

            }
        });

        subscriptions = new CompositeSubscription();
        // This registration is undone in dismiss.
        BusHelper.register(this);
    }

    private View createShopItemView(final ShopInfo shopInfo) {
        // The row takes mShopTypeBox's layout params but is attached by the caller.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shop_dialog_item, mShopTypeBox, false);
        ((TextView) view.findViewById(R.id.name_txt)).setText(shopInfo.getShopName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                // The shop's URL and name go to WebActivity under "URL" and "Title", started from
                // the host activity.
                intent.putExtra("URL", shopInfo.getShopUrl());
                intent.putExtra("Title", shopInfo.getShopName());
                ShoppingDialog.this.activity.startActivity(intent);
                EventUtils.logEventWithParams("click_product_detail_i_want_dialog_add_shop_item", EventUtils.buildEventParams(ShoppingDialog.this.product));
            }
        });
        return view;
    }

    final void onAddWishListError(final ProductModel product, Throwable throwable) {
        // Undoes the mark that addWishList set before its request failed.
        product.setMarked(false);
        updateWishButton(product);
    }

    final void onRemoveWishListError(final ProductModel product, Throwable throwable) {
        // Undoes the unmark that removeWishList set before its request failed.
        product.setMarked(true);
        updateWishButton(product);
    }

    static void ignoreResponse(JSONObject jsonObject) {

    }

    private ProductDetailView getListener() {
        // Returns null when the host does not implement ProductDetailView. A login-gated action
        // then does nothing.
        return activity instanceof ProductDetailView ? (ProductDetailView) activity : null;
    }

    private void updateWishButton(ProductModel product) {
        if (product.isMarked()) {
            mAddWishTxt.setText(R.string.product_remove_wish_list);
        } else {
            mAddWishTxt.setText(R.string.product_add_wish_list);
        }
    }

    /**
     * A successful response needs no handling because the mark was already changed before the
     * request.
     */
    static void ignoreRemoveResponse(JSONObject jsonObject) {

    }

    /**
     * Without a logged-in user, only the action and the product are handed to the host's
     * openLogin, and nothing changes locally. Otherwise the mark and label change at once, the
     * request runs on the io scheduler and results arrive on the main thread.
     */
    public void addWishList(ProductModel productModel) {
        if (!SettingsPrefs.hasLoginUser()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_action", ProductDetailPresenter3.ProductAction.ADD_WISH_LIST);
            bundle.putParcelable("extra_model", productModel);

            if (getListener() != null) {
                getListener().openLogin(bundle);
            }
        } else {
            productModel.setMarked(true);
            updateWishButton(productModel);
            // The subscription joins the composite so dismiss can cancel it. Callbacks run on the
            // main thread because the error path updates views.
            Subscription subscription = ApiClient.getApiInstance().markProduct(productModel.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShoppingDialog::ignoreResponse,
                            throwable -> onAddWishListError(productModel, throwable));
            subscriptions.add(subscription);
        }
    }

    public void removeWishList(ProductModel productModel) {
        if (!SettingsPrefs.hasLoginUser()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_action", ProductDetailPresenter3.ProductAction.REMOVE_WISH_LIST);
            bundle.putParcelable("extra_model", productModel);

            if (getListener() != null) {
                getListener().openLogin(bundle);
            }
        } else {
            // Mirrors addWishList: the mark goes to false first, and onRemoveWishListError
            // restores it to true.
            productModel.setMarked(false);
            updateWishButton(productModel);

            Subscription subscription = ApiClient.getApiInstance().unmarkProduct(productModel.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShoppingDialog::ignoreRemoveResponse,
                            throwable -> onRemoveWishListError(productModel, throwable));
            subscriptions.add(subscription);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling in-flight requests stops their error callbacks from touching the dialog's
        // views after it is gone.
        subscriptions.unsubscribe();
        subscriptions.clear();
        BusHelper.unregister(this);
    }


    @Subscribe
    public void onAddWishList(ProductHolder productHolder) {
        // Copies the posted product's mark onto this dialog's product without comparing ids, then
        // refreshes the label.
        product.setMarked(productHolder.getProduct().isMarked());
        updateWishButton(product);
    }
}
