/*
 * Displays a paged, pull-to-refresh comment list with a bottom bar for writing comments and
 * replies. CommentListPresenter holds the comment list, and prepare builds CommentShowAdapter over
 * the list it returns, then starts a refresh. The presenter then reports changes through
 * onDataChanged, which turns them into adapter notifications and decides whether the end-of-list
 * footer is shown. Reply taps from the adapter store a hint, a target comment and a position, and
 * the send button uses replyHint to choose between replying and posting a top-level comment. A
 * layout listener on the send bar treats a large downward jump as the keyboard closing and clears
 * the reply state; commentAdapter exists only after prepare, so the change callbacks depend on it
 * having run.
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
import com.garvinex.zuiworld.common.decoration.FooterItemDecoration;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.custom.views.LoadingAdapter;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.presenter.CommentListPresenter;
import com.garvinex.zuiworld.features.comment.view.adapter.CommentShowAdapter;
import com.garvinex.zuiworld.features.comment.view.contract.CommentPaginatedView;
import com.garvinex.zuiworld.features.user.view.LoginActivity;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver.ChangeType;
import com.garvinex.zuiworld.base.mvp.BasePresenter;

import java.util.List;

/**
 * 评论相关视图
 */
public class AllCommentShowFragment extends PresenterFragment implements View.OnClickListener, View.OnLayoutChangeListener, RecyclerHelper.LoadMoreListener, CommentPaginatedView, CommentShowAdapter.CommentActionListener {

