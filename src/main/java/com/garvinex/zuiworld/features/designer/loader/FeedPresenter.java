/*
 * Pages a designer's article feed into an in-memory list for a list view. onCreate registers on
 * the bus, takes the designer from the arguments and loads page 1. loadNextPage asks for the
 * following page, and a CodeHolder event with code 1 forces a reload. The loading flag allows one
 * request at a time, hasNext is read from each response, and page remembers the last page that
 * loaded. Page 1 replaces the list, later pages append, and the view is told which range changed.
 */
package com.garvinex.zuiworld.features.designer.loader;

import android.content.Context;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.CodeHolder;
import com.garvinex.zuiworld.common.model.EnabledCountHolder;
import com.garvinex.zuiworld.common.bus.event.PullDownEvent;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.view.contract.ShopListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FeedPresenter extends BasePresenter<ShopListView> {

    /**
     * Shared with the view through getItems; the positions passed to onDataChanged index into this
     * list.
     */
    private List<DailyModel> items = new ArrayList<>();

    private boolean hasNext = false;
    private boolean loading = false;

    /**
     * The last page that loaded successfully, unchanged on error. Before any success it is 0, so
     * loadNextPage requests page 1.
     */
    private int page;
    private Designer model;

    public FeedPresenter(Context context) {
        super(context);
    }

    /**
     * Clears loading here because an Rx error ends the stream without running the completion
     * action. page == 1 tells the view whether the failure happened during a refresh.
     */
    private void onLoadError(int page, Throwable t) {

        loading = false;
        if (isViewAttached()) {
            getView().onError(t, page == 1);

            getView().setEmptyViewVisible(0 == items.size());
        }
    }

    /**
     * Example: with 30 items held, page 2 returns 30 more, so start is 30 and the view gets an
     * insert of 30 rows at position 30.
     */
    private void onLoadSuccess(int page, List<DailyModel> models) {
        this.page = page;

        if (1 == page) {
            // pull down to refresh
            items.clear();
            items.addAll(models);

            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
                getView().setEmptyViewVisible(0 == items.size());
            }
        } else {
            // load more
            int start = items.size();

            items.addAll(models);

            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRangeInsert, start, models.size());
                getView().setEmptyViewVisible(0 == items.size());
            }
        }

    }

    /**
     * Skipped while another request runs or when there is no designer. Each request asks for 30
     * articles for the current user's uid.
     */
    private void loadPage(final int page, boolean force) {

        if (null != model && !loading) {
            loading = true;

            // force decides whether the spinner shows: onCreate passes false and a bus refresh
            // passes true. The same state is posted with count 1 for listeners such as the detail
            // presenter.
            if (1 == page && isViewAttached()) {
                getView().setRefreshing(force);

                BusHelper.post(new EnabledCountHolder(force, 1));
            }

            addSubscription(
                ApiClient
                    .getApiInstance()
                    .getDesignerArticles(model.getId(), page, 30, SettingsPrefs.getUserInfo().getUid())
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Action1<JSONObject>() {
                        @Override
                        public void call(JSONObject object) {
                            // A missing or 0 has_next marks the last page.
                            hasNext = 0 != object.optInt("has_next");
                        }
                    })
                    .map(new Func1<JSONObject, List<DailyModel>>() {

                        @Override
                        public List<DailyModel> call(JSONObject object) {
                            return DailyModel.listFromJson(object.optJSONArray("articles"));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        new Action1<List<DailyModel>>() {
                            @Override
                            public void call(List<DailyModel> models) {

                                onLoadSuccess(page, models);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                                onLoadError(page, throwable);
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                // Runs only after a successful completion and is what allows the
                                // next request.
                                loading = false;
                            }
                        })
            );
        } else {
            // A skipped refresh still switches the spinner off and posts a disabled event, so
            // listeners stop showing progress.
            if (page == 1 && isViewAttached()) {
                getView().setRefreshing(false);

                BusHelper.post(new EnabledCountHolder(false, 1));
            }
        }
    }

    @Override
    public void onCreate(Bundle args, Bundle state) {
        BusHelper.register(this);

        if (null != args) {
            model = args.getParcelable("extra_model");
        }

        refresh(false);
    }

    public void refresh(boolean force) {
        loadPage(1, force);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
    }

    public List<DailyModel> getItems() {
        return items;
    }

    public boolean isLastPage() {
        return !hasNext;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Adds one to the last loaded page. Calling it while a load runs is ignored by loadPage.
     */
    public void loadNextPage() {
        loadPage(page + 1, false);
    }

    @Subscribe
    public void onPullDown(PullDownEvent event) {
        if (isViewAttached()) {
            getView().scrollToTop();
        }
    }

    @Subscribe
    public void onRefresh(CodeHolder holder) {

        // Code 1 addresses this feed; code 0 addresses the products list.
        if (1 == holder.code) {
            refresh(true);
        }
    }
}
