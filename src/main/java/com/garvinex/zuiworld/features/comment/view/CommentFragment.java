/*
 * Shows a paged, pull-to-refresh list of comments with a bottom bar for writing a new comment or a
 * reply, acting as the CommentRefreshView of a CommentListPresenter2. prepare builds the adapter
 * over the presenter's own comment list, so the presenter changes that list and reports each
 * change through onDataChanged, which turns it into adapter notifications and decides whether the
 * end-of-list footer is drawn. Adapter callbacks for reply, delete, report and show-all look items
 * up in that same list by position and forward them to the presenter. Reply state is set by the
 * reply callbacks, read by the send button and cleared by resetInput, also when a layout change
 * shows the keyboard was closed.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.decoration.FooterItemDecoration;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.custom.views.LoadingAdapter;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.presenter.CommentArguments;
import com.garvinex.zuiworld.features.comment.presenter.CommentListPresenter2;
import com.garvinex.zuiworld.features.comment.view.contract.CommentRefreshView;
import com.garvinex.zuiworld.features.comment.view.adapter.CommentShowAdapter;
import com.garvinex.zuiworld.features.user.view.LoginActivity;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;

import java.util.List;

/**
 * This fragment shows the comment list with a send bar. It routes reply, delete, report and paging
 * actions to CommentListPresenter2 and applies its change events to the adapter.
 */
public class CommentFragment extends PresenterFragment implements View.OnClickListener, View.OnLayoutChangeListener, RecyclerHelper.LoadMoreListener, CommentRefreshView, CommentShowAdapter.CommentActionListener {

