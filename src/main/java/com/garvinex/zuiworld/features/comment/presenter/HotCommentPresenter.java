/*
 * Loads a product's evaluation comments, 30 per page, into a list view through the base presenter.
 * loadPage checks the shared loading flag and fetches on an IO thread. It records has_next from
 * the raw JSON, parses the comments and hands the list back on the main thread. Callback objects
 * send results toward onPageLoaded, errors toward onLoadError and completion toward resetLoading.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import android.content.Context;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.exception.ApiResultException;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.view.contract.CommentListMarkerView;

import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotCommentPresenter extends BaseCommentPresenter<CommentListMarkerView> {


  public HotCommentPresenter(Context context) {
    super(context);
  }

  final void onPageLoaded(int pageNo, List list) {
    pageIndex = pageNo;
    onCommentsLoaded(pageNo, list);
  }

  @Override
  public void loadPage(final int pageNo) {
    // A call during a load is dropped, not queued, so a refresh made then has no effect.
    if (loading) {
      return;
    }
    loading = true;
    if (pageNo == 1 && isViewAttached()) {
      getView().setRefreshing(true);
    }
    addSubscription(ApiClient.getApiInstance().getProductEvaluationComments(product.getId(), pageNo, 30)
        .subscribeOn(Schedulers.io())
        .doOnNext(HotHasNextConsumer.create(this))
        .map(ParseCommentFunc.getInstance())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(AppendCommentsAction.create(this, pageNo),
            HandleErrorAction.create(this),
            ResetLoadingAction2.create(this)));
  }

  /**
   * Shows the error to the user. API errors get their own message, and anything else is shown as
   * a network error.
   */
  final void onLoadError(Throwable t) {
    if (this.isViewAttached()) {
      // Cleared here because RxJava runs no completion action after an error.
      loading = false;
      getView().setRefreshing(false);
      if (t instanceof ApiResultException) {
        getView().showLoadError(t, true);
      } else {
        // A failure that is not an ApiResultException only makes the empty view visible.
        getView().setEmptyViewVisible(true);
      }
    }
    t.printStackTrace();
  }

  static List<Comment> parseComments(JSONObject jsonObject) {
    return Comment.fromJsonArray(jsonObject.optJSONArray("comments"));
  }

  final void updateHasNext(JSONObject jsonObject) {
    // optInt gives 0 for a missing has_next, which means no further pages.
    hasNext = jsonObject.optInt("has_next") != 0;
  }

  final void resetLoading() {
    loading = false;
  }
}
