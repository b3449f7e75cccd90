/*
 * Loads group-buying bookings page by page and keeps them in one list that the view shares.
 * refresh asks for page 1, and loadNextPage asks for the page after the last one applied. Each
 * request is an Rx chain whose small action classes call back into the package-private methods
 * here: readHasNext, parseResponse and parseBookings, then onBookingsLoaded, or showError on
 * failure, and resetLoading on completion. onCreate creates the list, so it must run before any
 * load or getBookings call.
 */
package com.garvinex.zuiworld.features.groupbuying.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver.ChangeType;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying;
import com.garvinex.zuiworld.features.groupbuying.view.contract.GroupBuyingViewContract;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupBuyingPresenter extends BasePresenter<GroupBuyingViewContract> {

    /**
     * Created once in onCreate and afterwards only cleared and refilled, never reassigned, so a
     * reference taken from getBookings sees every update.
     */
    private List<GroupBuying> bookings;
    /**
     * Last page applied by appendBookings. It starts at 0, so loadNextPage called before any
     * result asks for page 1.
     */
    private int page;
    private boolean hasNext = false;
    /**
     * Set when a request starts and cleared on a result, an error or completion.
     */
    private boolean loading = false;

    public GroupBuyingPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(final Bundle savedState, final Bundle params) {
        bookings = new ArrayList<>();
    }

    /**
     * Begins refresh starting from the first page
     */
    public void refresh() {
        loadPage(1);
    }

    /**
     * Loads the next page
     */
    public void loadNextPage() {
        loadPage(page + 1);
    }

    /**
     * Loads some page
     *
     * @param page required page (the first page is 1)
     */
    @SuppressWarnings("unchecked")
    private void loadPage(final int page) {
        // The steps run in order on an I/O thread. has_next is read first, so it is updated even
        // for a response that the bookings check then rejects, and an exception from that check
        // becomes the stream error passed to ErrorAction. Parsing also runs off the main thread;
        // only the final three actions run on the main thread, where the view is touched.
        loading = true;
        addSubscription(ApiClient.getApiInstance().getSaleBookings(page, 30)
                .subscribeOn(Schedulers.io())
                .doOnNext(HasNextAction.create(this))
                .doOnNext(BookingsAction.create(this))
                .map(ParseBookingsFunc.instance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PageResultAction.create(this, page),
                        ErrorAction.create(this), CompleteAction.create(this)));
    }

    /**
     * Handle data change after page loading
     *
     * @param page     required page (the first page is 1)
     * @param bookings loaded bookings
     */
    void onBookingsLoaded(final int page, final List<GroupBuying> bookings) {
        appendBookings(page, bookings);
    }

    /**
     * Appends bookings to dataset
     *
     * @param page     required page (the first page is 1)
     * @param bookings loaded bookings
     */
    private void appendBookings(final int page, final List<GroupBuying> bookings) {
        this.page = page;
        loading = false;

        // Page 1 replaces the whole list and tells the view that the full data set changed.
        if (page == 1) {
            /*
            Clear (refresh data)
            */
            this.bookings.clear();
            this.bookings.addAll(bookings);

            if (isViewAttached()) {
                getView().setRefreshing(false);
                getView().onDataChanged(ChangeType.DataSetChanged, 0, 0);
                getView().setEmptyViewVisible(this.bookings.size() == 0);
            }

        } else {
            /*
            Append
            */
            int startIndex = this.bookings.size();
            // Later pages append. With 30 items held and 30 more loaded, the view is told that 30
            // items were inserted starting at index 30, and the list then holds 60.
            this.bookings.addAll(bookings);

            if (isViewAttached()) {
                getView().onDataChanged(ChangeType.ItemRangeInsert, startIndex, bookings.size());
                getView().setEmptyViewVisible(this.bookings.size() == 0);
            }
        }
    }

    /**
     * Shows error
     *
     * @param error the failure
     */
    void showError(final Throwable error) {
        // After a failure isLoading reports false again, and the list keeps whatever it held
        // before.
        error.printStackTrace();
        loading = false;

        if (isViewAttached()) {
            getView().setRefreshing(false);
            getView().setEmptyViewVisible(this.bookings.size() == 0);
        }
    }

    static List<GroupBuying> parseBookings(final JSONObject jsonObject) {
        return GroupBuying.parseList(jsonObject.optJSONArray("bookings"));
    }

    final void parseResponse(JSONObject jsonObject) {
        checkResponse(jsonObject);
    }

    /**
     * A page without a bookings array is an error, handed to the subscriber's error action.
     */
    private void checkResponse(JSONObject jsonObject) {
        // optJSONArray returns null both when the key is absent and when its value is not an
        // array, so either case fails the page.
        if (jsonObject.optJSONArray("bookings") == null) {
            throw new IllegalStateException("no bookings in " + jsonObject);
        }
    }

    final void resetLoading() {
        loading = false;
    }

    final void readHasNext(final JSONObject jsonObject) {
        // optInt yields 0 when has_next is missing or not a number, so such a response counts as
        // the last page. A has_next of 1 means more pages remain.
        hasNext = jsonObject.optInt("has_next") != 0;
    }

    public List<GroupBuying> getBookings() {
        return bookings;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLastPage() {
        return !hasNext;
    }
}
