/*
 * Drives a paged product list for one category with a row of subcategory choices, plus like and
 * unlike marks on the items. onCreate must run first: it takes the category from the arguments and
 * picks the selection that every page request uses. requestPage fetches pages off the main thread
 * and then either replaces the list for page 1 or appends to it, telling the view what changed.
 * Like and unlike change the item at once and roll it back if the request fails.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.discover.model.Category;
import com.garvinex.zuiworld.features.discover.model.FeedItem;
import com.garvinex.zuiworld.features.discover.view.callback.DiscoverCallback;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscoverProductPresenter extends BasePresenter<DiscoverCallback> {
    /**
     * Last page that loaded successfully; it starts at 0, so calling loadNextPage before any load
     * asks for page 1.
     */
    private int page;
    List<FeedItem> products = new ArrayList<>();
    Category categoryModel;
    Category selectedCategory;
    private boolean hasNext = false;
    /**
     * Set by requestPage and cleared on success, error or completion; while it is true, further
     * page requests are dropped.
     */
    private boolean loading = false;

    public DiscoverProductPresenter(final Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        categoryModel = arguments.getParcelable("extra_model");

        // With subcategories, an extra entry named all_category that carries the parent's id goes
        // first. The name check stops a second onCreate on the same model from adding it twice;
        // the list is changed in place on the model taken from the arguments.
        if (categoryModel.getSubCategories() != null && !categoryModel.getSubCategories().isEmpty()) {
            if (!categoryModel.getSubCategories().get(0).getName().equals(getContext().getString(R.string.all_category))) {
                Category all = new Category();
                all.setId(categoryModel.getId());
                all.setName(getContext().getString(R.string.all_category));
                categoryModel.getSubCategories().add(0, all);
            }
            // Only on the first pass: the first entry, which after the step above is named
            // all_category, becomes selected and checked.
            if (selectedCategory == null) {
                selectedCategory = categoryModel.getSubCategories().get(0);
                selectedCategory.setChecked(true);
            }
        } else {
            selectedCategory = categoryModel;
        }

        loading = false;
    }

    public void setSelectedCategory(Category selectedCategory) {
        // Needs onCreate to have set a selection. Only one entry stays checked, because the old
        // one is cleared before the new one is marked.
        this.selectedCategory.setChecked(false);
        this.selectedCategory = selectedCategory;
        selectedCategory.setChecked(true);
    }

    /**
     * Empty; the success handlers of like and unlike call these, so a successful request leaves
     * the item as it was already changed.
     */
    static void ignoreMetaJson(final JSONObject ignore) {

    }

    static void ignoreHeaderJson(final JSONObject json) {

    }

    public void like(final FeedItem item, final int position, final int rollbackType) {
        if (SettingsPrefs.hasLoginUser()) {
            // The item is marked liked before the request is sent; only an error changes it again,
            // back to rollbackType through revertUnlike.
            item.getProduct().setLikeType(1);
            addSubscription(ApiClient.getApiInstance().likeProduct(item.getProduct().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> {
                                ignoreHeaderJson(json);
                            }
                            , (throwable -> {
                                revertUnlike(item, rollbackType, position, throwable);
                            })));
        } else if (! SettingsPrefs.isFirstClickLike() && isViewAttached()) {
            // Without a login, and not on the first click, the item and its position go to the
            // view through openLogin.
            Bundle state = new Bundle();
            state.putParcelable("extra_model", item);
            state.putInt("extra_position", position);
            getView().openLogin(state);
        }
    }

    // Restores the mark state and counters after a failed unlike request.
    final void revertLike(final FeedItem item,
                                   final int rollbackType,
                                   final int position,
                                   final Throwable e) {
        e.printStackTrace();

        // Example with rollbackType 1, a like count read as 10 and an unlike count of 4: the like
        // count becomes 11 and the unlike count 3. With -1 only the unlike count drops by one, and
        // any other value changes no count.
        item.getProduct().setLikeType(rollbackType);
        int likeNum = item.getProduct().getLikeUserNum();
        int unlikeNum = item.getProduct().getUnlikeNum();

        if (rollbackType == 1) {
            item.getProduct().setLikeNum(likeNum + 1);
            item.getProduct().setUnlikeNum(unlikeNum - 1);
        } else if (rollbackType == - 1) {
            item.getProduct().setUnlikeNum(unlikeNum - 1);
        }

        if (isViewAttached()) {
            getView().showMessage(getContext().getString(R.string.mark_failed));
            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, position, - 1);
        }
    }

    public void unlike(final FeedItem item, final int position, final int rollbackType) {
        if (SettingsPrefs.hasLoginUser()) {
            // The item is marked not liked at once; on error revertLike puts rollbackType back.
            item.getProduct().setLikeType(0);
            addSubscription(ApiClient.getApiInstance().unlikeProduct(item.getProduct().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> {
                                ignoreMetaJson(json);
                            }
                            , (throwable -> {
                                revertLike(item, rollbackType, position, throwable);
                            })));
        } else if (! SettingsPrefs.isFirstClickLike() && isViewAttached()) {
            Bundle state = new Bundle();
            state.putParcelable("extra_model", item);
            state.putInt("extra_position", position);
            getView().openLogin(state);
        }
    }

    // Restores the mark state and counters after a failed like request.
    final void revertUnlike(final FeedItem item,
                                      final int rollbackType,
                                      final int position,
                                      final Throwable e) {
        e.printStackTrace();

        item.getProduct().setLikeType(rollbackType);
        int likeNum = item.getProduct().getLikeUserNum();
        int unlikeNum = item.getProduct().getUnlikeNum();

        // Example with rollbackType 0, with 10 likes and 4 unlikes read: likes become 9 and
        // unlikes 5. With -1 only likes drop by one, and other values leave the counts as they
        // are.
        if (rollbackType == 0) {
            item.getProduct().setLikeNum(likeNum - 1);
            item.getProduct().setUnlikeNum(unlikeNum + 1);
        } else if (rollbackType == - 1) {
            item.getProduct().setLikeNum(likeNum - 1);
        }

        if (isViewAttached()) {
            getView().showMessage(getContext().getString(R.string.mark_failed));
            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, position, - 1);
        }
    }

    final void parseHasNext(final JSONObject json) {
        // optInt gives 0 when has_next is missing or not a number, so such a response marks the
        // last page. This runs in doOnNext on the io thread.
        hasNext = json.optInt("has_next") != 0;
    }

    final void resetLoading() {
        loading = false;
    }

    static List parseProducts(final JSONObject json) {
        // Runs inside map on the io thread, before observeOn, so parsing stays off the main
        // thread.
        JSONArray jsonArray = json.optJSONArray("products");
        return ProductModel.parseDiscoverList(jsonArray);
    }

    private void onLoadError(final int page, final Throwable throwable) {
        loading = false;
        if (isViewAttached()) {
            getView().setRefreshing(false);
            getView().showError(throwable, page == 1);
            getView().setEmptyViewVisible(products.size() == 0);
        }
    }

    private void onPageLoaded(final int page, final List<FeedItem> pageDate) {
        // page only moves forward on success, so after a failed next page, loadNextPage asks for
        // the same number again.
        this.page = page;
        loading = false;

        if (page == 1) {
            products.clear();
            products.addAll(pageDate);

            if (isViewAttached()) {
                getView().setRefreshing(false);
                getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
                getView().setEmptyViewVisible(products.size() == 0);
            }
        } else {
            // Example: with 30 items held and 30 more arriving, the view gets an insert of 30
            // starting at index 30.
            final int prevSize = products.size();
            products.addAll(pageDate);

            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRangeInsert, prevSize,
                        pageDate.size());
                getView().setEmptyViewVisible(products.size() == 0);
            }
        }
    }

    final void onPageData(final int page, final List<FeedItem> pageDate) {
        onPageLoaded(page, pageDate);
    }

    private void requestPage(final int page) {
        // A request already running wins, so a refresh asked for during a next-page load is
        // dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        if (page == 1 && isViewAttached()) {
            getView().setRefreshing(true);
        }

        // Uses the selection at call time with a page size of 30; changing the selection does not
        // cancel a request already sent.
        Observable<JSONObject> o = ApiClient.getApiInstance().getCategoryProducts(selectedCategory.getId(), page, 30);
        addSubscription(o
                .subscribeOn(Schedulers.io())
                .doOnNext(json -> parseHasNext(json))
                .map(json -> parseProducts(json))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productList -> onPageData(page, productList),
                        throwable -> onLoadError(page, throwable),
                        () -> resetLoading()));
    }

    public void loadFirstPage() {
        requestPage(1);
    }

    public void loadNextPage() {
        requestPage(page + 1);
    }

    public List<FeedItem> getProducts() {
        return products;
    }

    public boolean isLastPage() {
        // True before any page has loaded, since hasNext starts false.
        return !hasNext;
    }

    public boolean isLoading() {
        return loading;
    }

    public List<Category> getCategories() {
        return categoryModel.getSubCategories();
    }

    public Category getSelectedCategory() {
        return selectedCategory;
    }
}
