/*
 * Drives a day-by-day product feed for an attached DiscoverLoadCallback view. loadToday and
 * loadPreviousDay go through requestDay, which sets the loading guard and starts fetchDay; that
 * RxJava chain reads has_next and maps the JSON on an IO thread, then delivers on the main thread.
 * buildDay takes one day's parsed items and either rebuilds the shared products list with extra
 * header, ad, feedback, topic and activity entries, or appends an earlier day, tagging items with
 * a date label and notifying the view. The ad is read in onCreate, so onCreate should run before
 * today's page is built for the ad card to appear.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.garvinex.library.utils.date.DateFormatter;
import com.garvinex.library.utils.clipboard.ClipboardUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.discover.model.Brand;
import com.garvinex.zuiworld.features.discover.model.FeedItem;
import com.garvinex.zuiworld.features.discover.model.ProductBlock;
import com.garvinex.zuiworld.features.discover.model.PromoInfo;
import com.garvinex.zuiworld.features.discover.model.Tag;
import com.garvinex.zuiworld.features.discover.view.callback.DiscoverLoadCallback;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendPresenter extends BasePresenter<DiscoverLoadCallback> {

    /**
     * Reference point for date labels: starts as the current time and becomes the publish time of
     * the newest item each time today's page is built.
     */
    private Calendar today = Calendar.getInstance();

    /**
     * Guard that lets only one day request run at a time; requestDay sets it and only onLoadError
     * and resetLoading clear it.
     */
    private boolean loading;

    /**
     * The day most recently built; loadPreviousDay steps one day back from it, and an empty result
     * moves it back a day itself.
     */
    private Calendar currentDate = Calendar.getInstance();
    /**
     * Set from every response's has_next; stays false until the first response arrives, so
     * isLastPage reports true before any load.
     */
    private boolean hasNext = false;
    private boolean initial = true;

    /**
     * The list the view renders; positions sent in onDataChanged index into it.
     */
    private List<FeedItem> products = new ArrayList<>();
    /**
     * Copy of today's plain items, used by the like error handlers to decide whether the featured
     * section needs refreshing.
     */
    private List<FeedItem> featuredProducts = new ArrayList<>();

    /**
     * Set by loadProductAd; stays null when no ad could be parsed, in which case no ad card is
     * added.
     */
    private PromoInfo ad;
    /**
     * Replaced on every parseProducts call, and null when the response has no topic, so a day
     * without one clears the previous topic.
     */
    private Brand topic;
    /**
     * Only set on a first load and never cleared, so later pages keep the activity from the first
     * load.
     */
    private ProductBlock activity;

    private long latestTime;


    public RecommendPresenter(Context context) {
        super(context);

        this.loading = false;

        DateFormatter.getToday();
        new GregorianCalendar();
    }

    @Override
    public void onCreate(Bundle icicle, Bundle savedInstanceState) {
        this.loading = false;

        loadProductAd();
    }

    /**
     * Requested as a first load, which shows the refresh indicator and lets parseProducts pick up
     * the activity block.
     */
    public void loadToday() {
        requestDay(DateFormatter.getToday().getTimeInMillis(), true, true);
    }

    public void loadPreviousDay() {
        // Works on a clone so currentDate itself only moves when a day is actually built; day 100
        // of the year yields a request for day 99, and Calendar.add rolls across year boundaries.
        Calendar previousDate = (Calendar) currentDate.clone();
        previousDate.add(Calendar.DAY_OF_YEAR, -1);
        loadDate(previousDate.getTimeInMillis(), false);
    }

    public List<FeedItem> getProducts() {
        return products;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLastPage() {
        return !hasNext;
    }

    /**
     * Later pages are never first loads, so the refresh indicator stays off and the activity block
     * is not re-read.
     */
    private void loadDate(long date, boolean formatDate) {
        requestDay(date, false, formatDate);
    }

    /**
     * Wraps every parsed product as a type 0 FeedItem and updates topic and activity as a side
     * effect.
     */
    List parseProducts(boolean isLoadFirst, JSONObject jsonObject) {
        List<ProductModel> newProducts = ProductModel.parseList(jsonObject.optJSONArray("products"));

        List<FeedItem> products = new ArrayList<>();

        if (jsonObject.optJSONObject("topic") != null) {
            topic = Brand.fromJson(jsonObject.optJSONObject("topic"));
        } else {
            topic = null;
        }

        if (isLoadFirst && jsonObject.optJSONObject("activity") != null) {
            activity = ProductBlock.fromJson(jsonObject.optJSONObject("activity"));
        }

        for (ProductModel newProduct : newProducts) {
            products.add(new FeedItem(newProduct, 0));
        }

        return products;
    }

    /**
     * Turns one day's items into list entries; the today flag chooses between replacing the whole
     * list and appending to its end.
     */
    void buildDay(long time, boolean today, List<FeedItem> items) {
        Tag tag = new Tag();

        if (!items.isEmpty()) {
            // The first item's publish time stands for the whole day: it moves currentDate, stamps
            // the tag and, for today, becomes the labelling reference.
            long updatedAt = items.get(0).getProduct().getPublishAt();

            currentDate.setTimeInMillis(updatedAt);

            tag.setTimestamp(updatedAt);

            if (today) {
                this.latestTime = updatedAt;

                this.today.setTimeInMillis(latestTime);
                tag.setLabel(getContext().getString(R.string.today));
            } else {

                Calendar date = Calendar.getInstance();
                date.setTimeInMillis(updatedAt);

                // Labels by day-of-year difference from today: today on day 45 and an item on day
                // 44 gives "yesterday"; an item on day 40 of the same year gives a "MMM.d" label
                // such as Feb.9, and one from another year adds ".yyyy".
                tag.setLabel(this.today.get(Calendar.DAY_OF_YEAR) - date.get(Calendar.DAY_OF_YEAR) == 1 ?
                        getContext().getString(R.string.yesterday) :
                        (date.get(Calendar.YEAR) != this.today.get(Calendar.YEAR)
                                ? new SimpleDateFormat("MMM.d.yyyy", Locale.ENGLISH)
                                : new SimpleDateFormat("MMM.d", Locale.ENGLISH)).format(updatedAt));
            }

            if (isViewAttached()) getView().setRefreshing(false);

            // Resulting order after the two index-0 inserts: activity, topic, today's items,
            // header (type 1, holding the items as children), ad, feedback card (type 3).
            if (today) {

                products.clear();
                products.addAll(items);

                FeedItem headerItem = new FeedItem();
                headerItem.setType(1);
                headerItem.setChildren(items.subList(0, items.size()));
                products.add(headerItem);

                if (this.ad != null) {
                    FeedItem adItem = new FeedItem(this.ad);
                    products.add(adItem);
                }

                if (shouldShowFeedbackCard()) {
                    FeedItem footerItem = new FeedItem();
                    footerItem.setType(3);
                    products.add(footerItem);
                }

                // Kept separately because products also contains the synthetic entries.
                featuredProducts.clear();
                featuredProducts.addAll(items.subList(0, items.size()));

                if (this.topic != null) {
                    products.add(0, new FeedItem(this.topic, 6));
                }

                if (this.activity != null) {
                    products.add(0, new FeedItem(this.activity, 7));
                }

                // The activity entry (type 7) is the one entry left without the day tag.
                for (FeedItem product : products) {
                    if (product.getType() != 7) {
                        product.setTag(tag);
                    }
                }

                if (isViewAttached()) {
                    getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
                    getView().setEmptyViewVisible(products.size() == 0);
                }
            } else {

                // Old size taken before appending so the insert notification covers exactly the
                // new range; e.g. 12 existing entries plus 5 items notify insertion at 12 with
                // count 5.
                int startIndex = products.size();

                if (this.topic != null) {
                    // The topic goes into items itself, so it is counted in the insert range and
                    // tagged with the day; this changes the caller's list.
                    items.add(0, new FeedItem(this.topic, 6));
                }

                products.addAll(items);

                for (FeedItem product : items) {
                    if (product.getType() != 7) {
                        product.setTag(tag);
                    }
                }

                if (isViewAttached()) {
                    getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRangeInsert, startIndex, items.size());
                    getView().setEmptyViewVisible(products.size() == 0);
                }
            }
        } else {
            // An empty day still moves currentDate back, so the next loadPreviousDay asks for the
            // day before the empty one; the view is not notified of any change here.
            currentDate.add(Calendar.DAY_OF_YEAR, -1);

            if (today && isViewAttached()) getView().setRefreshing(false);
        }
    }

    private void requestDay(long date, boolean isLoadFirst, boolean formatDate) {
        // Calls made while a request is running are dropped, not queued.
        if (!loading) {
            loading = true;

            if (isLoadFirst && isViewAttached()) getView().setRefreshing(true);

            fetchDay(date, isLoadFirst, formatDate);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    syncPendingActions(data);

                    break;
                }
                case 2: {
                    if ( getView() != null ) {
                        ProductModel productModel = data.getParcelableExtra("extra_model");
                        int position = data.getIntExtra("extra_position", 0);

                        if (products != null && !products.isEmpty()) {
                            ProductModel model = products.get(position).getProduct();
                            model.setLikeType(productModel.getLikeType());
                            model.setLikeNum(productModel.getLikeUserNum());
                            model.setUnlikeNum(productModel.getUnlikeNum());

                            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, position, -1);
                            getView().refreshLikeResult();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void syncPendingActions(Intent data) {
        // A stored type of 1 sends a like and 0 an unlike; an empty id or any other type sends
        // nothing.
        String firstClickLikeRecommendId = SettingsPrefs.getFirstClickLikeRecommendId();

        if (!TextUtils.isEmpty(firstClickLikeRecommendId)) {
            if ( SettingsPrefs.getFirstClickLikeRecommendType() == 1 ) {
                addSubscription(ApiClient.getApiInstance().likeProduct(firstClickLikeRecommendId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe());
            } else if (SettingsPrefs.getFirstClickLikeRecommendType() == 0) {
                addSubscription(ApiClient.getApiInstance().unlikeProduct(firstClickLikeRecommendId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe());
            }
        }

    }

    /**
     * Logged in: the model is marked liked before the request and a failure is handed to
     * ItemRemoveFailureAction with both positions. Logged out: the login screen opens with the
     * action, item and local position in a Bundle, unless the first-click flag is set or no view
     * is attached.
     */
    public void like(final FeedItem item, final int localPosition, final int position) {
        if (SettingsPrefs.hasLoginUser()) {
            item.getProduct().setLikeType(1);
            addSubscription(ApiClient.getApiInstance()
                    .likeProduct(item.getProduct().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ParseDiscardAction.getInstance(),
                            ItemRemoveFailureAction.create(this, item, position, localPosition)));
        } else if ( !SettingsPrefs.isFirstClickLike() && isViewAttached() ) {
            Bundle state = new Bundle();

            state.putSerializable("extra_action", Action.LIKE);
            state.putParcelable("extra_model", item);
            state.putInt("extra_position", localPosition);

            getView().openLogin(state);
        }
    }

    /**
     * Mirror of like: marks the model with type 0 first, routes failures to ItemAddFailureAction,
     * and passes UN_LIKE to the login screen when logged out.
     */
    public void unlike(final FeedItem item, final int localPosition, final int position) {
        if (SettingsPrefs.hasLoginUser()) {
            item.getProduct().setLikeType(0);
            addSubscription(ApiClient.getApiInstance()
                    .unlikeProduct(item.getProduct().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ParseIgnoreAction.getInstance(),
                            ItemAddFailureAction.create(this, item, position, localPosition)));
        } else if ( !SettingsPrefs.isFirstClickLike() && isViewAttached() ) {
            Bundle state = new Bundle();

            state.putSerializable("extra_action", Action.UN_LIKE);
            state.putParcelable("extra_model", item);
            state.putInt("extra_position", localPosition);

            getView().openLogin(state);
        }
    }

    /**
     * Sets the like type to the given value and adjusts counts: type 1 adds one like and removes
     * one unlike, type -1 removes one unlike, any other type only changes the like type. The
     * featured section refreshes only when the item is one of today's items.
     */
    final void onLikeError(FeedItem item, int type, int position, Throwable throwable) {
        throwable.printStackTrace();

        item.getProduct().setLikeType(type);
        int likeNum = item.getProduct().getLikeUserNum();
        int unlikeNum = item.getProduct().getUnlikeNum();

        if ( type == 1 ) {
            item.getProduct().setLikeNum(likeNum + 1);
            item.getProduct().setUnlikeNum(unlikeNum - 1);
        } else if ( type == -1 ) {
            item.getProduct().setUnlikeNum(unlikeNum - 1);
        }

        if (isViewAttached()) {
            if ( featuredProducts.contains(item) ) getView().refreshLikeResult();
            getView().showMessage(getContext().getString(R.string.mark_failed));
            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, position, -1);
        }
    }


    /**
     * Sets the like type to the given value: type 0 removes one like and adds one unlike, type -1
     * removes one like, any other type leaves the counts unchanged.
     */
    final void onUnlikeError(FeedItem item, int type, int position, Throwable throwable) {
        throwable.printStackTrace();

        item.getProduct().setLikeType(type);
        int likeNum = item.getProduct().getLikeUserNum();
        int unlikeNum = item.getProduct().getUnlikeNum();

        if ( type == 0 ) {
            item.getProduct().setLikeNum(likeNum - 1);
            item.getProduct().setUnlikeNum(unlikeNum + 1);
        } else if ( type == -1 ) {
            item.getProduct().setLikeNum(likeNum - 1);
        }

        if (isViewAttached()) {
            getView().showMessage(getContext().getString(R.string.mark_failed));
            if ( featuredProducts.contains(item) ) getView().refreshLikeResult();
            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, position, -1);
        }
    }


    /**
     * doOnNext runs before map, so hasNext is updated before the page is converted; both run on
     * the IO thread and only the subscriber callbacks run on the main thread. addSubscription
     * registers the request with the presenter.
     */
    private void fetchDay(final long date, final boolean isLoadFirst, boolean formatDate) {
        addSubscription(ApiClient.getApiInstance().getDailyProducts(date, formatDate)
                .subscribeOn(Schedulers.io())
                .doOnNext(HasNextCallback2.create(this))
                .map(PageLoadMapper.create(this, formatDate))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PageLoadedAction.create(this, date, isLoadFirst),
                        PageErrorAction.create(this, isLoadFirst),
                        ResetLoadingAction.create(this)));
    }

    /**
     * Clears the guard first so a retry can start, then stops the refresh indicator and shows the
     * empty view only when nothing has been loaded.
     */
    void onLoadError(boolean isLoadFirst, Throwable throwable) {
        loading = false;
        if (isViewAttached()) {
            getView().setRefreshing(false);
            getView().onError(throwable, isLoadFirst);
            getView().setEmptyViewVisible(products.size() == 0);
        }
    }

    final void resetLoading() {
        loading = false;
    }

    /**
     * A missing has_next reads as 0 and so means no next page; any nonzero value means there is
     * one.
     */
    final void parseHasNext(JSONObject jsonObject) {
        hasNext = jsonObject.optInt("has_next") != 0;
    }

    static void onEmptyResponse(JSONObject response) {
    }


    static void onEmptyError(JSONObject response) { }

    /*
     * 保存済みの広告データを読み込み、なければ "cache/recommed_cache_ad.json" を読み込む
     */
    private void loadProductAd() {
        String response = SettingsPrefs.getLastRecommendProductAdJson();

        if (TextUtils.isEmpty(response)) {
            try {
                response = ClipboardUtils.readString(getContext().getAssets().open("cache/recommed_cache_ad.json"), "utf-8");
            } catch (IOException e) {
                e.printStackTrace();
                response = "";
            }
        }

        // Left null when the response cannot be parsed, in which case no ad is set.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("RecommendPresenter", "initProductAd: jsonObject - " + jsonObject);

        if (jsonObject != null) {
            List<PromoInfo> ad = PromoInfo.parseList(jsonObject.optJSONArray("ad"));
            // Only the first ad is kept; an absent or empty list leaves any earlier ad untouched.
            if (ad != null && !ad.isEmpty()) {
                this.ad = ad.get(0);
            }
        }
    }

    // フィードバックカードを表示するかどうか
    private boolean shouldShowFeedbackCard() {
        // Shown when the card was neither closed nor clicked, or when it was closed, the close
        // count is under 2 and opens minus that count is at least 5; e.g. close count 1 with 7
        // opens gives 6, so shown, while 5 opens gives 4, so hidden.
        return (!SettingsPrefs.isClickFeedbackCardClose()
                && !SettingsPrefs.isClickFeedbackCardItem())

                || ( SettingsPrefs.isClickFeedbackCardClose()
                && SettingsPrefs.getCloseFeedbackCardOpenTimesByDay() < 2
                && SettingsPrefs.getOpenTimesByDay()
                - SettingsPrefs.getCloseFeedbackCardOpenTimesByDay() >= 5 );
    }

    /**
     * Passed to the login screen under extra_action to tell it whether a like or an unlike was
     * requested.
     */
    public enum Action {
        LIKE, UN_LIKE
    }

}
