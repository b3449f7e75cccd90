/*
 * Shows a comment with its replies in a refreshable, paged list and lets the signed-in user reply,
 * delete their own entries or report other people's. The activity is the view of a
 * CommentDetailPresenter: the adapter renders the presenter's comment list, the presenter changes
 * that list and calls onDataChanged, and the activity turns each change into adapter notifications
 * and a once-only end-of-list footer. initViews must create the adapter before initListeners
 * attaches its listener, and initData creates the footer that onDataChanged adds and removes. On
 * finish the updated comment and a delete flag go back as the result.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.decoration.FooterItemDecoration;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.presenter.CommentDetailPresenter;
import com.garvinex.zuiworld.features.comment.view.adapter.CommentDetailAdapter;
import com.garvinex.zuiworld.features.comment.view.contract.CommentDetailView;
import com.garvinex.zuiworld.features.mine.view.UserCenterActivity;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

import java.util.ArrayList;

public class CommentDetailActivity extends LoadingMvpActivity implements View.OnLayoutChangeListener, RecyclerHelper.LoadMoreListener, CommentDetailView {

    @Bind(R.id.rv_comment)
    RecyclerView mRvComment;
    @Bind(R.id.refresh_layout)
    PTRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @Bind(R.id.tv_send)
    ZUIBoldTextView mTvSend;
    @Bind(R.id.txt_edit)
    EditText mTxtEdit;
    @Bind(R.id.img_user_avatar)
    SimpleDraweeView mImgUserAvatar;
    @Bind(R.id.img_user_avatar_box)
    FrameLayout mImgUserAvatarBox;
    @Bind(R.id.bottom_send_bar)
    RelativeLayout mBottomSendBar;

    /**
     * Built in initViews from the presenter's comment list; onDataChanged sends it every change
     * notification.
     */
    private CommentDetailAdapter adapter;
    /**
     * Comment being replied to. Null means the input posts a plain comment, and both clearInput
     * and a closing keyboard reset it to null.
     */
    private Comment replyTarget = null;
    private boolean pendingFirstLoad = true;
    /**
     * End-of-list footer created in initData. It is added once the presenter reports no next page
     * and removed on each full reload.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Set only when the user deletes the top comment; finish returns it as a result extra.
     */
    private boolean deleteTopComment = false;

    /**
     * Keeps the footer from being added more than once per load; a DataSetChanged change resets
     * it.
     */
    private boolean endShown = false;
    private int screenHeight = 0;
    /**
     * A third of the screen height in pixels, set in initViews. When the send bar's bottom edge
     * jumps by more than this, the keyboard is taken to have closed.
     */
    private int keyboardThreshold = 0;

    /**
     * With isTop true the input goes back to a plain comment (replyTarget null). Otherwise it
     * becomes a reply whose hint names the comment's author. Both paths focus the input and force
     * the soft keyboard open.
     */
    private void setReplyTarget(boolean isTop, Comment comment) {
        if (isTop) {
            replyTarget = null;
            mTxtEdit.setHint(getString(R.string.comment_hint));
            mTxtEdit.requestFocus();
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                    InputMethodManager.SHOW_FORCED);
        } else {
            mTxtEdit.setHint(getString(R.string.reply, comment.getAuthor().getUsername()));
            replyTarget = comment;
            mTxtEdit.requestFocus();
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                    InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Disabled draws the label in faint black and enabled in light blue; the text watcher calls
     * this as the input turns blank or non-blank.
     */
    private void setSendButtonEnabled(boolean enabled) {
        mTvSend.setEnabled(enabled);
        if (!enabled) {
            mTvSend.setTextColor(getResources().getColor(R.color.black_20_alpha));

        } else {
            mTvSend.setTextColor(getResources().getColor(R.color.light_blue));
        }
    }

    /**
     * Setting empty text fires the text watcher, which disables the send button.
     */
    private void clearInput() {
        mTxtEdit.setText("");
        mTxtEdit.setHint(getString(R.string.comment_hint));
        replyTarget = null;
    }

    /**
     * Hides the keyboard only when a focused view with a window token exists, so nothing is
     * dereferenced when no view has focus; the input loses focus in every case.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        mTxtEdit.clearFocus();
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // Delegates to newPresenter so a subclass can supply another presenter. The rest of the
        // activity casts getPresenter() to CommentDetailPresenter, so the result must be one.
        return newPresenter(context);
    }

    /**
     * Removes the comment from the list at once but puts off the server delete until the snackbar
     * closes. Cancel puts the comment back at the saved index, so index 4 returns as the fifth
     * row, and it scrolls to the top only when the comment was the first row.
     */
    public void deleteComment(int position, final Comment comment) {
        // The index is read before removal, because after remove it no longer marks the comment's
        // slot.
        final int index = ((CommentDetailPresenter) getPresenter()).getCommentList().indexOf(comment);
        ((CommentDetailPresenter) getPresenter()).getCommentList().remove(comment);
        onDataChanged(AdapterDataObserver.ChangeType.ItemRemoved, index, -1);
        Snackbar snackbar = Snackbar
                .make(mCoordinatorLayout, R.string.delete_success, Snackbar.LENGTH_LONG)
                .setCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                    }

                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        // Any dismissal other than the Cancel action (timeout, swipe, a newer
                        // snackbar) commits the delete using the saved index.
                        if (event != DISMISS_EVENT_ACTION) {
                            ((CommentDetailPresenter) getPresenter()).deleteComment(comment, index);
                        }
                    }
                });

        snackbar.setAction(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentDetailPresenter) getPresenter()).getCommentList().add(index, comment);
                onDataChanged(AdapterDataObserver.ChangeType.ItemInsert, index, -1);
                if (index == 0) {
                    mRvComment.scrollToPosition(index);
                }
            }
        });
        snackbar.show();
    }

    @Override
    public void openLogin(Bundle extras) {
        // Opens the login screen with request code 1. Any given extras are passed on.
        Intent intentLogin = new Intent(getContext(), LoginActivity.class);
        if (extras != null) {
            intentLogin.putExtras(extras);
        }
        startActivityForResult(intentLogin, 1);
    }

    protected CommentDetailPresenter newPresenter(Context context) {
        return new CommentDetailPresenter(context);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String tips) {
        ToastUtils.show(getContext(), tips);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
    }

    @Override
    public boolean isLoading() {
        return ((CommentDetailPresenter) getPresenter()).isLoading();
    }

    @Override
    public void showAlert(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    /**
     * True once the presenter reports no next page.
     */
    @Override
    public boolean hasLoadedAll() {
        return !((CommentDetailPresenter) getPresenter()).isHasNext();
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType changeType, int positionStart,
            int itemCount) {
        // The send bar is reset on every change: hidden for evaluations, shown otherwise.
        if (((CommentDetailPresenter) getPresenter()).getComment().isEvaluation()) {
            mBottomSendBar.setVisibility(View.GONE);
        } else {
            mBottomSendBar.setVisibility(View.VISIBLE);
        }

        // A full reload removes the footer and clears endShown so the check at the end can add it
        // afresh. When the presenter reports isFinished, focusing the input and opening the
        // keyboard is posted to the handler so it runs after this change has been handled.
        if (changeType == AdapterDataObserver.ChangeType.DataSetChanged) {
            mRvComment.removeItemDecoration(itemDecoration);
            endShown = false;
            adapter.notifyDataSetChanged();
            if (((CommentDetailPresenter) getPresenter()).isFinished()) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mTxtEdit.requestFocus();
                        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mTxtEdit,
                                InputMethodManager.SHOW_FORCED);
                    }
                });
            }
        }

        else if (changeType == AdapterDataObserver.ChangeType.ItemRangeInsert) {
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        else if (changeType == AdapterDataObserver.ChangeType.ItemInsert) {
            adapter.notifyItemInserted(positionStart);
            // Scrolls the list to the inserted row.
            mRvComment.scrollToPosition(positionStart);
        }

        else if (changeType == AdapterDataObserver.ChangeType.ItemRemoved) {
            adapter.notifyItemRemoved(positionStart);
            // Rebinds the rows from positionStart onward, because each of them moved up by one and
            // the adapter passes positions to its listeners.
            adapter.notifyItemRangeChanged(positionStart, adapter.getItemCount());
        }

        // Once no next page remains, the footer is added a single time until the next full reload;
        // evaluations never get it.
        if (!((CommentDetailPresenter) getPresenter()).isHasNext()) {
            if (!endShown) {
                endShown = true;
                if (!((CommentDetailPresenter) getPresenter()).getComment().isEvaluation()) {
                    mRvComment.addItemDecoration(itemDecoration);
                }
            }
        }
    }

    @Override
    public void showLoadError(Throwable e, boolean pullToRefresh) {
        // Load errors are shown only for pull-to-refresh; other failures show nothing here.
        if (pullToRefresh) {
            ToastUtils.show(getContext(), R.string.network_error_load_comment_failed);
        }
    }

    @Override
    public void onLoadMore() {
        ((CommentDetailPresenter) getPresenter()).loadNextPage();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_detail_activity;
    }

    /**
     * Returns the updated comment before closing. The list is copied, its first entry is dropped,
     * and at most three of the rest become the comment's bottom comments. For example, six entries
     * leave five after the drop and the first three are kept, while three entries keep two.
     * remove(0) needs at least one entry. The result is RESULT_OK in every case, including after
     * the top comment is deleted.
     */
    @Override
    public void finish() {
        Intent intent = getIntent();
        Comment comment = ((CommentDetailPresenter) getPresenter()).getComment();
        ArrayList<Comment> mBottomComments = new ArrayList<Comment>();
        mBottomComments.addAll(((CommentDetailPresenter) getPresenter()).getCommentList());
        mBottomComments.remove(0);
        if (mBottomComments.size() > 3)
            comment.setBottomComments(mBottomComments.subList(0, 3));
        else
            comment.setBottomComments(mBottomComments);
        intent.putExtra("extra_model", comment);
        intent.putExtra("extra_comment_is_delete_top_comment", deleteTopComment);
        setResult(RESULT_OK, intent);
        // The keyboard is hidden while the window still exists, before super.finish runs.
        hideKeyboard();
        super.finish();
    }

    @Override
    protected void initViews() {

        /**获取屏幕高度**/
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        /**阀值**/
        keyboardThreshold = screenHeight / 3;

        adapter = new CommentDetailAdapter(((CommentDetailPresenter) getPresenter()).getCommentList(), getContext());
        mRvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration.setDivider((new ColorDrawable(getContext().getResources().getColor(R.color.common_active_white_bg_color))));
        decoration.setDividerSize(getContext().getResources().getDimensionPixelOffset(R.dimen.item_divider_height));
        mRvComment.setAdapter(adapter);
        mRvComment.addItemDecoration(decoration);
        // The first refresh is posted to the refresh layout's queue, so it runs after
        // initialization has returned rather than inside it.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                ((CommentDetailPresenter) getPresenter()).refresh();
            }
        });
    }

    @Override
    protected void initData() {
        // Footer drawable that marks the end of the comments; onDataChanged decides when it is
        // attached.
        itemDecoration = new FooterItemDecoration(getResources().getDrawable(R.drawable.comments_end));

        // Load-more uses a trigger threshold of 2 and a loading row, and starts with no more data.
        // This activity is passed as the LoadMoreListener, and its onLoadMore asks the presenter
        // for the next page.
        RecyclerHelper.with(mRvComment, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .build()
                .setHasMoreDataToLoad(false);

        // set user header
        loadUserAvatar();

        // Evaluations hide the send bar from the start, and onDataChanged keeps it hidden on each
        // change.
        if (((CommentDetailPresenter) getPresenter()).getComment().isEvaluation()) {
            mBottomSendBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {

        // Layout changes of the send bar drive keyboard-close detection in onLayoutChange.
        mBottomSendBar.addOnLayoutChangeListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CommentDetailPresenter) getPresenter()).refresh();
            }
        });

        mImgUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar does something only when signed out: it opens login.
                if (!SettingsPrefs.hasLoginUser()) {
                    openLogin(null);
                }
            }
        });

        adapter.setListener(new CommentDetailAdapter.OnCommentActionListener() {
            @Override
            public void onUserClicked(View convertView, int position, UserModel user) {

                // Admin authors do not open a user center page.
                if (!user.isAdmin()) {
                    Intent intent = new Intent(getContext(), UserCenterActivity.class);
                    intent.putExtra("extra_model", user);
                    startActivity(intent);
                }
            }

            @Override
            public void onCommentClicked(View v, final int position, final Comment comment,
                    final boolean isTop) {

                // Signed-out users get the login screen, and the popup is still built and shown
                // below.
                if (!SettingsPrefs.hasLoginUser()) {
                    openLogin(null);
                }

                final ArrayList<String> listPopWindowItems = new ArrayList<String>();
                // Own comments are those whose author uid equals the signed-in user's uid; they
                // offer Reply and Delete, and all others offer Reply and Report. Item 1 therefore
                // means delete or report by the same test.
                if (SettingsPrefs.hasLoginUser() && SettingsPrefs.getUserInfo().getUid() == comment.getAuthor().getUid()) {
                    listPopWindowItems.add(getString(R.string.reply_comment));
                    listPopWindowItems.add(getString(R.string.delete));
                } else {
                    listPopWindowItems.add(getString(R.string.reply_comment));
                    listPopWindowItems.add(getString(R.string.report));
                }

                final ListPopupWindow popupWindow = new ListPopupWindow(getContext());
                popupWindow.setAdapter(new ArrayAdapter<String>(
                        getApplicationContext(),
                        R.layout.list_pop_window_item,
                        listPopWindowItems.toArray(new String[0])));

                popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                        popupWindow.dismiss();

                        // Item 0 replies; item 1 repeats the ownership test to choose between
                        // deleting and reporting.
                        if (which == 0) {
                            setReplyTarget(isTop, comment);
                        } else if (which == 1) {

                            // do report or delete
                            if (SettingsPrefs.hasLoginUser() &&
                                    SettingsPrefs.getUserInfo().getUid() == comment.getAuthor().getUid()) {

                                // The top comment is not removed here: the flag is set and finish
                                // passes it back in the result. Replies go through deleteComment
                                // with its undo snackbar.
                                if (isTop) {
                                    // delete top comments direct
                                    deleteTopComment = true;
                                    finish();
                                } else {
                                    deleteComment(position, comment);
                                }

                            } else {
                                ((CommentDetailPresenter) getPresenter()).reportComment(comment);
                            }
                        }
                    }
                });
                // Width, horizontal offset and gravity come from resources; the modal popup takes
                // focus while it is open.
                popupWindow.setContentWidth(getResources().getDimensionPixelOffset(R.dimen.list_pop_windows_width));
                popupWindow.setAnchorView(v);
                popupWindow.setHorizontalOffset(getResources().getInteger(R.integer.listpop_xff));
                popupWindow.setDropDownGravity(Gravity.BOTTOM);
                popupWindow.setModal(true);
                popupWindow.show();
            }

            @Override
            public void onContentClicked(View v, View rowView, int position, Comment comment, boolean isTop) {

                // Admin content cannot be replied to. For any other author, signed-out users see
                // login and the reply target is still set.
                if (!comment.getAuthor().isAdmin()) {
                    if (!SettingsPrefs.hasLoginUser()) {
                        openLogin(null);
                    }
                    setReplyTarget(isTop, comment);
                }
            }
        });

        mTxtEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so "  " disables send.
                if (s.toString().trim().equals("")) {
                    setSendButtonEnabled(false);
                } else {
                    setSendButtonEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SettingsPrefs.hasLoginUser()) {
                    openLogin(null);
                } else {
                    // Content and replyTarget are read before clearInput, which empties the text
                    // and resets replyTarget to null.
                    String content = mTxtEdit.getText().toString();
                    ((CommentDetailPresenter) getPresenter()).postComment(content, replyTarget);
                    clearInput();
                    mTxtEdit.clearFocus();
                    InputMethodManager imm = (InputMethodManager) CommentDetailActivity.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mTxtEdit.getWindowToken(), 0);
                    mTvSend.setTextColor(getResources().getColor(R.color.black_20_alpha));
                }
            }
        });
    }

    @Override
    protected String getTitleText() {
        // The title depends on whether the presenter's comment is an evaluation.
        return ((CommentDetailPresenter) getPresenter()).getComment().isEvaluation() ? getString(R.string.evaluation_detail_title) : getString(R.string.comment_detail_title);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, which skips the first layout pass. A rise in bottom
        // beyond the threshold means the bar dropped as the keyboard closed. With a threshold of
        // 640, bottom going from 1100 to 1800 (+700) clears the input and reply target, unless the
        // presenter is flagged destroyed. Every other change resets that flag to false.
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold
                && !((CommentDetailPresenter) getPresenter()).isDestroyed()) {
            clearInput();
        } else {
            ((CommentDetailPresenter) getPresenter()).setDestroyed(false);
        }
    }

    public void loadUserAvatar() {
        // Nothing is loaded when no user is signed in.
        if (SettingsPrefs.hasLoginUser()) {
            mImgUserAvatar.setImageURI(SettingsPrefs.getUserInfo().getAvatarUrl());
        }
    }

}
