/*
 * Drives a comment screen for a daily article or a product, chosen by the type read in onCreate;
 * onCreate must run first, since loads and sends switch on that type and use its model. Page loads
 * pick the matching endpoint, fetch 30 comments on an IO thread and return through small callback
 * classes into package-private methods here on the main thread. These callbacks share the comments
 * list, page, hasNext and loading state. A comment typed while logged out is stored in the login
 * bundle, and onActivityResult sends it when login returns OK.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.view.contract.CommentReplyView;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentPresenter extends BasePresenter<CommentReplyView> {

  public static enum CommentType {DAILY_ARTICLE, PRODUCT}

  public static enum CommentAction {COMMENT}

  /**
   * The adapter reads this list through getComments, and every change is made in place (clear,
   * append, prepend, remove), so the adapter keeps seeing the same instance.
   */
  private List<Comment> comments = new ArrayList<>();
  private DailyModel dailyModel;
  private ProductModel productModel;
  private CommentType commentType;
  /**
   * Set from the article's comment count in onCreate for daily articles only, so product screens
   * start at 0; each posted comment adds one.
   */
  private int commentCount;
  private boolean hasNext = false;
  private boolean loading = false;
  private boolean showKeyboard = false;
  /**
   * Last page delivered; loadNextPage asks for page + 1, so after page 2 has loaded it requests
   * page 3.
   */
  private int page = 1;

  public CommentPresenter(Context context) {
    super(context);
  }

  private void loadPage(final int pageNo) {
    if (loading) {
      // A refresh that arrives during another load turns its own spinner off at once, since no new
      // request will finish and clear it.
      if (pageNo == 1 && isViewAttached()) {
        getView().setRefreshing(false);
      }
      return;
    }
    loading = true;
    if (pageNo == 1 && isViewAttached()) {
      getView().setRefreshing(true);
    }
    Observable<JSONObject> observable;
    switch (commentType) {
      case DAILY_ARTICLE:
        observable = ApiClient.getApiInstance().getArticleComments(dailyModel.getArticleId(), pageNo, 30);
        break;
      case PRODUCT:
        observable = ApiClient.getApiInstance().getProductComments(productModel.getId(), pageNo, 30);
        break;
      // The default branch loads article comments, as DAILY_ARTICLE does.
      default:
        observable = ApiClient.getApiInstance().getArticleComments(dailyModel.getArticleId(), pageNo, 30);
        break;
    }
    addSubscription(observable
        .subscribeOn(Schedulers.io())
        .doOnNext(CommentHasNextConsumer.create(this))
        .map(CommentListMapper.getInstance())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(PageResultConsumer.create(this, pageNo),
                PageErrorConsumer.create(this, pageNo),
                ResetLoadingAction.create(this)));
  }

  void handleLoadError(int pageNo, Throwable t) {
    t.printStackTrace();
    // The flag is cleared here because RxJava runs no completion action after an error.
    loading = false;
    if (isViewAttached()) {
      // The second argument is true only when the first page failed.
      getView().showLoadError(t, pageNo == 1);
    }
  }

  private void updateComments(int pageNo, List<Comment> comments) {
    page = pageNo;
    // Page 1 replaces the list and reports DataSetChanged; later pages append and report the
    // inserted range. Example: 30 comments shown and page 2 brings 30 more, so the view gets
    // ItemRangeInsert starting at 30 with a count of 30.
    if (pageNo == 1) {
      this.comments.clear();
      this.comments.addAll(comments);
      if (isViewAttached()) {
        getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
        getView().setEmptyCommentVisible(this.comments.size() == 0);
      }
    } else {
      int positionStart = this.comments.size();
      this.comments.addAll(comments);
      if (isViewAttached()) {
        getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRangeInsert, positionStart, comments.size());
        getView().setEmptyCommentVisible(this.comments.size() == 0);
      }
    }
  }

  private void handleIntent(Intent data) {
    // These extras use the keys that sendComment puts in the bundle for openLogin, so a comment
    // written while logged out is sent here; without an action nothing is sent.
    CommentAction commentAction = (CommentAction) data.getSerializableExtra("extra_action");
    if (commentAction != null) {
      switch (commentAction) {
        case COMMENT:
          String comment = data.getStringExtra("extra_comment_content");
          Comment parentModel = data.getParcelableExtra("extra_comment_parent_content_model");
          sendComment(comment, parentModel);
          break;
      }
    }
  }

  final void onPageLoaded(int pageNo, List list) {
    updateComments(pageNo, list);
  }

  // Reporting errors are not shown to the user.
  static void dismissError(Throwable t) {
  }

  // Deleting errors are not shown to the user.
  static void dismissFailure(Throwable t) {
  }

  void showPostError(Throwable t) {
    if (isViewAttached()) {
      getView().showToast(getContext().getString(R.string.post_comment_failed));
    }
  }

  // The report response is not needed.
  static void discardJson(JSONObject jsonObject) {
  }

  // The delete response is not needed.
  static void discardJsonResult(JSONObject jsonObject) {
  }

  final void onCommentPosted(JSONObject jsonObject) {
    Comment comment = Comment.fromJson(jsonObject);
    // Index 0 matches the ItemInsert at position 0 below, and after the add the list is never
    // empty, so the empty view is hidden.
    comments.add(0, comment);
    commentCount = commentCount + 1;
    if (isViewAttached()) {
      getView().showPostSuccess();
      getView().onDataChanged(AdapterDataObserver.ChangeType.ItemInsert, 0, -1);
      getView().setEmptyCommentVisible(comments.size() == 0);
    }
  }

  static List<Comment> parseComments(JSONObject jsonObject) {
    JSONArray jsonArray = jsonObject.optJSONArray("comments");
    return Comment.fromJsonArray(jsonArray);
  }

  final void updateHasNext(JSONObject jsonObject) {
    // A missing has_next reads as 0 through optInt, which means no more pages.
    hasNext = jsonObject.optInt("has_next") != 0;
  }

  final void resetLoading() {
    loading = false;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed result leaves any stored comment unsent.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      // Request code 1 is the only one handled here; other codes are seen only by the base class.
      case 1:
        handleIntent(data);
        if (getView() != null) {
          getView().showUserAvatar();
        }
        break;
    }
  }

  @Override
  public void onCreate(Bundle bundle, Bundle savedInstanceState) {
    if (bundle != null) {
      // The type and the model come from the same launch bundle, under extra_comment_type and
      // extra_model.
      this.commentType = (CommentType) bundle.getSerializable("extra_comment_type");
      this.showKeyboard = bundle.getBoolean("extra_is_show_keyboard");
      switch (commentType) {
        case DAILY_ARTICLE:
          this.dailyModel = bundle.getParcelable("extra_model");
          this.commentCount = dailyModel.getCommentNum();
          break;
        case PRODUCT:
          this.productModel = bundle.getParcelable("extra_model");
          break;
      }
    }
  }

  public void reportComment(final Comment comment) {
    // A logged-out user is sent to login with no bundle, so the report is not repeated after
    // login.
    if (!SettingsPrefs.hasLoginUser()) {
      if (getView() != null) {
        getView().openLogin(null);
      }
      return;
    }
    // The success notice appears before the request is made, and both the response and any error
    // are discarded, so the user sees it whatever the server answers.
    if (getView() != null) {
      getView().showAlert(getContext().getString(R.string.report_succ_tips));
    }
    addSubscription(ApiClient.getApiInstance().reportComment(comment.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IgnoreJsonConsumer.getInstance(), IgnoreErrorConsumer.getInstance()));
  }

  public void deleteComment(final Comment comment, final int position) {
    // The call does nothing unless the comment's author uid equals the logged-in user's uid.
    if (comment.getAuthor().getUid() != SettingsPrefs.getUserInfo().getUid()) {
      return;
    }
    if (getView() != null) {
      // Removal is by object while the view is told the given position, so position must be the
      // adapter index of this comment.
      comments.remove(comment);
      getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRemoved, position, -1);
    }
    addSubscription(ApiClient.getApiInstance().deleteComment(comment.getId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(IgnoreResultConsumer.getInstance(), IgnoreFailureConsumer.getInstance()));
  }

  public void sendComment(final String content, final Comment parentComment) {
    int parentId = 0;
    if (parentComment != null) {
      parentId = parentComment.getId();
    }
    if (!SettingsPrefs.hasLoginUser()) {
      if (isViewAttached()) {
        Bundle bundle = new Bundle();
        // The draft is stored under the keys handleIntent reads, so it can be sent after login.
        bundle.putSerializable("extra_action", CommentAction.COMMENT);
        bundle.putString("extra_comment_content", content);
        bundle.putParcelable("extra_comment_parent_content_model", parentComment);
        getView().openLogin(bundle);
      }
      return;
    }
    Observable<JSONObject> observable = null;
    switch (commentType) {
      case DAILY_ARTICLE:
        observable = ApiClient.getApiInstance().addArticleComment(dailyModel.getArticleId(), content, parentId);
        break;
      case PRODUCT:
        observable = ApiClient.getApiInstance().addProductComment(productModel.getId(), content, parentId);
        break;
    }
    addSubscription(observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CommentPostedConsumer.create(this), PostErrorConsumer.create(this)));
  }

  public DailyModel getDailyArticle() {
    return dailyModel;
  }

  public List<Comment> getComments() {
    // Returns the live field, so the caller sees every later change the presenter makes.
    return comments;
  }

  public boolean hasNext() {
    return hasNext;
  }

  public boolean isLoading() {
    return loading;
  }

  public void refresh() {
    // Page 1 replaces the whole list; if a load is already running, loadPage only turns the
    // spinner off.
    loadPage(1);
  }

  public void loadNextPage() {
    // Does nothing when the last response had has_next 0 or no has_next at all.
    if (hasNext()) {
      loadPage(page + 1);
    }
  }

  public boolean isShowKeyboard() {
    return showKeyboard;
  }

  public CommentType getCommentType() {
    return commentType;
  }

  public ProductModel getProductModel() {
    return productModel;
  }
}