    @Bind(R.id.comment_show_rv)
    RecyclerView mCommentShowRv;
    @Bind(R.id.comment_show_srl)
    SwipeRefreshLayout mCommentShowSrl;
    @Bind(R.id.txt_empty_tips)
    ImageView txtEmptyTips;
    @Bind(R.id.ll_empty_comment_view)
    ScrollView mEmptyCommentView;
    @Bind(R.id.network_err_img)
    ImageView networkErrImg;
    @Bind(R.id.text_empty_tips)
    TextView textEmptyTips;
    @Bind(R.id.error_view_box)
    LinearLayout errorViewBox;
    @Bind(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    @Bind(R.id.empty_comment_tip_tv)
    TextView mEmptyCommentTipTv;
    @Bind(R.id.img_user_avatar)
    SimpleDraweeView mImgUserAvatar;
    @Bind(R.id.img_user_avatar_box)
    FrameLayout mImgUserAvatarBox;
    @Bind(R.id.tv_send)
    ZUIBoldTextView mTvSend;
    @Bind(R.id.txt_edit)
    EditText mTxtEdit;
    @Bind(R.id.bottom_send_bar)
    RelativeLayout mBottomSendBar;
    /**
     * Footer drawn after the last item once no page is left. It is kept as one instance so that
     * onDataChanged can remove it and add it again.
     */
    private RecyclerView.ItemDecoration endDecoration;
    private CommentShowAdapter commentAdapter;
    /**
     * Index of the top-level comment being replied to, passed along with replyTarget to
     * postComment.
     */
    private int replyPosition;
    /**
     * Comment or nested reply being answered. It is set inside the posted runnable, not at the
     * moment of the tap.
     */
    private Comment replyTarget = null;

    /**
     * Non-empty exactly while a reply is in progress. onClick tests this, not replyTarget, to pick
     * the reply path.
     */
    private String replyHint = "";
    /**
     * Minimum growth of the send bar's bottom, in pixels, that counts as the keyboard closing. It
     * is a third of the display height, set in initData.
     */
    private int keyboardThreshold = 0;
    /**
     * True until the first full data-set change, so the keyboard is raised automatically at most
     * once.
     */
    private boolean initialLoad = true;

    /**
     * Leaves reply mode: an empty replyHint sends the next post as a top-level comment. Setting
     * empty text fires the TextWatcher, which disables the send button. replyTarget and
     * replyPosition keep their old values, but they are read only while replyHint is set.
     */
    private void resetInput() {
        replyHint = "";
        mTxtEdit.setText("");
        mTxtEdit.setHint(getString(R.string.comment_hint));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_comment_show_fragment;
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public void onCommentReply(final int position) {
        // The hint is set at once, while focus, keyboard and replyTarget are deferred to the
        // handler, so they run after the adapter's click handling returns. position indexes the
        // presenter's comment list.
        replyHint = getString(R.string.reply, ((CommentListPresenter) getPresenter()).getComments().get(position).getAuthor().getUsername());
        mTxtEdit.setHint(replyHint);
        replyPosition = position;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // toggleSoftInput flips the keyboard's current state, so it opens the keyboard
                // only when the keyboard was closed.
                mTxtEdit.requestFocus();
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                replyTarget = ((CommentListPresenter) getPresenter()).getComments().get(position);

            }
        });
    }

    @Override
    public void onReplyItemClick(final int position, final int replyIndex) {
        // Works like onCommentReply, but the hint names the author of a nested reply, found at
        // replyIndex among the comment's bottom comments. replyPosition still records the parent
        // comment's position.
        replyHint = getString(R.string.reply, ((CommentListPresenter) getPresenter()).getComments().get(position).getBottomComments().get(replyIndex).getAuthor().getUsername());
        mTxtEdit.setHint(replyHint);
        replyPosition = position;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mTxtEdit.requestFocus();
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                replyTarget = ((CommentListPresenter) getPresenter()).getComments().get(position).getBottomComments().get(replyIndex);

            }
        });
    }


    @Override
    public void openLogin(Bundle args) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (null != args) {
            intent.putExtras(args);
        }
        // Request code 1 marks the login result. The caller here, onLoginRequired, passes null
        // args, so no extras are added.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void initView(View v) {
        mTvSend.setOnClickListener(this);
        textEmptyTips.setOnClickListener(this);
        mBottomSendBar.addOnLayoutChangeListener(this);
        // Without a logged-in user the avatar stays as the layout set it. showUserAvatar repeats
        // this check later.
        if (SettingsPrefs.hasLoginUser()) {
            mImgUserAvatar.setImageURI(SettingsPrefs.getUserInfo().getAvatarUrl());
        }
        mCommentShowSrl.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        ((CommentListPresenter) getPresenter()).refresh();
                    }
                }
        );

        mTxtEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the send button disabled and greyed while the box is empty and blue once
                // there is text. The setText("") in resetInput also passes through here.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    mTvSend.setEnabled(false);
                    mTvSend.setTextColor(getResources().getColor(R.color.black_20_alpha));
                } else {
                    mTvSend.setEnabled(true);
                    mTvSend.setTextColor(getResources().getColor(R.color.light_blue));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    protected void initData(View v, Bundle savedstate) {
        endDecoration = new FooterItemDecoration(getResources().getDrawable(R.drawable.comments_end));
        // Passes this fragment as the load-more listener, and its onLoadMore asks the presenter
        // for the next page. Paging starts with hasMoreDataToLoad false, a trigger threshold of 2
        // and a LoadingAdapter row.
        RecyclerHelper.with(mCommentShowRv, this).setLoadingTriggerThreshold(
                2
        ).setLoadingListItemCreator(
                new LoadingAdapter()
        ).addLoadingListItem(
                true
        ).build().setHasMoreDataToLoad(
                false
        );
        // Display height is in pixels. For example, a 1920-pixel display gives 640, so the send
        // bar's bottom must drop by more than 640 pixels to count as the keyboard closing.
        keyboardThreshold = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3;

    }


    @Override
    public void onDataChanged(ChangeType changeType, int position, int count) {
        // Any reported change ends the pull-to-refresh spinner.
        setRefreshing(false);
        if(changeType ==ChangeType.DataSetChanged) {
            //刷新列表
            commentAdapter.notifyDataSetChanged();
            // Removing the footer first keeps it from being added twice when the check below adds
            // it again after a reload.
            mCommentShowRv.removeItemDecoration(endDecoration);
            //那个条条评论打开时弹出键盘
            if (((CommentListPresenter) getPresenter()).isShowKeyboard() && initialLoad) {
                mTxtEdit.requestFocus();
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            initialLoad = false;
        }else if(changeType == ChangeType.ItemInsert){
            // Single-item changes return early, so the footer check below runs only after full
            // reloads and range inserts.
            commentAdapter.notifyItemInserted(position);
            mCommentShowRv.scrollToPosition(position);
            return;
        }else if(changeType == ChangeType.ItemChanged) {
            commentAdapter.notifyItemChanged(position);
            mCommentShowRv.scrollToPosition(position);
            return;
        }else if(changeType == ChangeType.ItemRemoved) {
            commentAdapter.notifyItemRemoved(position);
            // Rebinds rows from the removed position onward, so the rows that shifted up are
            // redrawn with their new positions.
            commentAdapter.notifyItemRangeChanged(position, commentAdapter.getItemCount());
            return;
        }else if(changeType == ChangeType.ItemRangeInsert){
            commentAdapter.notifyItemRangeInserted(position, count);
        }



        // The footer appears only when the presenter has no further page and holds at least 4
        // comments. For example, 3 comments on the last page get no footer, while 4 do.
        if(!((CommentListPresenter) getPresenter()).isHasNext()&&((CommentListPresenter) getPresenter()).getComments().size()>=4){
            mCommentShowRv.addItemDecoration(endDecoration);
        }

    }


    /**
     * Stores the comment's index in the presenter's list as the selected position; indexOf gives
     * -1 if the comment is absent. It then opens CommentDetailActivity with request code 2 and the
     * comment under extra_model.
     */
    @Override
    public void onShowAllReplies(Comment comment) {
        ((CommentListPresenter) getPresenter()).setSelectedPosition(((CommentListPresenter) getPresenter()).getComments().indexOf(comment));
        Intent intent = new Intent(getActivity(), CommentDetailActivity.class);
        intent.putExtra("extra_model", comment);
        startActivityForResult(intent, 2);

    }


    @Override
    public void deleteWithUndo(final Comment comment, final int position) {
        // The presenter delete runs only when the snackbar closes for a reason other than its
        // action button, so undo is possible for LENGTH_LONG. A replyIndex of -1 marks a top-level
        // comment, as in onDelete.
        Snackbar snackbar = Snackbar.make(mCommentShowSrl, com.garvinex.zuiworld.R.string.delete_success, Snackbar.LENGTH_LONG)
                .setCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                    }

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        if (event != DISMISS_EVENT_ACTION) {
                            ((CommentListPresenter) getPresenter()).deleteComment(comment, null, position, -1);
                        }
                    }
                });
        // Undo puts the comment back into the presenter's list at its old position and reuses the
        // ItemInsert path of onDataChanged, which notifies the adapter and scrolls. The count of
        // -1 is ignored on that path.
        snackbar.setAction(
                com.garvinex.zuiworld.R.string.cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((CommentListPresenter) getPresenter()).getComments().add(position, comment);
                        onDataChanged(ChangeType.ItemInsert,position, -1);
                        if (position == 0) {
                            mCommentShowRv.scrollToPosition(position);
                        }


                    }
                }
        );
        snackbar.show();
    }

    @Override
    public void showLoadError(Throwable error, boolean isLoadData) {
        // The error toast appears only when isLoadData is true; otherwise the failure shows
        // nothing.
        if (isLoadData) {
            ToastUtils.showError(getContext(), R.string.network_error_load_comment_failed);
        }
    }

    @Override
    public void showComments(List<Comment> comments) {
        // The comments argument is not read: the adapter already reads the presenter's list, so a
        // full redraw is enough.
        commentAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMore() {
        ((CommentListPresenter) getPresenter()).loadNextPage();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mCommentShowSrl.setRefreshing(refreshing);
    }

    protected CommentListPresenter newPresenter(Context context) {
        return new CommentListPresenter(context);
    }

    @Override
    protected void prepare() {
        // onDataChanged and showComments only notify commentAdapter and never hand it new data, so
        // the adapter keeps reading the list passed here.
        commentAdapter = new CommentShowAdapter(((CommentListPresenter) getPresenter()).getComments(), getContext(), false);
        commentAdapter.setActionListener(this);
        mCommentShowRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mCommentShowRv.setAdapter(commentAdapter);
        // The first refresh is posted to the SwipeRefreshLayout's message queue, so it runs later
        // rather than inside prepare.
        mCommentShowSrl.post(new Runnable() {
            @Override
            public void run() {
                ((CommentListPresenter) getPresenter()).refresh();
            }
        });

    }

    @Override
    public void onReport(int position, int replyIndex) {
        // A replyIndex of -1 means the top-level comment at position; any other value indexes that
        // comment's bottom comments.
        if (replyIndex == -1) {
            ((CommentListPresenter) getPresenter()).reportComment(((CommentListPresenter) getPresenter()).getComments().get(position));
        } else {
            ((CommentListPresenter) getPresenter()).reportComment(((CommentListPresenter) getPresenter()).getComments().get(position).getBottomComments().get(replyIndex));
        }


    }

    @Override
    public void setEmptyCommentVisible(boolean empty) {
        // Switches between the empty-comments view and the refresh layout, so one of the two is
        // visible and the other gone.
        if (empty) {
            mEmptyCommentView.setVisibility(View.VISIBLE);
            mCommentShowSrl.setVisibility(View.GONE);
        } else {
            mEmptyCommentView.setVisibility(View.GONE);
            mCommentShowSrl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean isLoading() {
        return ((CommentListPresenter) getPresenter()).isLoading();
    }


    @Override
    public void onDelete(int position, int replyIndex) {
        // Uses the same -1 convention as onReport. The parent comment is always passed, with the
        // reply as the second argument when replyIndex points at one.
        if (replyIndex == -1) {
            ((CommentListPresenter) getPresenter()).deleteComment(((CommentListPresenter) getPresenter()).getComments().get(position), null, position, replyIndex);
        } else {
            ((CommentListPresenter) getPresenter()).deleteComment(((CommentListPresenter) getPresenter()).getComments().get(position), ((CommentListPresenter) getPresenter()).getComments().get(position).getBottomComments().get(replyIndex), position, replyIndex);
        }


    }


    @Override
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            llEmptyView.setVisibility(View.VISIBLE);
        } else {
            llEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasLoadedAll() {
        // True once the presenter reports no next page.
        return !((CommentListPresenter) getPresenter()).isHasNext();
    }

    @Override
    public void onSendSuccess() {
            // Redraws the whole list, then confirms the send with a toast.
            commentAdapter.notifyDataSetChanged();
        ToastUtils.showSuccess(
                getActivity(),
               getString(com.garvinex.zuiworld.R.string.send_commend_success)
        );
    }

    @Override
    public void onSendFail() {
        ToastUtils.showError(
                getActivity(),
                getString(com.garvinex.zuiworld.R.string.send_comment_fail)
        );
    }

    @Override
    public void showReportSuccess() {
        ToastUtils.showSuccess(
                getActivity(),
                getString(com.garvinex.zuiworld.R.string.report_succ_tips)
        );
    }

    @Override
    public void showDeleteFailed() {
        ToastUtils.showError(getActivity(),getResources().getString(com.garvinex.zuiworld.R.string.delete_comment_failed));
    }

    @Override
    public void showUserAvatar() {
        if (SettingsPrefs.hasLoginUser()) {
            mImgUserAvatar.setImageURI(SettingsPrefs.getUserInfo().getAvatarUrl());
        }
    }

    @Override
    public void onLoginRequired() {
        // Opens login with no extras.
        openLogin(null);
    }

    @Override
    public void onClick(View v) {
        // text_empty_tips also acts as a retry button, and tapping it refreshes the list through
        // the presenter.
        switch (v.getId()) {
            case R.id.text_empty_tips:
                ((CommentListPresenter) getPresenter()).refresh();
                break;
            case R.id.tv_send:
                String comment = mTxtEdit.getText().toString();
                if (!TextUtils.isEmpty(comment)) {
                    // A non-empty replyHint sends a reply to replyTarget at replyPosition;
                    // otherwise the text goes out as a top-level comment with a null target.
                    if (!TextUtils.isEmpty(replyHint)) {
                        ((CommentListPresenter) getPresenter()).postComment(comment, replyTarget, replyPosition);
                    } else {
                        ((CommentListPresenter) getPresenter()).sendComment(comment, null);
                    }
                    // Input is cleared and the keyboard hidden only when a user is logged in, so a
                    // logged-out user keeps the typed text.
                    if (SettingsPrefs.hasLoginUser()) {
                        resetInput();
                        mTxtEdit.clearFocus();
                        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(mTxtEdit.getWindowToken(), 0);
                        mTvSend.setTextColor(getResources().getColor(R.color.black_20_alpha));
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reaches the generated ViewBinder's unbind, which nulls every bound view field.
        ButterKnife.unbind(this);

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Resets input when the send bar's bottom moves down by more than keyboardThreshold
        // between two non-zero layouts and the presenter is not marked destroyed. For example,
        // going from 1100 to 1800 with a threshold of 640 is a jump of 700, which clears the
        // reply. Any other layout change clears the presenter's destroyed flag instead.
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold) && !((CommentListPresenter) getPresenter()).isDestroyed()) {
            resetInput();
        } else {
            ((CommentListPresenter) getPresenter()).setDestroyed(false);
        }
    }
}
