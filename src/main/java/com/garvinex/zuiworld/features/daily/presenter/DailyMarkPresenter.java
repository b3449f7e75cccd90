/*
 * Drives the mark (favorite) toggle and sharing for one daily article. mark and unmark do one of
 * two things. For a logged-out user they open login with the pending action and model packed in a
 * Bundle. Otherwise they update the view at once, log an event, and send the favor or unfavor
 * request on an I/O thread, with results delivered on the main thread. Replies come back through
 * the listener classes into the on...Success and on...Error methods. These either set the model's
 * favored flag or roll the view back to the item's stored flag. An activity result with request
 * code 1 and RESULT_OK replays the action and model packed in its Intent.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.common.presenter.SharePresenter;
import com.garvinex.zuiworld.features.daily.model.DailyModel;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyMarkPresenter extends SharePresenter {
    /**
     * Set by initData from the "extra_model" extra. The share getters and both error handlers
     * dereference it, so initData must run before any of them.
     */
    private DailyModel item;

    public DailyMarkPresenter(Context context) {
        super(context);
    }

    /**
     * Reads the same "extra_action" and "extra_model" keys that mark and unmark put into the login
     * Bundle, then reruns the matching call. That call checks hasLoginUser again, so it sends the
     * request only if a user is now logged in.
     */
    private void dispatchAction(Intent data) {
        MarkAction action = (MarkAction) data.getSerializableExtra("extra_action");
        switch (action) {
            case MARK:
                mark((DailyModel) data.getParcelableExtra("extra_model"));
                break;
            case UN_MARK:
                unmark((DailyModel) data.getParcelableExtra("extra_model"));
                break;
        }
    }

    // Success of the cancel-mark request.
    void onMarkSuccess(DailyModel data, JSONObject result) {
        // Reached through UnmarkSuccessListener after the unfavor request. It clears favored on
        // the model passed with the request, which need not be the same object as item. The view
        // is touched only while it is attached.
        data.setFavored(false);
        if (isViewAttached()) {
            getView().setMarked(false);
        }
    }

    // Failure of the cancel-mark request: restore the model's state.
    void onMarkError(Throwable e) {
        e.printStackTrace();
        if (isViewAttached()) {
            getView().showMessage(getContext().getString(R.string.cancel_mark_failed));
            // Rolls back unmark's early setMarked(false) using item's flag, not the flag of the
            // model passed to unmark. When they are the same object, success never ran, so the
            // flag still holds the state from before the request, for example true for an article
            // that was marked.
            getView().setMarked(getItem().isFavored());
        }
    }

    // Success of the mark request.
    void onUnmarkSuccess(DailyModel data, JSONObject result) {
        // Reached through MarkSuccessListener after the favor request sent by mark.
        data.setFavored(true);
        if (isViewAttached()) {
            getView().setMarked(true);
        }
    }

    // Failure of the mark request: restore the model's state.
    void onUnmarkError(Throwable e) {
        e.printStackTrace();
        if (isViewAttached()) {
            getView().showMessage(getContext().getString(R.string.mark_failed));
            // Same rollback as onMarkError, but it undoes mark's early setMarked(true) and shows
            // the mark_failed message.
            getView().setMarked(getItem().isFavored());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK drops the pending action. Request code 1 is the only
        // code handled here; all others reach only super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    dispatchAction(data);
                    break;
            }
        }
    }

    public void mark(DailyModel data) {
        // Logged-out path: no request is sent and the marked state is not changed. The Bundle uses
        // the keys that dispatchAction reads back. If no view is attached, nothing happens at all.
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle args = new Bundle();
                args.putSerializable("extra_action", MarkAction.MARK);
                args.putParcelable("extra_model", data);
                getView().openLogin(args);
            }
        } else {
            // The view shows the item as marked before the reply arrives. onUnmarkError resets it
            // if the request fails.
            if (isViewAttached()) {
                getView().setMarked(true);
            }
            String eventName = "click_daily_mark";
            EventUtils.logEventWithParams(eventName, EventUtils.buildEventParams(data));
            // The request runs on the io scheduler and its result is observed on the main thread,
            // so the handlers can update the view. addSubscription hands the subscription to the
            // base presenter. On success onUnmarkSuccess(data) runs; on failure onUnmarkError
            // runs.
            addSubscription(ApiClient.getApiInstance().favorArticle(data.getArticleId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MarkSuccessListener.of(this, data), MarkErrorListener.of(this)));
        }
    }

    @Override
    public void initData(Bundle extras, Bundle savedInstanceState) {
        // Must run before getTitle, getDescription, getShareUrl, getImageUrl or either error
        // handler, because they all dereference item.
        item = extras.getParcelable("extra_model");
    }

    public void unmark(DailyModel data) {
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle args = new Bundle();
                args.putSerializable("extra_action", MarkAction.UN_MARK);
                args.putParcelable("extra_model", data);
                getView().openLogin(args);
            }
        } else {
            // Mirror of mark's early update. A failure reaches onMarkError, which restores the
            // view from item.
            if (isViewAttached()) {
                getView().setMarked(false);
            }

            String eventName = "click_daily_cancel_mark";
            EventUtils.logEventWithParams(eventName, EventUtils.buildEventParams(data));
            // On success UnmarkSuccessListener calls onMarkSuccess, which clears favored on data.
            // On failure UnmarkErrorListener calls onMarkError.
            addSubscription(ApiClient.getApiInstance().unfavorArticle(data.getArticleId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UnmarkSuccessListener.of(this, data), UnmarkErrorListener.of(this)));
        }
    }

    @Override
    public String getTitle() {
        return item.getTitle();
    }

    @Override
    public String getDescription() {
        return item.getSubTitle();
    }

    @Override
    public String getShareUrl() {
        // Falls back to the fixed app page when the web URL is null or empty, since
        // TextUtils.isEmpty is true for both.
        return (!TextUtils.isEmpty(item.getWebUrl()))
                ? item.getWebUrl() : "http://design.example/app.html";
    }

    @Override
    public String getImageUrl() {
        // Requires item to have an image with a picture URI; the URI is shared in its string form.
        return item.getImage().getPictureUri().toString();
    }

    public DailyModel getItem() {
        return item;
    }

    /**
     * Stored in the login Bundle and read back by dispatchAction to decide whether mark or unmark
     * is replayed.
     */
    public enum MarkAction {
        MARK, UN_MARK
    }
}
