/*
 * Presenter for a product detail screen. It turns a product's SKU list into parallel option lists
 * and a map from combined option text to SKU id, adds a chosen SKU to the cart and shows a timed
 * warning dialog. bindProduct must run before the list and map getters, which return null until
 * then. Adding to the cart posts the count on the event bus and shows a success toast before the
 * request is sent; a failure posts the negated count. Activity results with request code 1 or 2
 * may start an immediate purchase.
 */
package com.garvinex.zuiworld.features.product.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.ValueHolder;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.model.Sku;
import com.garvinex.zuiworld.features.product.model.SpecOption;
import com.garvinex.zuiworld.features.product.view.contract.ProductStateView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductDetailPresenter2 extends BasePresenter<ProductStateView> {

    /**
     * Set only through setProduct. bindProduct takes its product as an argument without storing
     * it, so getCurrentItem needs setProduct to have been called.
     */
    private ProductModel product;
    /**
     * Filled by bindProduct from product.getParameterNames(), not from a user's choice.
     */
    private SpecOption selectedSku;
    private List<String> footers;
    private List<String> sideTexts;
    private List<String> extraTexts;
    private List<String> headers;
    private List<String> bodies;
    private List<String> tags;
    /**
     * Replaced on each showWarning call, so dismissWarning closes only the latest dialog.
     */
    private Dialog warningDialog;
    /**
     * Keys join a SKU's color, style and size in that order, skipping empty parts, and values are
     * SKU ids. Example: color "Red", style "" and size "M" give key "RedM". SKUs whose parts join
     * to the same text, such as "A"+"BC" and "AB"+"C", keep only the later id.
     */
    private android.support.v4.util.ArrayMap<String,Integer> skuCountMap;
    public enum ActionKind {
        BUY,
        ADD_SHOP_CART;

        ActionKind() {
            // never runs; only keeps a reference to Hack
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public ProductDetailPresenter2(Context context) {
        super(context);
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedState, Bundle extra) {
    }

    static void onDetailLoaded(JSONObject result) {

    }

    /**
     * Reads the ActionKind stored under "extra_action". Only BUY acts, and only when a view is
     * attached and the stored user's phone is non-empty; then the view buys at once. ADD_SHOP_CART
     * falls to default and is ignored.
     */
    private void handleAction(Intent data) {
        ActionKind action = (ActionKind) data.getSerializableExtra("extra_action");

        if (action == null) {
            return;
        }

        switch (action) {
            case BUY:
                if (isViewAttached()) {
                    // getUserInfo() is dereferenced directly, so it has to return a user object
                    // here.
                    if (!TextUtils.isEmpty(SettingsPrefs.getUserInfo().getPhone())) {
                        getView().buyNow();
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1 and 2 are handled the same way. Any other code, or any result other than
        // RESULT_OK, gets only the superclass handling.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    handleAction(data);
                    return;
                case 2:
                    handleAction(data);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Builds a new dialog from R.layout.warning_dialog, shows the text and schedules message
     * what=2 on the given handler after 2000 ms. This method never closes the dialog;
     * dismissWarning does.
     */
    public void showWarning(Context context,String text,Handler handler) {
        warningDialog = new Dialog(context, R.style.Pupopdialog);
        LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View localView = inflater.inflate(R.layout.warning_dialog, null);
        warningDialog.setContentView(localView);
        Window dialogWindow = warningDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // These are raw pixel sizes, not dp, so the dialog's physical size changes with screen
        // density.
        lp.width = 500;
        lp.height = 240;
        dialogWindow.setAttributes(lp);

        TextView warningTextView =
            (TextView)localView.findViewById(R.id.warning_text_tv);
        warningTextView.setText(text);
        warningDialog.show();

        // Only the message code is sent; the message carries no reference to the dialog.
        handler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * Posts the negated count, so bus listeners can offset what addToShopCart posted before the
     * request. For example, adding 3 posts 3 first, then -3 if the request fails.
     */
    static void showCartError(int cartPosition, Throwable throwable) {
        BusHelper.getBus().post(new ValueHolder(-cartPosition));
        throwable.printStackTrace();
    }

    /**
     * Stores the parameter names as selectedSku and rebuilds every option list and the SKU map.
     * The product field is left unchanged.
     */
    public void bindProduct(ProductModel product) {
        selectedSku = product.getParameterNames();
        fillSkuData(product);
    }

    /**
     * Each call replaces all six lists and the map with new instances, so references taken from
     * earlier getter calls keep the old data.
     */
    private void fillSkuData(ProductModel product) {
        StringBuilder builder = new StringBuilder();
        skuCountMap = new android.support.v4.util.ArrayMap<>();
        headers = new ArrayList<>();
        footers = new ArrayList<>();
        bodies = new ArrayList<>();
        sideTexts = new ArrayList<>();
        tags = new ArrayList<>();
        extraTexts = new ArrayList<>();
        List<Sku> skus = product.getSkus();
        if (skus != null) {
            // headers, bodies and tags gather the non-empty colors, styles and sizes SKU by SKU.
            // They can therefore hold duplicates and differ in length from the SKU list.
            for (int i =0; i<skus.size(); i++) {
                if (!TextUtils.isEmpty(skus.get(i).getColor())) {
                    headers.add(skus.get(i).getColor());
                    // A non-empty color starts a new builder. Otherwise the empty builder reset at
                    // the end of the previous pass is used, so keys always run color, style, size.
                    builder = new StringBuilder(skus.get(i).getColor());
                }
                if (!TextUtils.isEmpty(skus.get(i).getStyle())) {
                    bodies.add(skus.get(i).getStyle());
                    builder.append(skus.get(i).getStyle());
                }
                if (!TextUtils.isEmpty(skus.get(i).getSize())) {
                    tags.add(skus.get(i).getSize());
                    builder.append(skus.get(i).getSize());
                }

                // A SKU whose three parts are all empty maps the empty string to its id.
                skuCountMap.put(builder.toString(), skus.get(i).getSkuId());
                builder = new StringBuilder("");
            }
        }

        // getParameters() must not return null. Each option list replaces its empty default only
        // when the product supplies one.
        if (product.getParameters().getColors() != null) {
            footers = product.getParameters().getColors();
        }
        if (product.getParameters().getStyles() != null) {
            sideTexts = product.getParameters().getStyles();
        }
        if (product.getParameters().getSizes() != null) {
            extraTexts = product.getParameters().getSizes();
        }
    }

    /**
     * Without a logged-in user it only asks the view to open login with an empty Bundle, and does
     * nothing if no view is attached. Otherwise the count is posted and the toast shown before the
     * request starts, so the UI updates at once; on failure CartErrorAction posts -cartCount.
     */
    public void addToShopCart(Sku sku, int cartCount) {
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle state = new Bundle();
                getView().openLogin(state);
            }
        } else {
            BusHelper.getBus().post(new ValueHolder(cartCount));
            ToastUtils.show(getContext(), R.string.add_to_shop_cart_succ);

            ApiClient.getApiInstance()
                .addToShoppingCart(SettingsPrefs.getUserInfo().getUid(), sku.getSkuId(),
                    cartCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmptyJsonAction.getInstance(),
                    CartErrorAction.create(cartCount));
        }
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    public ProductModel getProduct() {
        return product;
    }
    public SpecOption getSelectedSku() {
        return selectedSku;
    }

    public android.support.v4.util.ArrayMap<String,Integer> getSkuCountMap(){return skuCountMap;}

    public List<String> getFooters() {
        return footers;
    }
    public List<String> getSideTexts() {
        return sideTexts;
    }
    public List<String> getExtraTexts() {
        return extraTexts;
    }
    public List<String> getHeaders() {

        return headers;
    }
    public List<String> getBodies() {
        return bodies;
    }
    public List<String> getTags() {
        return tags;
    }

    /**
     * Reads the default SKU from the product given to setProduct; before that call, product is
     * null.
     */
    public Sku getCurrentItem() {
        return product.getDefaultSku();
    }

    /**
     * Does nothing when no dialog has been created or the latest one is already hidden.
     */
    public void dismissWarning() {
        if(warningDialog != null && warningDialog.isShowing())
        warningDialog.dismiss();
    }
}
