/*
 * Loads and posts comments for the product held by the base presenter and reports results to a
 * paginated view. loadPage fetches 30 comments per page on an IO thread, records has_next from the
 * raw JSON, maps the JSON to Comment objects and hands them to onPageLoaded on the main thread.
 * The loading flag is shared with the base class and blocks overlapping requests until the
 * completion or error callback clears it. sendComment first checks for a logged-in user and
 * otherwise asks the view to open login; a sent reply is put at the head of the shared comments
 * list.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.exception.ApiResultException;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.view.contract.CommentPaginatedView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommentListPresenter extends BaseCommentPresenter<CommentPaginatedView> {

  public CommentListPresenter(Context context) {
    super(context);
  }

  @Override public void loadPage(final int pageNo) {
    // A second call while a request is in flight is dropped, so rapid scroll or refresh events
    // cannot start duplicate requests; resetLoading on completion or onLoadError clears the flag.
    if (loading) {
      return;
    }
    loading = true;
    // Only the first page shows the refresh indicator; later pages load without it.
    if (pageNo == 1 && isViewAttached()) {
      getView().setRefreshing(true);
    }
    addSubscription(ApiClient.getApiInstance().getAllProductComments(product.getId(), pageNo, 30)
        .subscribeOn(Schedulers.io())
        .doOnNext(new Action1<JSONObject>() {
          @Override
          public void call(JSONObject jsonObject) {
            updateHasNext(jsonObject);
          }
        })
        .map(CommentJsonFunc.getInstance())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<Comment>>() {
                     @Override
                     public void call(List<Comment> comments) {
                       onPageLoaded(pageNo, comments);
                     }
                   },
                new Action1<Throwable>() {
                  @Override
                  public void call(Throwable t) {
                    onLoadError(t);
                  }
                },
                new Action0() {
                  @Override
                  public void call() {
                    resetLoading();
                  }
                }));
  }

  public void sendComment(String content, Comment comment) {
    // A parent id of 0 is sent for a top-level comment; a non-null comment makes the new one a
    // reply to it.
    int parentId = 0;
    if (comment != null) {
      parentId = comment.getId();
    }
    if (!SettingsPrefs.hasLoginUser()) {
      if (isViewAttached()) {
        Bundle bundle = new Bundle();
        getView().openLogin(bundle);
      }
      return;
    }
    addSubscription(ApiClient.getApiInstance()
        .addProductComment(product.getId(), content, parentId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<JSONObject>() {
          @Override
          public void call(JSONObject jsonObject) {
            onReplySent(jsonObject);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable t) {
            onSendCommentError(t);
          }
        }));
  }

  final void onPageLoaded(int pageNo, List list) {
    // pageIndex is stored before the list is handed on, so it names the last page passed to
    // onCommentsLoaded.
    pageIndex = pageNo;
    onCommentsLoaded(pageNo, list);
  }

  final void onSendCommentError(Throwable t) {
    if (isViewAttached()) {
      getView().onSendFail();
    }
  }

  void onLoadError(Throwable t) {
    if (this.isViewAttached()) {
      // The flag is cleared here because RxJava calls either the error or the completion callback,
      // never both, so resetLoading does not run after a failure.
      loading = false;
      getView().setRefreshing(false);
      // An ApiResultException is shown as a load error; any other failure only makes the empty
      // view visible.
      if (t instanceof ApiResultException) {
        getView().showLoadError(t, true);
      } else {
        getView().setEmptyViewVisible(true);
      }
    }
    t.printStackTrace();
  }

  private void onReplySent(JSONObject jsonObject) {
    Comment comment = Comment.fromJson(jsonObject);
    // The reply goes to index 0, which matches the ItemInsert notification at position 0 below.
    comments.add(0, comment);
    if (isViewAttached()) {
      ((CommentPaginatedView) getView()).showComments(comments);
      getView().onSendSuccess();
      getView().onDataChanged(AdapterDataObserver.ChangeType.ItemInsert, 0, -1);
      // After the add the list holds at least one item, so this call always hides the
      // empty-comment view.
      getView().setEmptyCommentVisible(comments.size() == 0);
    }
  }

  static List<Comment> parseComments(JSONObject jsonObject) {
    JSONArray jsonArray = jsonObject.optJSONArray("comments");
    return Comment.fromJsonArray(jsonArray);
  }

  final void updateHasNext(JSONObject jsonObject) {
    // optInt gives 0 when has_next is missing or not a number, so an absent flag means no further
    // pages; any non-zero value, such as 1, means more.
    hasNext = jsonObject.optInt("has_next") != 0;
  }

  final void resetLoading() {
    loading = false;
  }
}
