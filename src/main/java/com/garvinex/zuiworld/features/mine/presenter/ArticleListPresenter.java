/*
 * Pages through a user's articles 30 at a time and keeps them in a list that the view displays.
 * refresh loads page 1 and replaces the list; loadMore requests the page after the last one loaded
 * and appends it. HasNextAction reads paging state from each response, ArticleParser then parses
 * it, and the result reaches the success or error action on the main thread; both actions carry
 * the page number. The collection flag, fixed at construction, picks which of two endpoints is
 * called, and the user comes from the extras or the saved login.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.mine.view.contract.MineBaseView;
import com.garvinex.zuiworld.features.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleListPresenter extends BasePresenter<MineBaseView> {
    private List<DailyModel> articles;
    /**
     * Read from each response's has_next; it is false until the first response arrives, so
     * isLastPage starts out true.
     */
    private boolean hasNext = false;
    private boolean loading = false;
    /**
     * Last page loaded successfully; it stays 0 until then, so loadMore before any load requests
     * page 1.
     */
    private int page;
    private UserModel user;
    private boolean collection = false;


    public ArticleListPresenter(Context context, boolean collection) {
        super(context);
        articles = new ArrayList<>();
        this.collection = collection;
    }

    public List<DailyModel> getArticles() {
        return articles;
    }

    public boolean isLastPage() {
        return !hasNext;
    }

    public boolean isLoading() {
        return loading;
    }

    public void refresh() {
        loadPage(1);
    }

    void resetLoading() {
        loading = false;
    }

    private void loadPage(final int page) {
        // Without a user nothing can be fetched, so the view stops refreshing and shows the empty
        // state.
        if (user == null) {
            if (isViewAttached()) {
                getView().setRefreshing(false);
                getView().showEmptyView(true);
            }
            return;
        }
        // While a load is running the request is dropped; for a refresh the pull indicator is
        // stopped, since this request will never finish it.
        if (loading) {
            if (page == 1) {
                if (isViewAttached()) {
                    getView().setRefreshing(false);
                }
            }
            return;
        }
        loading = true;

        // Only page 1 shows the pull indicator; later pages are appended without it.
        if (page == 1 && isViewAttached()) {
            getView().setRefreshing(true);
        }

        Observable<JSONObject> observable;
        if (collection) {
            observable = ApiClient.getApiInstance().getLikedArticlesByUser(user.getUid(), page, 30);
        } else {
            observable = ApiClient.getApiInstance().getFavoredArticlesByUser(user.getUid(), page, 30);
        }
        // The page number is captured in the actions, so each result is applied to the page that
        // was requested.
        Subscription s = observable
                .subscribeOn(Schedulers.io())
                .doOnNext(HasNextAction.create(this))
                .map(ArticleParser.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadSuccessAction.create(this, page),
                        LoadErrorAction.create(this, page),
                        ResetLoadingOnDoneAction.create(this));
        addSubscription(s);
    }

    /**
     * Also clears the flag, since completion does not follow an error; page != 1 tells the view
     * that a later page failed rather than the first.
     */
    void onLoadError(int page, Throwable t) {
        loading = false;
        if (isViewAttached()) {
            getView().onError(t, page != 1);
            getView().showEmptyView(articles.size() == 0);
        }
    }

    private void onPageLoaded(int page, List<DailyModel> dailyModels) {
        // page advances only on success, so a failed loadMore retries the same page next time.
        this.page = page;
        if (page == 1) {
            articles.clear();
            articles.addAll(dailyModels);
            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
                getView().showEmptyView(articles.size() == 0);
            }
        } else {
            // Example: with 30 items held and 30 more arriving, the view is told of an insert at
            // position 30 with a count of 30.
            int start = articles.size();
            articles.addAll(dailyModels);
            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRangeInsert, start, dailyModels.size());
                getView().showEmptyView(articles.size() == 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle extrasBundle, Bundle savedInstanceState) {

        // A user in the extras takes precedence; the saved login info is the fallback.
        if (extrasBundle != null) {
            user = (UserModel) extrasBundle.getParcelable("extra_model");
        }
        if (user == null) {
            user = SettingsPrefs.getUserInfo();
        }
    }

    public void loadMore() {
        loadPage(page + 1);
    }

    void readHasNext(final JSONObject json) {
        // Any non-zero has_next means more pages; a missing key reads as 0, which ends the list.
        hasNext = json.optInt("has_next") != 0;
    }

    static List<DailyModel> parseArticles(final JSONObject json) {
        return DailyModel.listFromJson(json.optJSONArray("articles"));
    }

    /**
     * Entry point for LoadSuccessAction; the raw List is passed on unchecked.
     */
    final void onLoadSuccess(int page, List list) {
        onPageLoaded(page, list);
    }
}
