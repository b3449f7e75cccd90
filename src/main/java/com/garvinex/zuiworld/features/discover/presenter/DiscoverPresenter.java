/*
 * Loads a paged feed of products from followed designers, tracks the like and unlike marks on
 * them, and reports each change to an attached view. refresh and loadNextPage both go through
 * loadPage, which asks for 30 items per page on an IO thread. The callback classes in this package
 * first pass the raw response to parseHasNext, then turn it into a list and, on the main thread,
 * hand it to onPageLoaded or onLoadError. like and unlike change the mark before sending the
 * request, and on failure their error callbacks call revertUnlike or revertLike with the mark from
 * before. The loading flag allows at most one page request at a time.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import android.content.Context;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver.ChangeType;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.discover.model.FeedItem;
import com.garvinex.zuiworld.features.discover.view.callback.DiscoverDetailCallback;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscoverPresenter
    extends BasePresenter<DiscoverDetailCallback> {

    /**
     * Last page that loaded successfully. It starts at 0, so a first loadNextPage asks for page 1
     * and takes the replace path. Only onPageLoaded sets it, so after a failed page the next call
     * asks for the same page again.
     */
    private int page;
    /**
     * Set from each response's has_next before parsing. It is false until a response arrives, so
     * isLastPage reports true at first.
     */
    private boolean hasNext = false;
    /**
     * Set by loadPage and cleared on success, on error, on completion and in onCreate.
     */
    private boolean loading = false;
    /**
     * All loaded items in order: page 1 replaces the contents and later pages append. getItems
     * returns this same list.
     */
    List<FeedItem> items = new ArrayList<FeedItem>();

    public DiscoverPresenter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    static void handleLikeResponse(JSONObject response) {

    }

    static void handleUnlikeResponse(JSONObject response) {

    }

    /**
     * Used as the map step in loadPage. It pulls the products array out of the response and lets
     * ProductModel build the list.
     */
    static List parseProducts(JSONObject jsonObject) {
        return ProductModel.parseDiscoverList(jsonObject.optJSONArray("products"));
    }

    final void parseHasNext(JSONObject jsonObject) {
        // optInt gives 0 when has_next is missing or not a number, so such a response counts as
        // the last page.
        hasNext = (jsonObject.optInt("has_next") != 0);
    }

    final void resetLoading() {
        loading = false;
    }

    // Rolls back the mark and counts after a failed unlike request.
    final void revertLike(FeedItem item , int type , int position , Throwable throwable) {
        throwable.printStackTrace();
        // Puts back the mark the item had before unlike set it to 0.
        item.getProduct().setLikeType(type);
        int likeUserNum = item.getProduct().getLikeUserNum();
        int unlikeNum = item.getProduct().getUnlikeNum();
        // Example: with previous type 1, getLikeUserNum 4 and getUnlikeNum 2, the like count
        // becomes 5 and the unlike count 1. With previous type -1, only the unlike count changes,
        // to 1.
        if(type == 1) {
            item.getProduct().setLikeNum(++likeUserNum);
            item.getProduct().setUnlikeNum(--unlikeNum);
        }
        else if(type == -1) {
            item.getProduct().setUnlikeNum(--unlikeNum);
        }
        // The rolled-back values stay on the item even with no view attached. An attached view
        // redraws only that position.
        if (isViewAttached()) {
            getView().showMessage(getContext().getString(R.string.mark_failed));
            getView().onDataChanged(ChangeType.ItemChanged, position, -1);
        }
    }

    // Rolls back the mark and counts after a failed like request.
    final void revertUnlike(FeedItem item , int type , int position , Throwable throwable) {
        throwable.printStackTrace();
        item.getProduct().setLikeType(type);
        int likeUserNum = item.getProduct().getLikeUserNum();
        int unlikeNum = item.getProduct().getUnlikeNum();
        // Example: with previous type 0, getLikeUserNum 4 and getUnlikeNum 2, the like count
        // becomes 3 and the unlike count 3. With -1, only the like count changes, to 3.
        if(type == 0) {
            item.getProduct().setLikeNum(--likeUserNum);
            item.getProduct().setUnlikeNum(++unlikeNum);
        }
        else if(type == -1) {
            item.getProduct().setLikeNum(--likeUserNum);
        }
        if (isViewAttached()) {
            getView().showMessage(getContext().getString(R.string.mark_failed));
            getView().onDataChanged(ChangeType.ItemChanged, position, -1);
        }
    }

    /**
     * Static bridge that lets PageErrorCallback reach the private onLoadError.
     */
    static void notifyLoadError(DiscoverPresenter presenter, int page, Throwable e) {
        presenter.onLoadError(page, e);
    }

    private void loadPage(int page) {
        // A call made while a page is still loading is dropped, not queued, so the same page is
        // never requested twice at once.
        if (loading) {
            return;
        }
        loading = true;
        // Only page 1 turns the refreshing indicator on. onPageLoaded and onLoadError turn it off.
        if (page == 1 && isViewAttached()) {
            getView().setRefreshing(true);
        }
        // doOnNext comes before map so has_next is read from the raw JSON before map replaces it
        // with the product list. Both steps run on the IO thread, and the three result callbacks
        // run on the main thread.
        addSubscription(ApiClient.getApiInstance()
                .getFollowedDesignerProducts(page, 30)
                .subscribeOn(Schedulers.io())
                .doOnNext(HasNextCallback.create(this))
                .map(ProductsParser.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PageSuccessCallback.create(this, page),
                        PageErrorCallback.create(this, page),
                        LoadDoneCallback.create(this)));
    }

    /**
     * With no logged-in user, no request is sent: the login screen opens with the item and
     * position, unless it is already showing. Otherwise the mark becomes 1 at once, and type, the
     * earlier mark, is kept so revertUnlike can restore it if the request fails.
     */
    public void like(FeedItem item , int position , int type) {
        if(!SettingsPrefs.hasLoginUser()) {
            if(!SettingsPrefs.isLoginShowing() && isViewAttached()) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_model", item);
                bundle.putInt("extra_position", position);
                getView().openLogin(bundle);
            }
        }
        else {
            item.getProduct().setLikeType(1);
            addSubscription(ApiClient.getApiInstance()
                    .likeProduct(item.getProduct().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UnlikeResponseCallback.getInstance(),
                            UnlikeErrorCallback.create(this, item, type ,position)));
        }
    }

    /**
     * Same shape as like: the mark becomes 0 at once, and a failed request goes to revertLike with
     * the earlier type.
     */
    public void unlike(FeedItem item , int position , int type) {
        if(!SettingsPrefs.hasLoginUser()) {
            if(!SettingsPrefs.isLoginShowing() && isViewAttached()) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_model", item);
                bundle.putInt("extra_position", position);
                getView().openLogin(bundle);
            }
        }
        else {
            item.getProduct().setLikeType(0);
            addSubscription(ApiClient.getApiInstance()
                    .unlikeProduct(item.getProduct().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LikeResponseCallback.getInstance(),
                            LikeErrorCallback.create(this, item, type ,position)));
        }
    }

    public void refresh() {
        loadPage(1);
    }

    /**
     * Asks for the page after the last one loaded. It is ignored while a load is running and does
     * not check isLastPage itself.
     */
    public void loadNextPage() {
        loadPage(page + 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle savedSate) {
        // Clears a flag left set so it cannot block the first load.
        loading = false;
    }

    public List<FeedItem> getItems() {
        return items;
    }

    public boolean isLastPage() {
        return !hasNext;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Passes the raw List from PageSuccessCallback on as List<FeedItem> without a check.
     */
    final void onPageData(int page, List models) {
        onPageLoaded(page, models);
    }

    /**
     * Page 1 replaces the list and redraws it all, while later pages append. Example: with 30
     * items held, a 30-item page 2 inserts a range starting at 30 with count 30.
     */
    private void onPageLoaded(int page, List<FeedItem> pb) {
        this.page = page;
        loading = false;
        if (page == 1) {
            items.clear();
            items.addAll(pb);
            if (isViewAttached()) {
                getView().setRefreshing(false);
                getView().onDataChanged(ChangeType.DataSetChanged, 0, 0);
                getView().setEmptyVisible(items.size() == 0);
            }
        } else {
            int start = items.size();
            items.addAll(pb);
            if (isViewAttached()) {
                getView().onDataChanged(ChangeType.ItemRangeInsert, start, pb.size());
                getView().setEmptyVisible(items.size() == 0);
            }
        }
    }

    private void onLoadError(int page, Throwable e) {
        loading = false;
        if (isViewAttached()) {
            getView().setRefreshing(false);
            // The current items are kept, and page == 1 tells the view whether a refresh failed.
            getView().onError(e, page == 1);
            getView().setEmptyVisible(items.size() == 0);
        }
    }
}
