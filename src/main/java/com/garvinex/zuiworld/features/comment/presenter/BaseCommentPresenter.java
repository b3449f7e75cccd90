/*
 * Holds the top-level comments for a product or daily article and keeps the view's adapter in step
 * with paging, replying, reporting and deleting. A subclass supplies loadPage and hands each page
 * to onCommentsLoaded, which replaces the list for page 1 and appends for later pages. Deletes
 * change the local list first and are undone by applyCommentChange if the server call errors.
 * Replies change the list only after the server returns the new comment. Every request subscribes
 * on the io scheduler and delivers on the main thread, so list changes happen on the main thread.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.view.contract.CommentListView;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseCommentPresenter<V extends CommentListView> extends BasePresenter<V> {
    /**
     * Backing list for the view's adapter; every position passed to onDataChanged indexes into it.
     */
    protected List<Comment> comments;
    protected DailyModel dailyArticle;
    private boolean destroyed;
    protected boolean hasNext;
    protected boolean loading;
    /**
     * Number of the last page delivered to onCommentsLoaded; loadNextPage requests the one after
     * it.
     */
    protected int pageIndex;
    protected ProductModel product;
    /**
     * Stays -1 until setSelectedPosition is called, and request code 2 in onActivityResult indexes
     * comments with it.
     */
    private int selectedPosition;
    private boolean showKeyboard;
    protected CommentArguments.CommentType commentType;

    /**
     * Page numbers start at 1: refresh passes 1, and loadNextPage passes pageIndex + 1 only while
     * hasNext is true.
     */
    public abstract void loadPage(int i);

    public BaseCommentPresenter(Context context) {
        super(context);
        this.comments = new ArrayList();
        this.selectedPosition = -1;
    }

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
        // Defaults to false when the extra is absent.
        this.showKeyboard = extras.getBoolean("extra_is_show_keyboard", false);
        if (extras.containsKey("extra_comment_type")) {
            this.commentType = (CommentArguments.CommentType) extras.getSerializable("extra_comment_type");
        }
        // commentType is dereferenced here, so extras holding extra_model must also hold
        // extra_comment_type.
        if (extras.containsKey("extra_model")) {
            if (this.commentType.equals(CommentArguments.CommentType.PRODUCT)) {
                this.product = (ProductModel) extras.getParcelable("extra_model");
            } else if (this.commentType.equals(CommentArguments.CommentType.DAILY_ARTICLE)) {
                this.dailyArticle = (DailyModel) extras.getParcelable("extra_model");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1:
                    if (getView() != null) {
                        getView().showUserAvatar();
                        return;
                    }
                    return;
                case 2:
                    Comment comment = (Comment) data.getParcelableExtra("extra_model");
                    // A missing flag defaults to true, so the entry at selectedPosition is then
                    // removed rather than replaced.
                    if (data.getBooleanExtra("extra_comment_is_delete_top_comment", true)) {
                        // The comment is read before removal because removing it drops it from the
                        // list that deleteWithUndo needs it from.
                        getView().deleteWithUndo(this.comments.get(this.selectedPosition), this.selectedPosition);
                        this.comments.remove(this.selectedPosition);
                        getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRemoved, this.selectedPosition, -1);
                        return;
                    }
                    // Otherwise the returned comment replaces the entry in place and only that row
                    // is redrawn.
                    this.comments.set(this.selectedPosition, comment);
                    getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, this.selectedPosition, -1);
                    return;
                default:
                    return;
            }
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

    protected void onCommentsLoaded(int pageIndex, List<Comment> commentList) {
        this.pageIndex = pageIndex;
        // Page 1 replaces the whole list; any other page appends to it.
        if (pageIndex == 1) {
            this.comments.clear();
            this.comments.addAll(commentList);
            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
                getView().setEmptyCommentVisible(this.comments.size() == 0);
            }
        } else {
            // Appending starts at the old size: with 10 comments held and 5 arriving, the view
            // gets ItemRangeInsert at 10 with count 5.
            int positionStart = this.comments.size();
            this.comments.addAll(commentList);
            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRangeInsert, positionStart, commentList.size());
                getView().setEmptyCommentVisible(this.comments.size() == 0);
            }
        }
        // Runs for every delivered page, whether it replaced or appended.
        if (isViewAttached()) {
            getView().setEmptyViewVisible(false);
        }
    }

    public void postComment(String content, Comment comment, int selectedPosition) {
        // An id of 0 is sent when there is no comment to reply to.
        int id = comment != null ? comment.getId() : 0;
        // Without a logged-in user no request is sent; the view is asked to open login with an
        // empty bundle.
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle extras = new Bundle();
                getView().openLogin(extras);
                return;
            }
            return;
        }
        // The list is left unchanged until the server answers; errors go to onSendCommentError,
        // which does nothing here.
        addSubscription(ApiClient.getApiInstance().addReplyComment(content, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(json -> appendReply(comment, selectedPosition, json), error -> onSendCommentError(error)));
    }

    public void reportComment(Comment comment) {
        if (!SettingsPrefs.hasLoginUser()) {
            if (getView() != null) {
                getView().openLogin(null);
            }
        } else {
            addSubscription(ApiClient.getApiInstance().reportComment(comment.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(json -> onCommentReported(json), throwable -> ignoreThrowable(throwable)));
        }
    }

    public void deleteComment(Comment topComment, Comment subComment, int topPosition, int subPosition) {
        // A given subComment is the target; with none, the top-level comment itself is deleted.
        Comment postedComment = subComment == null ? topComment : subComment;
        boolean isMyComment = postedComment.getAuthor().getUid() == SettingsPrefs.getUserInfo().getUid();
        // Comments by other users are left alone, and no request is sent.
        if (isMyComment) {
            if (getView() != null) {
                // The local list changes only while a view exists, but the server request below is
                // sent either way.
                if (subComment == null) {
                    this.comments.remove(topComment);
                    getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRemoved, topPosition, -1);
                } else {
                    topComment.getBottomComments().remove(subComment);
                    // The reply count drops together with the removed preview reply so the row
                    // shows the lower total.
                    topComment.setBottomCommentCount(topComment.getBottomCommentCount() - 1);
                    this.comments.set(topPosition, topComment);
                    getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, topPosition, -1);
                }
            }
            // subComment goes in as the first argument of applyCommentChange, so null there means
            // a top-level comment was removed.
            addSubscription(ApiClient.getApiInstance().deleteComment(postedComment.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(json -> ignoreResponse(json), throwable -> applyCommentChange(subComment, topPosition, postedComment, topComment, subPosition, throwable)));
        }
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        super.onDestroy();
    }

    /**
     * Prepends the server's new reply to the preview list. The list is found by bottomComment's
     * index when it is present and by pos otherwise, while trimming and the count update always
     * use pos. With 3 previews and a count of 7, adding one gives 4 previews, the last is dropped
     * to leave 3, and the count becomes 8.
     */
    private void appendReply(Comment bottomComment, int pos, JSONObject obj) {
        if (isViewAttached()) {
            Comment subComment = Comment.fromJson(obj);
            if (this.comments.contains(bottomComment)) {
                int index = this.comments.indexOf(bottomComment);
                if (this.comments.get(index).getBottomComments() == null) {
                    List<Comment> bottomComments = new ArrayList<>();
                    bottomComments.add(subComment);
                    this.comments.get(index).setBottomComments(bottomComments);
                } else {
                    this.comments.get(index).getBottomComments().add(0, subComment);
                }
            } else {
                // Here the entry at pos must already have a non-null preview list.
                this.comments.get(pos).getBottomComments().add(0, subComment);
            }
            if (this.comments.get(pos).getBottomComments().size() > 3) {
                this.comments.get(pos).getBottomComments().remove(this.comments.get(pos).getBottomComments().size() - 1);
            }
            this.comments.get(pos).setBottomCommentCount(this.comments.get(pos).getBottomCommentCount() + 1);
            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, pos, -1);
            getView().setEmptyCommentVisible(this.comments.size() == 0);
        }
    }

    /**
     * Package-private hook for a failed reply; it does nothing in this class.
     */
    void onSendCommentError(Throwable error) {
    }

    private void onCommentReported(JSONObject obj) {
        if (getView() != null) {
            getView().showReportSuccess();
        }
    }

    // Puts back a comment whose deletion failed on the server.
    final void applyCommentChange(Comment postedComment, int topPosition, Comment deletedComment, Comment topComment, int subPosition, Throwable throwable) {
        if (getView() != null) {
            // Here postedComment holds the deleted sub-comment or null: null reinserts the
            // top-level comment at topPosition, otherwise the reply returns to its old
            // subPosition.
            if (postedComment == null) {
                this.comments.add(topPosition, deletedComment);
                getView().onDataChanged(AdapterDataObserver.ChangeType.ItemInsert, topPosition, -1);
            } else {
                topComment.getBottomComments().add(subPosition, deletedComment);
                this.comments.set(topPosition, topComment);
                getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, topPosition, -1);
            }
            // The failure is shown only while a view exists, and the list is restored only in that
            // case too.
            getView().showDeleteFailed();
        }
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    public boolean isHasNext() {
        return this.hasNext;
    }

    public List<Comment> getComments() {
        return this.comments;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    public boolean isShowKeyboard() {
        return this.showKeyboard;
    }

    /**
     * Must be a valid index into comments before a request code 2 result arrives.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public ProductModel getProduct() {
        return this.product;
    }

    public CommentArguments.CommentType getCommentType() {
        return this.commentType;
    }

    /**
     * Swallows errors from the report request so they are not raised further.
     */
    private static void ignoreThrowable(Throwable throwable) {
    }

    /**
     * Ignores the delete response; success needs no further change to the list.
     */
    private static void ignoreResponse(JSONObject jsonObject) {
    }
}
