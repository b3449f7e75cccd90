/*
 * Base class for paged designer lists. Subclasses supply requestPage, and this class runs the
 * request, parses it and merges the result into one list that the view reads through getDesigners.
 * loadPage fetches on an io thread and lets the subclass hook and HasNextAction read the raw JSON.
 * It then maps the JSON to designers with ParseDesignersFunc and, on the main thread, hands the
 * result to AppendDesignersAction, LoadErrorAction or LoadFinishAction. A loading flag allows one
 * request at a time; page 1 replaces the list and later pages append to it.
 */
package com.garvinex.zuiworld.features.designer.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerFullView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class DesignerListPresenter<V extends DesignerFullView>
        extends BasePresenter<V> {
    /**
     * Set when a request starts and cleared by onError, resetLoading or onCreate. While it is set,
     * loadPage returns without sending a request.
     */
    private boolean loading = false;
    private boolean hasNext = false;
    private List<Designer> designers = new ArrayList<>();
    /**
     * Page of the last successful load. It is 0 before any load, so loadNextPage then requests
     * page 1, which replaces the list.
     */
    private int currentPage;

    public DesignerListPresenter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle arguments, Bundle saved) {
        // Clears the flag so the first load after creation is not blocked.
        loading = false;
    }

    public List<Designer> getDesigners() {
        return designers;
    }

    public boolean isLastPage() {
        // hasNext stays false until a response sets it, so before any load the list counts as
        // being on its last page.
        return !hasNext;
    }

    public boolean isLoading() {
        return loading;
    }

    public void refresh() {
        loadPage(1);
    }

    public void loadNextPage() {
        loadPage(currentPage + 1);
    }

    private void loadPage(int page) {
        if (loading) {
            // A refresh during a running load only stops the refresh indicator; it is not queued.
            if (page == 1 && isViewAttached()) {
                getView().setRefreshing(false);
            }
            return;
        }
        loading = true;
        if (page == 1 && isViewAttached()) {
            getView().setRefreshing(true);
        }
        // Both doOnNext steps run before observeOn, so the subclass hook and parseHasNext see the
        // raw JSON before the switch to the main thread. Only the parsed designer list reaches the
        // main thread.
        addSubscription(requestPage(page)
                        .subscribeOn(Schedulers.io())
                        .doOnNext(ResponseParseAction.create(this))
                        .doOnNext(HasNextAction.create(this))
                        .map(ParseDesignersFunc.getInstance())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AppendDesignersAction.create(this, page),
                                LoadErrorAction.create(this, page),
                                LoadFinishAction.create(this))
        );
    }

    public abstract Observable<JSONObject> requestPage(int page);

    protected void onResponseParsed(final JSONObject response) { }

    final void parseHasNext(JSONObject response) {
        // optInt gives 0 for a missing or non-numeric field, so such a response ends paging.
        hasNext = response.optInt("has_next") != 0;
    }

    static List parseDesigners(JSONObject response) {
        return Designer.parseList(response.optJSONArray("designers"));
    }

    /**
     * position is the page number the request was made for.
     */
    final void onDesignersReceived(int position, List designers) {
        applyDesigners(position, designers);
    }

    void onError(int position, Throwable error) {
        loading = false;
        if (isViewAttached()) {
            // The second argument is true only when a page-1 refresh failed.
            getView().onError(error, position == 1);
            getView().setEmptyViewVisible(designers.size() == 0);
        }
    }

    /**
     * Clears the flag so the next refresh or loadNextPage can start a request.
     */
    void resetLoading() {
        loading = false;
    }

    private void applyDesigners(int position, List<Designer> designers) {
        // Set even when the page is empty, so a later loadNextPage moves past it.
        currentPage = position;
        if (position == 1) {
            this.designers.clear();
            this.designers.addAll(designers);
            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
                getView().setEmptyViewVisible(this.designers.size() == 0);
            }
        } else {
            // Example: with 30 designers held and 30 on page 2, the view gets an insert at 30 of
            // 30 items. The count is the size of the new batch, not of the whole list.
            int start = this.designers.size();
            this.designers.addAll(designers);
            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRangeInsert, start, designers.size());
                getView().setEmptyViewVisible(this.designers.size() == 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only request code 22 with result data is handled.
        if (resultCode != -1 || requestCode != 22 || data == null) {
            return;
        }

        Designer holderModel = data.getParcelableExtra("extra_model");
        // A missing position defaults to 0, and a position at or past the end of the list is
        // ignored.
        int position = data.getIntExtra("extra_position", 0);

        if (position >= designers.size()) {
            return;
        }

        Designer model = designers.get(position);
        // Only the follow flag is copied from the returned designer, and only when it equals the
        // one held at that position.
        if (model.equals(holderModel)) {
            model.setFollowed(holderModel.isFollowed());
            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, position, 0);
            }
        }
    }
}
