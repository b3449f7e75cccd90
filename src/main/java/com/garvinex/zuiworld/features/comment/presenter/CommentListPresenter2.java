/*
 * Loads and posts comments for either a daily article or a product, chosen by commentType.
 * loadPage is guarded by the loading flag and requests 30 comments per page off the main thread.
 * It records has_next from the raw JSON, parses the "comments" array and hands the result to
 * onPageLoaded on the main thread, while the completion and error callbacks clear the flag.
 * sendComment posts a new comment or a reply when a user is logged in and otherwise asks the view
 * to open login. A successful post is inserted at the head of the list.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.exception.ApiResultException;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.view.contract.CommentRefreshView;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentListPresenter2 extends BaseCommentPresenter<CommentRefreshView> {

    public CommentListPresenter2(Context context) {
        super(context);
    }


    /**
     * Records the page as current before passing the list on to onCommentsLoaded.
     */
    final void onPageLoaded(int page, List<Comment> commentList) {
        this.pageIndex = page;
        onCommentsLoaded(page, commentList);
    }

    final void onSendCommentError(Throwable throwable) {
        if (isViewAttached()) {
            getView().onSendFail();
        }
    }

    void onLoadError(Throwable tr) {
        if (isViewAttached()) {
            loading = false;
            getView().setRefreshing(false);
            // Server-reported API errors show an error view; any other failure shows the empty
            // view.
            if (tr instanceof ApiResultException) {
                getView().showLoadError(tr, true);
            } else {
                getView().setEmptyViewVisible(true);
            }
        }

        tr.printStackTrace();
    }

    void onReplySent(JSONObject json) {
        final Comment comment = Comment.fromJson(json);
        // New comments go first, which matches the ItemInsert at position 0 below.
        comments.add(0, comment);

        if (isViewAttached()) {
            getView().showComments(comments);
            getView().onSendSuccess();
            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemInsert, 0, -1);
            // After an insert the list cannot be empty, so this hides the empty-comment view.
            getView().setEmptyCommentVisible(comments.size() == 0);
        }
    }


    static List<Comment> parseComments(JSONObject json) {
        return Comment.fromJsonArray(json.optJSONArray("comments"));
    }

    final void updateHasNext(JSONObject json) {
        // Any nonzero has_next means more pages; a missing field reads as 0, meaning no more.
        hasNext = json.optInt("has_next") != 0;
    }

    final void resetLoading() {
        loading = false;
    }

    @Override
    public void loadPage(int page) {
        // Drops overlapping requests; the flag is cleared by the completion or error callback.
        if (loading) return;
        loading = true;

        // Only the first page shows the refresh spinner.
        if (page == 1 && isViewAttached()) {
            getView().setRefreshing(true);
        }

        Observable<JSONObject> action = null;

        switch (commentType) {
            case DAILY_ARTICLE:
                action = ApiClient.getApiInstance().getArticleCommentsV2(dailyArticle.getArticleId(), page, 30);
                break;
            case PRODUCT:
                action = ApiClient.getApiInstance().getProductComments(product.getId(), page, 30);
                break;
            default:
                break;
        }

        // has_next is read in doOnNext before map replaces the JSON with the parsed list, and both
        // steps run before observeOn hands the result to the main thread.
        addSubscription(action
                .subscribeOn(Schedulers.io())
                .doOnNext(ParseHasNextAction.create(this))
                .map(ToCommentListFunc.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentsLoadedAction.create(this, page), HandleLoadErrorAction.create(this), FinishLoadingAction.create(this)));
    }

    public void sendComment(String content, Comment replyTo) {
        // A null replyTo posts a top-level comment with reply id 0.
        int replyId = replyTo != null ? replyTo.getId() : 0;
        if (SettingsPrefs.hasLoginUser()) {
            Observable<JSONObject> action = null;
            switch (commentType) {
                case DAILY_ARTICLE:
                    action = ApiClient.getApiInstance().addArticleComment(dailyArticle.getArticleId(), content, replyId);
                    break;
                case PRODUCT:
                    action = ApiClient.getApiInstance().addProductComment(product.getId(), content, replyId);
                    break;
                default:
                    break;
            }

            addSubscription(action.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AddNewCommentAction.create(this), HandleSendErrorAction.create(this)));
        } else {
            // When no user is logged in, nothing is sent and the view opens login with an empty
            // Bundle.
            if (isViewAttached()) {
                Bundle bundle = new Bundle();
                getView().openLogin(bundle);
            }
        }
    }
}