    /**
     * Fields below are assigned by the ButterKnife binder and reset to null by ButterKnife.unbind
     * in onDestroyView, so they are unusable once the view is gone.
     */
    @Bind(R.id.comment_show_rv)
    RecyclerView mCommentShowRv;
    @Bind(R.id.comment_show_srl)
    SwipeRefreshLayout mCommentShowSrl;
    @Bind(R.id.txt_empty_tips)
    ImageView mTxtEmptyTips;
    @Bind(R.id.ll_empty_comment_view)
    ScrollView mLlEmptyCommentView;
    @Bind(R.id.network_err_img)
    ImageView mNetworkErrImg;
    /**
     * Clicking this text starts a refresh through onClick.
     */
    @Bind(R.id.text_empty_tips)
    TextView mTextEmptyTips;
    @Bind(R.id.error_view_box)
    LinearLayout mErrorViewBox;
    @Bind(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    /**
     * Loaded from the saved user's avatar URL in initView and showUserAvatar, and only when a user
     * is logged in.
     */
    @Bind(R.id.img_user_avatar)
    SimpleDraweeView mImgUserAvatar;
    @Bind(R.id.img_user_avatar_box)
    FrameLayout mImgUserAvatarBox;
    @Bind(R.id.tv_send)
    ZUIBoldTextView mTvSend;
    @Bind(R.id.txt_edit)
    EditText mTxtEdit;
    /**
     * Its layout changes are watched in onLayoutChange to detect the soft keyboard closing.
     */
    @Bind(R.id.bottom_send_bar)
    RelativeLayout mBottomSendBar;


    /**
     * Created in prepare; onDataChanged and onSendSuccess call it without a null check.
     */
    private CommentShowAdapter commentAdapter;
    /**
     * Only read when replyHint is non-empty. It is assigned inside a posted runnable, so it is set
     * one message-loop turn after the hint.
     */
    private Comment replyTarget = null;
    /**
     * Empty means the next send is a plain comment; non-empty switches onClick to postComment with
     * the reply target.
     */
    private String replyHint = "";
    /**
     * Always the index of the top-level comment in the presenter's list, even when replying to a
     * nested reply.
     */
    private int replyPosition;
    /**
     * One third of the display height, set in initData; while still zero, any growth of the send
     * bar would count as the keyboard closing.
     */
    private int keyboardThreshold = 0;
    /**
     * One instance, created once, so removeItemDecoration in onDataChanged removes exactly what
     * addItemDecoration added.
     */
    private RecyclerView.ItemDecoration endDecoration;
    /**
     * Cleared on the first full data-set change so the keyboard is raised at most once.
     */
    private boolean firstLoad = true;

    /**
     * Leaves replyTarget and replyPosition as they are. With replyHint empty, onClick sends a
     * plain comment and ignores them. Setting the text to empty also makes the text watcher
     * disable the send button.
     */
    private void resetInput() {
        replyHint = "";
        mTxtEdit.setText("");
        mTxtEdit.setHint(getString(R.string.comment_hint));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.comment_fragment;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return createCommentPresenter(context);
    }

    /**
     * Overridable factory. Its declared return type is what the casts of getPresenter() to
     * CommentListPresenter2 in this class rely on.
     */
    protected CommentListPresenter2 createCommentPresenter(Context context) {
        return new CommentListPresenter2(context);
    }

    @Override
    public void onCommentReply(final int position) {
        // The hint names the author of the top-level comment at position.
        replyHint = getString(R.string.reply, ((CommentListPresenter2) getPresenter()).getComments().get(position).getAuthor().getUsername());
        replyPosition = position;
        mTxtEdit.setHint(replyHint);
        // Focus and keyboard are deferred to a posted runnable. replyTarget is read from the list
        // when the runnable runs, not when the click happened.
        CommentFragment.this.getHandler().post(new Runnable() {

            @Override
            public void run() {
                mTxtEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips keyboard visibility, so this opens the keyboard only when
                // it is currently hidden.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                replyTarget = ((CommentListPresenter2) getPresenter()).getComments().get(position);
            }
        });
    }

    @Override
    public void onReplyItemClick(final int position, final int replyPosition) {
        // The hint names the nested reply's author, but the replyPosition field receives the
        // top-level index; the nested index is only used to pick replyTarget.
        replyHint = getString(R.string.reply, ((CommentListPresenter2) getPresenter()).getComments().get(position).getBottomComments().get(replyPosition).getAuthor().getUsername());
        mTxtEdit.setHint(replyHint);
        this.replyPosition = position;
        CommentFragment.this.getHandler().post(new Runnable() {

            @Override
            public void run() {
                mTxtEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                replyTarget = ((CommentListPresenter2) getPresenter()).getComments().get(position).getBottomComments().get(replyPosition);
            }
        });
    }

    @Override
    public void openLogin(Bundle args) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (null != args) {
            intent.putExtras(args);
        }
        // Request code 1; when args is null the intent carries no extras.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void initView(View view) {
        mTvSend.setOnClickListener(this);
        mTextEmptyTips.setOnClickListener(this);
        mBottomSendBar.addOnLayoutChangeListener(this);
        if (SettingsPrefs.hasLoginUser()) {
            mImgUserAvatar.setImageURI((SettingsPrefs.getUserInfo().getAvatarUrl()));
        }
        mCommentShowSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CommentListPresenter2) getPresenter()).refresh();
            }
        });

        mTxtEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Send is enabled only while the box holds text, and its colour follows that state.
            // For example, clearing the text greys it out and disables it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    mTvSend.setEnabled(false);
                    mTvSend.setTextColor(getResources().getColor(R.color.black_20_alpha));
                } else {
                    mTvSend.setEnabled(true);
                    mTvSend.setTextColor(getResources().getColor(R.color.light_blue));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

        endDecoration = new FooterItemDecoration(getResources().getDrawable(R.drawable.comments_end));

        // Registers this fragment as the helper's LoadMoreListener, so onLoadMore, isLoading and
        // hasLoadedAll below drive paging.
        RecyclerHelper.with(mCommentShowRv, this)
                .setLoadingTriggerThreshold(2)
                .setLoadingListItemCreator(new LoadingAdapter())
                .addLoadingListItem(true)
                .build()
                .setHasMoreDataToLoad(false);

        // For example, a 1920-pixel-high display gives 640, so the send bar's bottom must move
        // down by more than 640 pixels to count as the keyboard closing.
        keyboardThreshold = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3;
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType event, int positionStart, int itemCount) {
        // Any change event ends the pull-to-refresh spinner, whether the load was a refresh or a
        // page.
        setRefreshing(false);
        if (event == AdapterDataObserver.ChangeType.DataSetChanged) {
            commentAdapter.notifyDataSetChanged();
            // The footer is dropped before the footer check at the end, which re-adds it only if
            // the list is complete.
            mCommentShowRv.removeItemDecoration(endDecoration);
            //第一次进入评论页面时，如果showKeyboard为true应当调出键盘,只调出一次
            if (((CommentListPresenter2) getPresenter()).isShowKeyboard() && firstLoad) {
                // Daily-article comments always raise the keyboard on first load. Product comments
                // raise it only when comments on that product are not disabled, and other types
                // never do.
                if (((CommentListPresenter2) getPresenter()).getCommentType() == CommentArguments.CommentType.DAILY_ARTICLE) {
                    mTxtEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else if (((CommentListPresenter2) getPresenter()).getCommentType() == CommentArguments.CommentType.PRODUCT && !((CommentListPresenter2) getPresenter()).getProduct().isCommentDisabled()) {
                    mTxtEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // Cleared even if no keyboard was raised, so later refreshes never raise it.
            firstLoad = false;
        } else if (event == AdapterDataObserver.ChangeType.ItemInsert) {
            commentAdapter.notifyItemInserted(positionStart);
            mCommentShowRv.scrollToPosition(positionStart);
            // Single-item insert, change and remove return early and skip the footer check; only
            // full changes and range inserts reach it.
            return;
        } else if (event == AdapterDataObserver.ChangeType.ItemChanged) {
            commentAdapter.notifyItemChanged(positionStart);
            mCommentShowRv.scrollToPosition(positionStart);
            return;
        } else if (event == AdapterDataObserver.ChangeType.ItemRemoved) {
            commentAdapter.notifyItemRemoved(positionStart);
            // Re-notifies items from the removed index onward so rows bound with their old
            // positions get the shifted ones.
            commentAdapter.notifyItemRangeChanged(positionStart, commentAdapter.getItemCount());
            return;
        } else if (event == AdapterDataObserver.ChangeType.ItemRangeInsert) {
            commentAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }
        // For example, a finished list of 3 comments gets no footer, and a finished list of 4 or
        // more does.
        if (!((CommentListPresenter2) getPresenter()).isHasNext() && ((CommentListPresenter2) getPresenter()).getComments().size() >= 4) {
            mCommentShowRv.addItemDecoration(endDecoration);
        }
    }


    @Override
    public void showComments(List<Comment> comments) {

    }

    @Override
    public void onShowAllReplies(Comment comment) {
        ((CommentListPresenter2) getPresenter()).setSelectedPosition(((CommentListPresenter2) getPresenter()).getComments().indexOf(comment));
        // The selected index is stored before opening details with request code 2; indexOf gives
        // -1 if the comment is no longer in the list.
        Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
        intent.putExtra("extra_model", comment);
        startActivityForResult(intent, 2);
    }

    @Override
    public void deleteWithUndo(final Comment comment, final int position) {
        // Expects the comment to be out of the list already: undo re-inserts it at position. Any
        // other dismissal, such as timeout, swipe or being replaced, performs the real delete as a
        // top-level comment, with replyPosition -1.
        final Snackbar snackbar = Snackbar.make(mCommentShowSrl, R.string.delete_success, Snackbar.LENGTH_LONG)
                .setCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                    }

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        if (event != DISMISS_EVENT_ACTION)//如果不是点击cancel按钮则执行删除操作
                            ((CommentListPresenter2) getPresenter()).deleteComment(comment, null, position, -1);
                    }
                });
        snackbar.setAction(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentListPresenter2) getPresenter()).getComments().add(position, comment);
                // itemCount is not used on the ItemInsert path, so -1 here has no effect.
                onDataChanged(AdapterDataObserver.ChangeType.ItemInsert, position, -1);
                if (position == 0) {
                    mCommentShowRv.scrollToPosition(position);
                }
            }
        });
        snackbar.show();
    }

    @Override
    public void showLoadError(Throwable e, boolean pullToRefresh) {
        // Only pull-to-refresh failures show a toast; other load errors are silent here.
        if (pullToRefresh)
            ToastUtils.show(getContext(), R.string.network_error_load_comment_failed);
    }


    @Override
    protected void prepare() {
        // The adapter shares the presenter's list rather than holding its own, which is why
        // onDataChanged only needs notify calls.
        commentAdapter = new CommentShowAdapter(((CommentListPresenter2) getPresenter()).getComments(), getContext(), false);
        commentAdapter.setActionListener(this);
        mCommentShowRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mCommentShowRv.setAdapter(commentAdapter);

        // Posted so the first refresh runs after the refresh layout has been laid out.
        mCommentShowSrl.post(new Runnable() {
            @Override
            public void run() {
                ((CommentListPresenter2) getPresenter()).refresh();
            }
        });
    }

    @Override
    public void showDeleteFailed() {
        ToastUtils.show(getActivity(), getResources().getString(R.string.delete_comment_failed));

    }

    @Override
    public void showUserAvatar() {
        if (SettingsPrefs.hasLoginUser()) {
            mImgUserAvatar.setImageURI((SettingsPrefs.getUserInfo().getAvatarUrl()));
        }
    }

    @Override
    public void showReportSuccess() {

    }

    @Override
    public void onReport(int position, int replyPosition) {
        // A replyPosition of -1 marks a top-level comment; otherwise it indexes that comment's
        // nested replies.
        if (replyPosition == -1) {
            ((CommentListPresenter2) getPresenter()).reportComment(((CommentListPresenter2) getPresenter()).getComments().get(position));
        } else {
            ((CommentListPresenter2) getPresenter()).reportComment(((CommentListPresenter2) getPresenter()).getComments().get(position).getBottomComments().get(replyPosition));
        }

    }

    @Override
    public void onDelete(final int position, int replyPosition) {
        // Top-level deletes pass null as the reply; nested deletes pass both the parent and the
        // nested reply.
        if (replyPosition == -1) {
            ((CommentListPresenter2) getPresenter()).deleteComment(((CommentListPresenter2) getPresenter()).getComments().get(position), null, position, replyPosition);
        } else {
            ((CommentListPresenter2) getPresenter()).deleteComment(((CommentListPresenter2) getPresenter()).getComments().get(position), ((CommentListPresenter2) getPresenter()).getComments().get(position).getBottomComments().get(replyPosition), position, replyPosition);
        }

    }

    @Override
    public void onLoginRequired() {
        openLogin(null);
    }

    @Override
    public void onSendSuccess() {
        ToastUtils.show(getActivity(), getString(R.string.send_commend_success));
        // Rebinds everything, since the sent comment's position is not known here.
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSendFail() {
        ToastUtils.show(getActivity(), getString(R.string.send_comment_fail));
    }

    @Override
    public void setEmptyCommentVisible(boolean isEmpty) {
        if (isEmpty) {
            mLlEmptyCommentView.setVisibility(View.VISIBLE);
            mCommentShowSrl.setVisibility(View.GONE);
        } else {
            mLlEmptyCommentView.setVisibility(View.GONE);
            mCommentShowSrl.setVisibility(View.VISIBLE);

        }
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
    public void setRefreshing(boolean refreshing) {
        mCommentShowSrl.setRefreshing(refreshing);
    }

    @Override
    public boolean isLoading() {
        // Read by the recycler helper to avoid starting a second page load.
        return ((CommentListPresenter2) getPresenter()).isLoading();
    }

    @Override
    public boolean hasLoadedAll() {
        // True once the presenter reports no next page, which stops further paging.
        return !((CommentListPresenter2) getPresenter()).isHasNext();
    }

    @Override
    public void onLoadMore() {
        ((CommentListPresenter2) getPresenter()).loadNextPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                String message = mTxtEdit.getText().toString();
                if (!TextUtils.isEmpty(message)) {
                    // Reply mode is decided by replyHint, not replyTarget. A reply goes to
                    // postComment with the top-level index; otherwise sendComment gets a null
                    // parent.
                    if (!TextUtils.isEmpty(replyHint)) {
                        ((CommentListPresenter2) getPresenter()).postComment(message, replyTarget, replyPosition);
                    } else {
                        ((CommentListPresenter2) getPresenter()).sendComment(message, null);
                    }
                    // When no user is logged in, the typed text and the reply state are kept.
                    if (SettingsPrefs.hasLoginUser()) {
                        resetInput();
                        mTxtEdit.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mTxtEdit.getWindowToken(), 0);
                        // Repeats the greyed send colour; setText("") in resetInput has already
                        // disabled the button through the watcher.
                        mTvSend.setTextColor(getResources().getColor(R.color.black_20_alpha));

                    }

                }
                break;
            // Falls through to default, which only breaks.
            case R.id.text_empty_tips:
                ((CommentListPresenter2) getPresenter()).refresh();
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and nulls every bound field, so no later callback may touch them.
        ButterKnife.unbind(this);
    }


    /**
     * For example, with a threshold of 640, the bottom moving from 1200 to 1900 (700 > 640) resets
     * the input, abandoning any pending reply. A zero old or new bottom, as on the first layout,
     * never counts. Any layout change that does not reset the input, this first one included, sets
     * the presenter's destroyed flag back to false.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // A large growth of the send bar's bottom means the soft keyboard was closed
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold) && !((CommentListPresenter2) getPresenter()).isDestroyed()) {
            resetInput();

        } else {
            ((CommentListPresenter2) getPresenter()).setDestroyed(false);
        }
    }
}
