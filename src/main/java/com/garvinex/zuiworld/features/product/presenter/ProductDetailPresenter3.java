/*
 * Drives a product detail screen: it restores the product or group-buying entry from the launch
 * bundle, loads full product data on an IO thread and hands results to the view on the main
 * thread. Wish-list, like, cart and designer-follow actions first check for a logged-in user.
 * Without one, they open login, and some pass a bundle holding the action and model;
 * onActivityResult sends that bundle back through handleAction so the action is replayed. With a
 * user, each action changes local state and the view at once and undoes the change in its failure
 * handler. The cart count is shared over the event bus: a ValueHolder carries a change, and a
 * ValueGetterHolder carries the new total.
 */
package com.garvinex.zuiworld.features.product.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.otto.Subscribe;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.EnabledHolder;
import com.garvinex.zuiworld.common.bus.event.LoginSuccessEvent;
import com.garvinex.zuiworld.common.model.ProductHolder;
import com.garvinex.zuiworld.common.model.ValueGetterHolder;
import com.garvinex.zuiworld.common.model.ValueHolder;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.model.Sku;
import com.garvinex.zuiworld.features.product.view.contract.ProductDetailView;
import com.garvinex.zuiworld.features.user.model.UserModel;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductDetailPresenter3 extends BasePresenter<ProductDetailView> {
    /**
     * Actions a login bundle carries under "extra_action" so handleAction can replay them once
     * login returns.
     */
    public enum ProductAction {
        LIKE, UN_LIKE,
        ADD_WISH_LIST, REMOVE_WISH_LIST,
        BUY, ADD_SHOP_CART
    }
    private ProductModel product;
    private int position;
    /**
     * Guards requestProduct against overlapping loads; bindProduct, onRequestCompleted and
     * onRequestFailed all clear it.
     */
    private boolean requesting = false;
    private GroupBuying groupBuying;
    private boolean fromGroupBuying;
    private boolean fromPush = false;
    /**
     * Sku and count picked on the sku chooser screen, filled by onActivityResult request code 2.
     */
    private Sku sku;
    private int chooseNumber;
    private int shoppingCartCount = 0;
    /**
     * Starts at construction time and is reset when product data arrives.
     */
    private long currentTime = System.currentTimeMillis();

    public ProductDetailPresenter3(Context context) {
        super(context);
    }

    @Subscribe
    public void onMarkProduct(EnabledHolder holder) {
        Log.e("ProductDetailPresenter", "onMarkProduct: ");
        product.setMarked(holder.getEnabled());
        if (getView() != null) {
            getView().showWishState(product);
        }
    }

    @Override
    public void onCreate(Bundle originState, Bundle savedState) {
        BusHelper.register(this);
        if (originState != null) {
            groupBuying = originState.getParcelable("extra_group_buying_model");
            fromGroupBuying = originState.getBoolean("extra_intent_from_groupbuying");
            product = originState.getParcelable("extra_model");
            if (product == null && groupBuying == null) {
                String id = originState.getString("extra_id");
                product = new ProductModel();
                product.setId(id);
            }
            if (product == null && groupBuying != null) {
                product = new ProductModel();
                product.setId(groupBuying.getProduct().getId());
            }
            // getInt gives 0 when "extra_position" is missing.
            position = originState.getInt("extra_position");
            fromPush = originState.getBoolean("extra_from_push", false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Return from login: replay the pending action, then refresh the avatar for the
                // new user.
                case 1: {
                    handleAction(data);
                    if (getView() != null) {
                        getView().showUserAvatar();
                    }
                    break;
                }
                case 3:
                    Log.e("ProductDetailPresenter", "onActivityResult: REQUEST_CODE_BIND_MOBILE ");
                    handleAction(data);
                    break;
                case 2:
                    // Return from the sku chooser; the count defaults to 1 when the result carries
                    // none.
                    sku = data.getParcelableExtra("extra_model");
                    chooseNumber = data.getIntExtra("has_chose_number", 1);
                    if (getView() != null) {
                        getView().refreshTitleBox();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate; without it the bus would keep
        // delivering events to a destroyed presenter.
        BusHelper.unregister(this);
    }

    /**
     * Replays an action saved before login. For wish-list actions it only sets the flag and posts
     * a ProductHolder on the bus, with no server call here. For likes, the model's current like
     * type is passed as the value to restore if the request fails.
     */
    private void handleAction(Intent data) {
        ProductAction action = (ProductAction) data.getSerializableExtra("extra_action");
        if (action != null) {
            switch (action) {
                case REMOVE_WISH_LIST: {
                    ProductModel model = data.getParcelableExtra("extra_model");
                    model.setMarked(false);
                    BusHelper.post(new ProductHolder(model));
                    break;
                }
                case ADD_WISH_LIST: {
                    ProductModel model = data.getParcelableExtra("extra_model");
                    model.setMarked(true);
                    BusHelper.post(new ProductHolder(model));
                    break;
                }
                case LIKE: {
                    ProductModel model = data.getParcelableExtra("extra_model");
                    likeProduct(model, model.getLikeType());
                    break;
                }
                case UN_LIKE: {
                    ProductModel model = data.getParcelableExtra("extra_model");
                    unlikeProduct(model, model.getLikeType());
                    break;
                }
                case BUY: {
                    // Buying goes ahead only when the logged-in user has a phone number; otherwise
                    // nothing happens.
                    if (isViewAttached() && !TextUtils.isEmpty(SettingsPrefs.getUserInfo().getPhone())) {
                        getView().buyNow();
                    }
                    break;
                }
            }
        }
    }

    /**
     * A second call while a load is pending is ignored. The group-buying flag is sent as 1 or 0 so
     * the server returns the matching product data.
     */
    public void requestProduct() {
        if (!requesting) {
            if (isViewAttached()) {
                getView().setLoading(true);
            }
            String id = product.getId();
            requesting = true;
            int isActivity = isFromGroupBuying() ? 1 : 0;
            addSubscription(ApiClient.getApiInstance().getProduct(id,isActivity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::bindProduct,
                            this::onRequestFailed,
                            this::onRequestCompleted));
        }
    }

    /**
     * Runs on the main thread. The cart count is read first; optInt gives 0 when it is absent. The
     * parsed model then replaces the field through applyProduct.
     */
    final void bindProduct(JSONObject jsonObject) {
        shoppingCartCount = jsonObject.optInt("shopping_cart_count");
        bindProductLeave(jsonObject);
        ProductModel product = ProductModel.parse(jsonObject);
        applyProduct(product);
        requesting = false;
    }

    /**
     * Keeps the time the product arrived; the group-buying countdown runs from it.
     */
    private void bindProductLeave(JSONObject jsonObject) {
        currentTime = System.currentTimeMillis();
    }

    public long getCurrentTime() {
        return currentTime;
    }

    final void onRequestCompleted() {
        requesting = false;
    }

    /**
     * Without a user, login opens with an empty bundle, so nothing is replayed. With a user, the
     * count and success toast come before the server reply; for example, a count of 3 plus 2 shows
     * 5, and a failure posts -2 to bring it back to 3.
     */
    public void addToShopCart(final Sku sku, final int finalNum) {
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle bundle = new Bundle();
                getView().openLogin(bundle);
            }
        } else {
            // the cart count is updated right away and rolled back if the request fails
            BusHelper.getBus().post(new ValueHolder(finalNum));
            ToastUtils.show(getContext(), R.string.add_to_shop_cart_succ);
            addSubscription(ApiClient.getApiInstance().addToShoppingCart(SettingsPrefs.getUserInfo().getUid(), sku.getSkuId(), finalNum)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProductDetailPresenter3::ignoreAddShopCartResponse,
                            throwable -> onAddShopCartFailed(finalNum, throwable)));
        }
    }

    /**
     * Marks the model and redraws before calling markProduct; onAddWishFailed clears the mark if
     * the call fails. Without a user, the action and model travel in the login bundle.
     */
    public void addWishList(ProductModel model) {
        if (!SettingsPrefs.hasLoginUser()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_action", ProductAction.ADD_WISH_LIST);
            bundle.putParcelable("extra_model", model);
            if (getView() != null) {
                getView().openLogin(bundle);
            }
        } else {
            EventUtils.logEvent("click_product_detail_add_wish");
            model.setMarked(true);
            updateProductView(model);

            addSubscription(ApiClient.getApiInstance().markProduct(model.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProductDetailPresenter3::ignoreAddWishResponse,
                            throwable -> onAddWishFailed(model, throwable)));
        }
    }

    /**
     * Mirror of addWishList: clears the mark first, and onRemoveWishFailed sets it again on
     * failure.
     */
    public void removeWishList(ProductModel model) {
        if (!SettingsPrefs.hasLoginUser()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_action", ProductAction.REMOVE_WISH_LIST);
            bundle.putParcelable("extra_model", model);
            if (getView() != null) {
                getView().openLogin(bundle);
            }
        } else {
            EventUtils.logEvent("click_product_detail_remove_wish");
            model.setMarked(false);
            updateProductView(model);

            addSubscription(ApiClient.getApiInstance().unmarkProduct(model.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProductDetailPresenter3::ignoreRemoveWishResponse,
                            throwable -> onRemoveWishFailed(model, throwable)));
        }
    }

    /**
     * targetLikeType is not sent; it is the value onLikeFailed restores. Locally the like type
     * becomes 1 before the request.
     */
    public void likeProduct(ProductModel model, int targetLikeType) {
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_action", ProductAction.LIKE);
                bundle.putParcelable("extra_model", model);
                getView().openLogin(bundle);
            }
        } else {
            model.setLikeType(1);

            addSubscription(ApiClient.getApiInstance().likeProduct(model.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProductDetailPresenter3::ignoreLikeResponse,
                            throwable -> onLikeFailed(model, targetLikeType, throwable)));
        }
    }

    /**
     * Sets like type 0 locally before the request; onUnlikeFailed restores targetLikeType.
     */
    public void unlikeProduct(ProductModel model, int targetLikeType) {
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_action", ProductAction.UN_LIKE);
                bundle.putParcelable("extra_model", model);
                getView().openLogin(bundle);
            }
        } else {
            model.setLikeType(0);
            addSubscription(ApiClient.getApiInstance().unlikeProduct(model.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProductDetailPresenter3::ignoreUnlikeResponse,
                            throwable -> onUnlikeFailed(model, targetLikeType, throwable)));
        }
    }

    public Sku getSku() {
        return sku;
    }

    public int getChooseNumber() {
        return chooseNumber;
    }

    public int getShoppingCartCount() {
        return shoppingCartCount;
    }

    public ProductModel getProduct() {
        return product;
    }

    public GroupBuying getGroupBuying() {
        return groupBuying;
    }

    public boolean isRequesting() {
        return requesting;
    }

    /**
     * Replaces the current product with the parsed one. When a booking list exists, its first
     * entry becomes the group-buying model, so a non-null list is assumed to have at least one
     * entry; when it is null, the previous groupBuying is kept.
     */
    private void applyProduct(ProductModel entity) {
        product = entity;
        if (product.getBooking() != null) {
            groupBuying = product.getBooking().get(0);
        }
        if (isViewAttached()) {
            getView().showContent();
        }
    }



    /**
     * Chooses remove or add from the model's current flag. The analytics params come from the
     * product field, while the action works on the model passed in.
     */
    public void toggleWishList(ProductModel model) {
        if (model.isMarked()) {
            EventUtils.logEventWithParams("click_product_detail_i_want_dialog_remove_wish_list",
                    EventUtils.buildEventParams(product));
            removeWishList(model);
        } else {
            EventUtils.logEventWithParams("click_product_detail_i_want_dialog_add_wish_list",
                    EventUtils.buildEventParams(product));
            addWishList(model);
        }
    }

    /**
     * Success replies to optimistic actions are dropped, since local state was already changed
     * before the request.
     */
    static void ignoreRemoveWishResponse(JSONObject response) {

    }

    static void ignoreAddWishResponse(JSONObject response) {

    }

    static void ignoreFollowResponse(JSONObject response) {
    }

    static void ignoreUnfollowResponse(JSONObject response) {

    }

    static void ignoreAddShopCartResponse(JSONObject response) {

    }

    static void ignoreLikeResponse(JSONObject response) {

    }

    static void ignoreUnlikeResponse(JSONObject response) {

    }

    /**
     * Only acts on a designer not yet followed. Sets followed and redraws before the request; on
     * failure, onUnfollowDesignerFailed sets followed back to false. Without a user, login opens
     * with an empty bundle and nothing is replayed.
     */
    private void followDesigner(final Designer designer,final int position) {
        if (!designer.isFollowed()) {
            if (!SettingsPrefs.hasLoginUser()) {
                Bundle bundle = new Bundle();
                getView().openLogin(bundle);
            } else {
                UserModel userInfo = SettingsPrefs.getUserInfo();
                designer.setFollowed(true);
                updateDesignerFollow(designer, position);
                addSubscription(ApiClient.getApiInstance().followDesigner(designer.getId(), userInfo.getUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ProductDetailPresenter3::ignoreFollowResponse,
                                throwable -> onUnfollowDesignerFailed(designer, position, throwable)
                        ));
            }
        }
    }

    /**
     * Only acts on a followed designer; on failure, onFollowDesignerFailed sets followed back to
     * true.
     */
    private void unfollowDesigner(final Designer designer,final int position) {
        if (designer.isFollowed()) {
            if (!SettingsPrefs.hasLoginUser()) {
                Bundle bundle = new Bundle();
                getView().openLogin(bundle);
            } else {
                UserModel userInfo = SettingsPrefs.getUserInfo();
                designer.setFollowed(false);
                updateDesignerFollow(designer, position);
                addSubscription(ApiClient.getApiInstance().unfollowDesigner(designer.getId(), userInfo.getUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ProductDetailPresenter3::ignoreUnfollowResponse,
                                throwable -> onFollowDesignerFailed(designer, position, throwable)
                        ));
            }
        }
    }

    /**
     * position is passed along but not used; the view just redraws the designer.
     */
    private void updateDesignerFollow(Designer designer, int position) {
        if (isViewAttached()) {
            getView().showDesigner(designer);
        }
    }

    private void updateProductView(ProductModel model) {
        if (isViewAttached()) {
            getView().showWishState(model);
        }
    }

    /**
     * A null designer is ignored. The analytics event is logged after the follow change has
     * started.
     */
    public void toggleDesignerFollow(Designer designer) {
        if (designer != null) {
            if (designer.isFollowed()) {
                unfollowDesigner(designer, -1);
                EventUtils.logEventWithParams("click_designer_detail_unfollow",
                        EventUtils.buildEventParams(designer));
            } else {
                followDesigner(designer, -1);
                EventUtils.logEventWithParams("click_designer_detail_follow",
                        EventUtils.buildEventParams(designer));
            }
        }
    }


    /**
     * Restores the like type that was passed in and adjusts the counts. With target 1, like 10 and
     * unlike 4 become like 11 and unlike 3. With target -1, only the unlike count drops by one.
     */
    void onLikeFailed(ProductModel model, int targetLikeType, Throwable throwable) {
        throwable.printStackTrace();
        //changed  model's like status when fail

        model.setLikeType(targetLikeType);
        int like = model.getLikeUserNum();
        int unlike = model.getUnlikeNum();

        if (targetLikeType == 1) {
            like = like + 1;
            model.setLikeNum(like);
            model.setUnlikeNum(unlike - 1);
        } else if (targetLikeType == -1) {
            model.setUnlikeNum(unlike - 1);
        }
        if (isViewAttached()) {
        }
    }

    /**
     * Restores the passed-in like type. Target 0 lowers likes by one and raises unlikes by one;
     * target -1 lowers only likes.
     */
    void onUnlikeFailed(ProductModel model, int targetLikeType,Throwable throwable) {
        throwable.printStackTrace();
        //changed  model's like status when fail

        model.setLikeType(targetLikeType);
        int like = model.getLikeUserNum();
        int unlike = model.getUnlikeNum();
        if (targetLikeType == 0) {
            like=like - 1;
            model.setLikeNum(like);
            model.setUnlikeNum(unlike + 1);
        } else if (targetLikeType == -1) {
            like=like - 1;
            model.setLikeNum(like);
        }
        if (isViewAttached()) {
        }
    }


    void onAddWishFailed(ProductModel product,Throwable throwable) {
        product.setMarked(false);
        updateProductView(product);
    }
    private void onRemoveWishFailed(ProductModel model,Throwable throwable) {
        model.setMarked(true);
        updateProductView(model);
    }

    private void onFollowDesignerFailed(Designer designer, int position, Throwable throwable) {
        designer.setFollowed(true);
        updateDesignerFollow(designer, position);
    }
    private void onUnfollowDesignerFailed(Designer designer, int position, Throwable throwable) {
        designer.setFollowed(false);
        updateDesignerFollow(designer, position);
    }


    /**
     * Posts the negative of the optimistic change, so onAddShopCart subtracts what was added
     * earlier.
     */
    void onAddShopCartFailed(int cartNum, Throwable throwable) {
        ToastUtils.show(getContext(), R.string.add_to_shop_cart_error);
        BusHelper.getBus().post(new ValueHolder(-cartNum));
        throwable.printStackTrace();
    }

    /**
     * Ends the loading state and clears requesting so a retry can start a new load.
     */
    void onRequestFailed(Throwable throwable) {
        if (isViewAttached()) {
            getView().setLoading(false);
        }
        throwable.printStackTrace();
        requesting = false;
    }



    public int getPosition() {
        return position;
    }

    public boolean isFromGroupBuying() {
        return fromGroupBuying;
    }

    @Subscribe
    public void onAddShopCart(ValueHolder valueHolder) {
        if (getView() != null) {
            shoppingCartCount += valueHolder.value;
            getView().showShoppingCartCount(shoppingCartCount);
            BusHelper.post(new ValueGetterHolder(shoppingCartCount));
        }
    }

    @Subscribe
    public void onLoginSucc(LoginSuccessEvent result) {
        if (getView() != null) {
            getView().showUserAvatar();
        }
    }

    @Subscribe
    public void onShopCartChange(ValueGetterHolder valueGetterHolder) {
        if (getView() != null) {
            getView().showShoppingCartCount(valueGetterHolder.getValue());
        }
    }
}
