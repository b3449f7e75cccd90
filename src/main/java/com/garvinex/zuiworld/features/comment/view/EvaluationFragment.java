/*
 * Shows the comments held by a HotCommentPresenter in a pull-to-refresh RecyclerView, with
 * separate views for an empty list and for errors. onCreateView binds the views, and prepare
 * builds the adapter over the presenter's comment list and posts the first refresh. Swipes, taps
 * on the error text and the load-more helper all call into the presenter. The presenter reports
 * back through the CommentListMarkerView methods: onDataChanged notifies the adapter, and other
 * calls toggle the refresh spinner and the empty views or show toasts. Deletions go through a
 * snackbar that lets the user put the comment back before the presenter is asked to delete it.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.decoration.FooterItemDecoration;
import com.garvinex.zuiworld.custom.views.LoadingAdapter;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.presenter.HotCommentPresenter;
import com.garvinex.zuiworld.features.comment.view.adapter.CommentShowAdapter;
import com.garvinex.zuiworld.features.comment.view.contract.CommentListMarkerView;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

import java.util.List;

public class EvaluationFragment extends PresenterFragment implements View.OnClickListener, RecyclerHelper.LoadMoreListener, CommentListMarkerView, CommentShowAdapter.CommentActionListener {

    /**
     * Views injected by ButterKnife in onCreateView; they are null again after onDestroyView.
     */
    @Bind(R.id.evaluation_rv)
    RecyclerView mEvaluationRv;
    @Bind(R.id.evaluation_srl)
    SwipeRefreshLayout mEvaluationSrl;
    @Bind(R.id.txt_empty_tips)
    ImageView mTxtEmptyTips;
    @Bind(R.id.ll_empty_comment_view)
    ScrollView mLlEmptyCommentView;
    @Bind(R.id.network_err_img)
    ImageView mNetworkErrImg;
    @Bind(R.id.text_empty_tips)
    TextView mTextEmptyTips;
    @Bind(R.id.error_view_box)
    LinearLayout mErrorViewBox;
    @Bind(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @Bind(R.id.empty_comment_tip_tv)
    TextView mEmptyCommentTipTv;

    /**
     * Created in prepare over the presenter's comment list; onDataChanged relies on it being set.
     */
    private CommentShowAdapter commentAdapter;
    /**
     * Footer drawn after the last row. onDataChanged attaches it once every page is loaded and
     * removes it on a full reset.
     */
    private RecyclerView.ItemDecoration drawableDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.evaluation_fragment;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // Every cast to HotCommentPresenter in this class depends on this method returning the
        // result of createPresenter4. A subclass may override createPresenter4 only with another
        // HotCommentPresenter.
        return createPresenter4(context);
    }

    @Override
    public void onReplyItemClick(int position, int replyPosition) {

    }

    @Override
    public void onCommentReply(int position) {

    }

    @Override
    public void onReport(int position, int replyPosition) {

    }

    @Override
    public void onShowAllReplies(Comment comment) {

    }

    @Override
    public void openLogin(Bundle extras) {
        // Extras, when present, are forwarded to LoginActivity; a null bundle simply
        // starts it with no extras, under request code 1.
        Intent loginIntent = new Intent(getContext(), LoginActivity.class);

        if (extras != null) {
            loginIntent.putExtras(extras);
        }

        startActivityForResult(loginIntent, 1);
    }

    @Override
    public void onLoginRequired() {
        // The login screen is opened with no extras.
        openLogin(null);
    }


    @Override
    protected void initView(View view) {
        mTextEmptyTips.setOnClickListener(this);
        // Pulling down reloads from the presenter's first page through refresh. The spinner is
        // stopped again in onDataChanged.
        mEvaluationSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HotCommentPresenter) getPresenter()).refresh();
            }
        });
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // Only created here; it is attached or detached later in onDataChanged.
        drawableDecoration = new FooterItemDecoration(getResources().getDrawable(R.drawable.comments_end));
        // This fragment is passed as the helper's LoadMoreListener, so reaching the list end leads
        // to onLoadMore and the presenter's loadNextPage.
        RecyclerHelper.with(mEvaluationRv, this)
                .setSpanCount(2)
                .setLoadingListItemCreator(new LoadingAdapter())
                .addLoadingListItem(true)
                .build()
                .setHasMoreDataToLoad(false);
    }

    @Override
    public boolean isLoading() {
        return ((HotCommentPresenter) getPresenter()).isLoading();
    }

    @Override
    public void onLoadMore() {
        ((HotCommentPresenter) getPresenter()).loadNextPage();
    }

    @Override
    public void deleteWithUndo(final Comment comment, final int position) {
        // The comment is no longer in the presenter's list at this point, since the cancel action
        // puts it back. deleteComment runs only when the snackbar closes for some reason other
        // than that action. For example, a timeout sends the delete, while tapping cancel
        // re-inserts the comment at its old position.
        Snackbar.make(mEvaluationSrl, R.string.delete_success, Snackbar.LENGTH_LONG)
                .setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        // the deletion is only sent when the undo action was not taken
                        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                            ((HotCommentPresenter) getPresenter()).deleteComment(comment, null, position, -1);
                        }
                    }

                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                    }
                }).setAction(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HotCommentPresenter) getPresenter()).getComments().add(position, comment);
                onDataChanged(AdapterDataObserver.ChangeType.ItemInsert, position, -1);
                if (position == 0) {
                    mEvaluationRv.scrollToPosition(position);
                }
            }
        }).show();
    }

    @Override
    public boolean hasLoadedAll() {
        // The presenter's isHasNext is inverted: true here means no further page exists.
        return !((HotCommentPresenter) getPresenter()).isHasNext();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mEvaluationSrl.setRefreshing(refreshing);
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            mLlEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLlEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showComments(List<Comment> infos) {

    }

    @Override
    public void showReportSuccess() {
        ToastUtils.showSuccess(getActivity(), getString(R.string.report_succ_tips));
    }

    @Override
    public void showLoadError(Throwable error, boolean userVisible) {
        // Failures flagged as not user-visible are dropped without any message.
        if (userVisible) {
            ToastUtils.showError(getContext(), R.string.network_error_load_evaluation_failed);
        }
    }

    @Override
    public void showDeleteFailed() {
        ToastUtils.showError(getActivity(), getResources().getString(R.string.delete_comment_failed));
    }

    @Override
    public void showUserAvatar() {
    }

    @Override
    public void onSendSuccess() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_empty_tips:
                ((HotCommentPresenter) getPresenter()).refresh();
                break;
        }
    }


    /**
     * The spinner is stopped for every change type. Single-item inserts, changes and removals
     * return early, so the footer check below runs only after a full reset, a range insert or any
     * other type.
     */
    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType type, int position, int count) {
        setRefreshing(false);
        if (type == AdapterDataObserver.ChangeType.DataSetChanged) {
            commentAdapter.notifyDataSetChanged();
            // The footer is removed before the check below, so a reset leaves at most one copy
            // attached.
            mEvaluationRv.removeItemDecoration(drawableDecoration);
        } else if (type == AdapterDataObserver.ChangeType.ItemInsert) {
            commentAdapter.notifyItemInserted(position);
            mEvaluationRv.scrollToPosition(position);
            return;
        } else if (type == AdapterDataObserver.ChangeType.ItemChanged) {
            commentAdapter.notifyItemChanged(position);
            mEvaluationRv.scrollToPosition(position);
            return;
        } else if (type == AdapterDataObserver.ChangeType.ItemRemoved) {
            commentAdapter.notifyItemRemoved(position);
            // Rows after the removed one are rebound so each shows data for its new index.
            commentAdapter.notifyItemRangeChanged(position, commentAdapter.getItemCount());
            return;
        } else if (type == AdapterDataObserver.ChangeType.ItemRangeInsert) {
            commentAdapter.notifyItemRangeInserted(position, count);
        }
        // end-of-list marker once every page is loaded
        if (!((HotCommentPresenter) getPresenter()).isHasNext() && ((HotCommentPresenter) getPresenter()).getComments().size() >= 4) {
            mEvaluationRv.addItemDecoration(drawableDecoration);
        }

    }

    @Override
    public void onDelete(int position, int bottomPosition) {
        // A bottomPosition of -1 means a top-level comment. Any other value picks that reply from
        // the comment's getBottomComments list and passes it alongside its parent.
        if (bottomPosition == -1) {
            ((HotCommentPresenter) getPresenter()).deleteComment(((HotCommentPresenter) getPresenter()).getComments().get(position)
                    , null, position, bottomPosition);
        } else {
            ((HotCommentPresenter) getPresenter()).deleteComment(((HotCommentPresenter) getPresenter()).getComments().get(position)
                    , ((HotCommentPresenter) getPresenter()).getComments().get(position).getBottomComments().get(bottomPosition), position, bottomPosition);
        }

    }


    protected HotCommentPresenter createPresenter4(Context context) {
        return new HotCommentPresenter(context);
    }

    @Override
    protected void prepare() {
        // The adapter is built over the list getComments returns. The undo path and the presenter
        // change that list and then notify the adapter through onDataChanged.
        commentAdapter = new CommentShowAdapter(((HotCommentPresenter) getPresenter()).getComments(), getContext(), false);
        commentAdapter.setActionListener(this);
        mEvaluationRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mEvaluationRv.setAdapter(commentAdapter);
        // post defers the first refresh to a later pass of the main thread, after the current view
        // setup has finished.
        mEvaluationSrl.post(new Runnable() {
            @Override
            public void run() {
                ((HotCommentPresenter) getPresenter()).refresh();
            }
        });
    }

    @Override
    public void setEmptyCommentVisible(boolean visible) {
        // The no-comment view replaces the whole swipe layout, so pull-to-refresh is unavailable
        // while it is shown.
        if (visible) {
            mEmptyCommentTipTv.setText(getString(R.string.comment_evaluation_no_evaluation));
            mLlEmptyCommentView.setVisibility(View.VISIBLE);
            mEvaluationSrl.setVisibility(View.GONE);
        } else {
            mLlEmptyCommentView.setVisibility(View.GONE);
            mEvaluationSrl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the inflated content view the
        // fields are looked up in.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields, so callbacks arriving after this point find null views.
        ButterKnife.unbind(this);
    }
}
