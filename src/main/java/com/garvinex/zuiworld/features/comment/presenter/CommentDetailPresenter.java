/*
 * Shows one comment with its replies: index 0 of the list always holds the parent, and replies
 * follow from index 1. Pages of 30 replies come from getCommentBottom, with hasNext parsed on the
 * io thread before the list is mapped. The loading flag blocks overlapping loads until completion
 * or error. A new reply appears at index 1 before the server answers and is removed if the request
 * fails. A deleted reply is removed locally and put back on failure, and the parent's reply count
 * changes only when the server succeeds.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.view.contract.CommentDetailView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentDetailPresenter extends BasePresenter<CommentDetailView> {
    private Comment comment;
    private boolean destroyed;
    private boolean finished = false;
    private boolean hasNext = false;
    private boolean loading = false;
    /**
     * Starts at 1, so the first loadNextPage asks for page 2.
     */
    private int pageIndex = 1;
    private List<Comment> comments = new ArrayList();

    public CommentDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
        this.comment = (Comment) extras.getParcelable("extra_model");
        // The parent always sits at index 0, with any preview replies after it.
        this.comments.add(this.comment);
        if (this.comment.getBottomComments() != null) {
            this.comments.addAll(this.comment.getBottomComments());
        }
    }

    public void loadNextPage() {
        if (isHasNext()) {
            loadPage(this.pageIndex + 1);
        }
    }

    public void refresh() {
        loadPage(1);
    }

    private void loadPage(int pageIndex) {
        // A second load while one is running is dropped; for a refresh, the spinner is also
        // stopped.
        if (this.loading) {
            if (pageIndex == 1 && isViewAttached()) {
                getView().setRefreshing(false);
                return;
            }
            return;
        }
        this.loading = true;
        if (pageIndex == 1 && isViewAttached()) {
            getView().setRefreshing(true);
        }
        // doOnNext sets hasNext before the page is delivered, and the completion callback clears
        // loading after success.
        addSubscription(ApiClient.getApiInstance().getCommentBottom(this.comment.getId(), pageIndex, 30).subscribeOn(Schedulers.io()).doOnNext(json -> parseHasNext(json)).map(CommentDetailPresenter::parseComments).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> handlePage(pageIndex, list), error -> onLoadFailed(pageIndex, error), () -> resetLoading()));
    }

    public void postComment(String content, Comment commentPost) {
        // Replies go to the parent comment when no specific comment is targeted.
        int commentId = commentPost != null ? commentPost.getId() : this.comment.getId();
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle extras = new Bundle();
                getView().openLogin(extras);
                return;
            }
            return;
        }
        Comment commentPosted = new Comment();
        commentPosted.setParentComment(commentPost);
        commentPosted.setContent(content);
        commentPosted.setAuthor(SettingsPrefs.getUserInfo());
        commentPosted.setCreatedAt(System.currentTimeMillis());
        // Index 1 puts the newest reply directly below the parent.
        this.comments.add(1, commentPosted);
        if (isViewAttached()) {
            getView().hideLoading();
            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemInsert, 1, -1);
        }
        addSubscription(ApiClient.getApiInstance().addReplyComment(content, commentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(json -> onReplyCreated(commentPosted, json), error -> onReplyFailed(commentPosted, error)));
    }

    public void reportComment(Comment comment) {
        if (!SettingsPrefs.hasLoginUser()) {
            if (getView() != null) {
                getView().openLogin(null);
                return;
            }
            return;
        }
        if (getView() != null) {
            // Success is shown before the request runs, and its outcome is ignored.
            getView().showAlert(getContext().getString(R.string.report_succ_tips));
        }
        addSubscription(ApiClient.getApiInstance().reportComment(comment.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(json -> ignoreResponse(json), error -> ignoreError(error)));
    }

    public void deleteComment(Comment commentPosted, int positionComment) {
        if (commentPosted.getAuthor().getUid() == SettingsPrefs.getUserInfo().getUid()) {
            if (getView() != null) {
                // No onDataChanged follows this removal; on failure the comment is reinserted at
                // positionComment.
                this.comments.remove(commentPosted);
            }
            addSubscription(ApiClient.getApiInstance().deleteComment(commentPosted.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(json -> onDeleteSucceeded(json), error -> onDeleteFailed(positionComment, commentPosted, error)));
        }
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    public Comment getComment() {
        return this.comment;
    }

    public List<Comment> getCommentList() {
        return this.comments;
    }

    public boolean isHasNext() {
        return this.hasNext;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    static void ignoreError(Throwable error) {
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        super.onDestroy();
    }

    void onReplyFailed(Comment commentPosted, Throwable error) {
        // The index is read before removal so ItemRemoved reports the position the row held.
        int commentPosition = this.comments.indexOf(commentPosted);
        this.comments.remove(commentPosted);
        if (isViewAttached()) {
            getView().hideLoading();
            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRemoved, commentPosition, -1);
        }
        if (isViewAttached()) {
            getView().showToast(getContext().getString(R.string.post_comment_failed));
        }
    }

    void onDeleteFailed(int commentPosition, Comment comment, Throwable error) {
        if (getView() != null) {
            this.comments.add(commentPosition, comment);
            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemInsert, commentPosition, -1);
            getView().showAlert(getContext().getString(R.string.delete_comment_failed));
        }
    }

    /**
     * Returns what Comment.fromJsonArray makes of the comments array, which optJSONArray gives as
     * null when the key is absent.
     */
    static List parseComments(JSONObject responseJson) {
        return Comment.fromJsonArray(responseJson.optJSONArray("comments"));
    }

    final void parseHasNext(JSONObject responseJson) {
        // A missing has_next reads as 0, so paging stops.
        this.hasNext = responseJson.optInt("has_next") != 0;
    }

    final void resetLoading() {
        this.loading = false;
    }

    final void handlePage(int index, List commentList) {
        onPageLoaded(index, commentList);
    }

    void onLoadFailed(int index, Throwable error) {
        error.printStackTrace();
        // Cleared here because the completion callback does not run after an error.
        this.loading = false;
        if (isViewAttached()) {
            // The second argument tells the view whether the failed load was a refresh.
            getView().showLoadError(error, index == 1);
            getView().setRefreshing(false);
        }
    }

    private void onPageLoaded(int pageIndex, List<Comment> commentList) {
        this.pageIndex = pageIndex;
        if (pageIndex == 1) {
            this.comments.clear();
            // A refresh rebuilds the list as the parent followed by page 1, dropping everything
            // loaded before.
            this.comments.add(this.comment);
            this.comments.addAll(commentList);
            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
                getView().setRefreshing(false);
                return;
            }
            return;
        }
        // With the parent and 30 replies held, a 12-item page gives ItemRangeInsert at 31 with
        // count 12.
        int positionStart = this.comments.size();
        this.comments.addAll(commentList);
        if (isViewAttached()) {
            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRangeInsert, positionStart, commentList.size());
            getView().setRefreshing(false);
        }
    }

    void onReplyCreated(Comment comment, JSONObject jsonObject) {
        // Gives the local placeholder the server's id so later delete or report calls use it.
        comment.setId(Comment.fromJson(jsonObject).getId());
        this.comment.setBottomCommentCount(this.comment.getBottomCommentCount() + 1);
    }

    static void ignoreResponse(JSONObject jsonObject) {
    }

    final void onDeleteSucceeded(JSONObject jsonObject) {
        // Runs only after the server confirms the deletion, so a failed delete leaves the count
        // unchanged.
        this.comment.setBottomCommentCount(this.comment.getBottomCommentCount() - 1);
    }
}
