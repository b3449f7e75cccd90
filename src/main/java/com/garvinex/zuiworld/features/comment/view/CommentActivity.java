/*
 * Shows the comments of a daily article or a product, lets the user post a comment or reply to
 * one, and turns presenter callbacks into view updates. The CommentPresenter owns the data and
 * loading. initViews builds the adapter and starts the first refresh, and the presenter reports
 * back through onDataChanged, showLoadError, setRefreshing and the other view methods. A reply is
 * held as two pieces of shared state: replyPrefix at the start of the edit text, and replyTarget,
 * the comment being answered. The text watcher and key listener guard the prefix, and the send
 * button strips it before passing the rest to the presenter.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.common.utils.TypefaceCache;
import com.garvinex.zuiworld.custom.views.recycler.RecyclerHelper;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.presenter.CommentPresenter;
import com.garvinex.zuiworld.features.comment.view.adapter.CommentAdapter;
import com.garvinex.zuiworld.features.comment.view.contract.CommentReplyView;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

import java.util.HashMap;

public class CommentActivity extends LoadingMvpActivity
        implements RecyclerHelper.LoadMoreListener, CommentReplyView {

    @Bind(R.id.ll_empty_view)
    View mErrorViewLL;
    private CommentAdapter commentAdapter;
    @Bind(R.id.ll_empty_comment_view)
    View mEmptyCommentView;
    @Bind(R.id.img_user_avatar)
    SimpleDraweeView mUserAvatarImg;
    @Bind(R.id.tv_send)
    TextView mSendTxt;
    @Bind(R.id.txt_edit)
    EditText mEditText;
    @Bind(R.id.bottom_send_bar)
    ViewGroup mBottomSendBar;
    @Bind(R.id.rv_comment)
    RecyclerView mCommentRecycleView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Comment being answered. It is null when posting a top-level comment, and is passed unchanged
     * to sendComment.
     */
    private Comment replyTarget = null;
    /**
     * Text placed at the start of the input while replying. The empty string means no reply is in
     * progress, and the send, key and watcher logic all test for that.
     */
    private String replyPrefix = "";
    /**
     * Lets the keyboard open automatically at most once, on the first full data load.
     */
    private boolean shouldShowKeyboard = true;
    /**
     * Set in beforeTextChanged when the text was empty before the edit. The watcher skips prefix
     * protection for such edits.
     */
    boolean inputEmpty;

    /**
     * Both the clickability and the colour change together, so a grey send button is always
     * disabled.
     */
    private void setSendEnabled(boolean isEnabled) {
        if (isEnabled) {
            mSendTxt.setEnabled(true);
            mSendTxt.setTextColor(getResources().getColor(R.color.green));
        } else {
            mSendTxt.setEnabled(false);
            mSendTxt.setTextColor(getResources().getColor(R.color.black_35_alpha));
        }
    }

    private void resetReply() {
        replyPrefix = "";
        mEditText.setText("");
        replyTarget = null;
    }

    private HashMap<String, String> buildDailyCommentParams() {

        ((CommentPresenter) getPresenter()).getDailyArticle();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "" + ((CommentPresenter) getPresenter()).getDailyArticle().getArticleId());
        params.put("title", ((CommentPresenter) getPresenter()).getDailyArticle().getTitle());

        return params;
    }

    private HashMap<String, String> buildProductCommentParams() {

        ((CommentPresenter) getPresenter()).getDailyArticle();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "" + ((CommentPresenter) getPresenter()).getProductModel().getId());
        params.put("name", ((CommentPresenter) getPresenter()).getProductModel().getName());
        return params;
    }

    /**
     * getCurrentFocus() and its window token are checked first because either can be null. Focus
     * is cleared even when no keyboard was hidden.
     */
    private void hideKeyboard() {
        final InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && getCurrentFocus() != null &&
                getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        mEditText.clearFocus();
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public void openLogin(Bundle extras) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Request code 1 is what the login result would come back with.
        startActivityForResult(intent, 1);
    }

    /**
     * Maps each presenter change type to the matching adapter notification. Whatever the type, it
     * also stops the refresh spinner, hides the error view and shows the send bar. A change type
     * not listed here gets only those three steps.
     */
    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType changeType, int positionStart,
                             int itemCount) {

        setRefreshing(false);
        mErrorViewLL.setVisibility(View.GONE);
        mBottomSendBar.setVisibility(View.VISIBLE);
        if (changeType == AdapterDataObserver.ChangeType.DataSetChanged) {

            commentAdapter.notifyDataSetChanged();
            if (((CommentPresenter) getPresenter()).isShowKeyboard() && shouldShowKeyboard) {
                // Posted so focus and the keyboard are requested after the current layout pass,
                // once the list has been redrawn.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mEditText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
                    }
                });
            }
            // Cleared after every full reload, so later refreshes never reopen the keyboard.
            shouldShowKeyboard = false;
        } else if (changeType == AdapterDataObserver.ChangeType.ItemRangeInsert) {
            commentAdapter.notifyItemRangeInserted(positionStart, itemCount);
        } else if (changeType == AdapterDataObserver.ChangeType.ItemInsert) {
            commentAdapter.notifyItemInserted(positionStart);
            // Scrolls to the inserted row, such as a newly posted comment.
            mCommentRecycleView.scrollToPosition(positionStart);
        } else if (changeType == AdapterDataObserver.ChangeType.ItemRemoved) {
            commentAdapter.notifyItemRemoved(positionStart);
            // Rebinds every row from the removed position onward, because their positions shifted
            // down by one.
            commentAdapter.notifyItemRangeChanged(positionStart, commentAdapter.getItemCount());
        }
    }

    @Override
    public void showLoadError(Throwable error, boolean showErrorView) {
        if (showErrorView) {
            mSwipeRefreshLayout.setRefreshing(false);

            mBottomSendBar.setVisibility(View.VISIBLE);
            mErrorViewLL.setVisibility(View.VISIBLE);
        }

        ToastUtils.show(getContext(), R.string.net_work_error);
    }


    @Override
    public void onLoadMore() {
        ((CommentPresenter) getPresenter()).loadNextPage();
    }


    @Override
    public void setRefreshing(boolean isLoading) {
        mSwipeRefreshLayout.setRefreshing(isLoading);
    }

    /**
     * createPresenter delegates here, so a subclass can override this to supply a different
     * CommentPresenter.
     */
    protected CommentPresenter newPresenter(Context context) {
        return new CommentPresenter(getContext());
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public void setEmptyCommentVisible(boolean isVisible) {
        if(isVisible){
            mEmptyCommentView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE hides the empty-comment view but keeps the space it takes in the layout.
            mEmptyCommentView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean hasLoadedAll() {
        // True once the presenter reports no further page.
        return !((CommentPresenter) getPresenter()).hasNext();
    }

    @Override
    public void showAlert(String alertMsg) {
        ToastUtils.show(getContext(), alertMsg);
    }

    @Override
    public boolean isLoading() {
        return ((CommentPresenter) getPresenter()).isLoading();
    }

    @Override
    protected int getLayoutId() {
       return R.layout.comment_activity;
    }

    /**
     * Hides the keyboard before super.finish, while the window and focused view still exist.
     */
    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
    }


    @Override
    protected void initViews() {
        // The adapter is built on the presenter's comment list. onDataChanged passes only
        // positions and counts, not items.
        commentAdapter = new CommentAdapter(((CommentPresenter) getPresenter()).getComments(), getContext());
        mCommentRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        mCommentRecycleView.setAdapter(commentAdapter);

        // Posted to the layout's queue so the first refresh starts after the view is attached, not
        // during initViews.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                ((CommentPresenter) getPresenter()).refresh();
            }
        });

    }

    @Override
    protected void initData() {
        // Load-more starts with setHasMoreDataToLoad(false), and the trigger threshold is 2.
        RecyclerHelper.with(mCommentRecycleView, this).setLoadingTriggerThreshold(2).addLoadingListItem(true).build()
                .setHasMoreDataToLoad(false);
        // The input starts empty, so sending starts disabled until the watcher sees real text.
        setSendEnabled(false);

        mCommentRecycleView.addItemDecoration(DecorationFactory.createCommentDivider(getContext()));

        mCommentRecycleView.addItemDecoration(DecorationFactory.createBottomBarDivider(getContext()));

        // Shows the avatar only when a user is logged in. Otherwise the view keeps its layout
        // default.
        showUserAvatar();

        mEditText.setTypeface(TypefaceCache.getRegularTypeface(getContext()));

    }


    @Override
    protected void initListeners() {

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CommentPresenter) getPresenter()).refresh();
            }
        });

        mUserAvatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the avatar does something only while logged out, and then it opens
                // login with no extras.
                if (!SettingsPrefs.hasLoginUser()) {
                    openLogin(null);
                }
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {

            // State carried from onTextChanged to afterTextChanged for the same edit.
            // onTextChanged resets it every time, so a later edit never reuses an old range.
            int prefixLength;
            int deleteStart = -1;
            int deleteLength = 0;
            boolean hasDeleteRange;
            boolean hasPrefixDelete;

            @Override
            public void afterTextChanged(Editable s) {
                // 拦截中间内容删除

                if (hasDeleteRange) {
                    // Deletes only if the range still fits the current text, so a stale range
                    // cannot throw.
                    if(deleteStart + deleteLength <= s.toString().length()) {
                        s.delete(deleteStart, deleteStart + deleteLength);
                    }

                }
                // Deleting a character inside the prefix ends the reply. Both fields are cleared,
                // and the rest of the prefix is removed from the start of the text.
                if (hasPrefixDelete) {
                    replyPrefix = "";
                    replyTarget = null;
                    if (prefixLength <= s.toString().length()) {
                        s.delete(0, prefixLength);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                inputEmpty = TextUtils.isEmpty(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 计算中间内容删除的范围
                deleteStart = -1;
                deleteLength = -1;
                prefixLength = -1;
                hasDeleteRange = false;
                hasPrefixDelete = false;

                // Protection applies only while a reply is active, and only when the edit breaks
                // the prefix at a position before its last character and the text was not empty
                // before. An edit at the prefix's last character is left to the DEL key listener.
                if (!TextUtils.isEmpty(replyPrefix) && !s.toString().startsWith(replyPrefix) && start
                        < replyPrefix.length() - 1 && !inputEmpty) {
                    if (before > 0) {
                        hasPrefixDelete = true;
                        // This is how much of the prefix remains. For example, with a 10-character
                        // prefix and one character deleted inside it, before is 1 and prefixLength
                        // is 9, so afterTextChanged removes the first 9 characters.
                        prefixLength = replyPrefix.length() - before;
                    }
                    // Characters typed inside the prefix are recorded so afterTextChanged can
                    // remove them. For example, typing 2 characters at position 3 gives start 3
                    // and count 2, so [3, 5) is deleted.
                    if (count > 0) {
                        deleteStart = start;
                        deleteLength = count;
                        hasDeleteRange = true;
                    }
                }
                // 发送按钮的状态
                String content = s.toString().trim();
                // Sending is allowed only when there is text beyond the prefix. A text that is
                // just the prefix, even with trailing spaces, trims to the trimmed prefix and
                // stays disabled.
                if (!content.equals("") && !content.equals(replyPrefix.trim())) {
                    setSendEnabled(true);
                } else {
                    setSendEnabled(false);
                }
                inputEmpty = false;
            }
        });

        mSendTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The analytics event is logged before sending. Comment types other than the two
                // listed log nothing.
                switch (((CommentPresenter) getPresenter()).getCommentType()) {
                    case DAILY_ARTICLE:
                        EventUtils.logEventWithParams("click_send_daily_comment",
                                buildDailyCommentParams());
                        break;
                    case PRODUCT:
                        EventUtils.logEventWithParams("click_send_product_comment",
                                buildProductCommentParams());
                        break;
                }
                String content = mEditText.getText().toString();
                // During a reply, the first replyPrefix.length() characters are dropped, so only
                // the typed text after the prefix is sent together with replyTarget.
                if (!TextUtils.isEmpty(replyPrefix)) {
                    content = content.substring(replyPrefix.length());
                }
                ((CommentPresenter) getPresenter()).sendComment(content, replyTarget);
                // Clears prefix, text and target so the next comment starts as a top-level one.
                resetReply();
                mEditText.clearFocus();
                final InputMethodManager inputMethodManager =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        });

        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Handles a DEL key event that arrives while the text equals the prefix minus its
                // last character. For example, with a 10-character prefix, the text is its first 9
                // characters. The whole reply is then cleared and the event is consumed.
                if (keyCode == KeyEvent.KEYCODE_DEL) {

                    if (!TextUtils.isEmpty(replyPrefix)) {
                        String prefix = replyPrefix.substring(0, replyPrefix.length() - 1);
                        if (mEditText.getText().toString().equals(prefix)) {
                            resetReply();
                            handled = true;
                        }
                    }
                }
                return handled;
            }
        });

        commentAdapter.setOnCommentClickListener(new CommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentTap(View item, final Comment data, final int position, float x, float y) {
                CommentPopupMenu menu;
                // The two boolean flags given to CommentPopupMenu differ between the user's own
                // comments and other users' comments.
                if (data.getAuthor().getUid() == SettingsPrefs.getUserInfo().getUid()) {
                    menu = new CommentPopupMenu(getContext(), true, false);
                } else {
                    menu = new CommentPopupMenu(getContext(), false, true);
                }
                menu.setListener(new CommentPopupMenu.Listener() {
                    @Override
                    public void onDelete(View view) {
                        ((CommentPresenter) getPresenter()).deleteComment(data, position);
                    }

                    @Override
                    public void onReply(View view) {
                        // The prefix comes from the reply string resource formatted with the
                        // author's username. The cursor is then placed after it.
                        replyPrefix = getString(R.string.reply, data.getAuthor().getUsername());
                        inputEmpty = true;
                        mEditText.setText(replyPrefix);
                        mEditText.setSelection(replyPrefix.length());
                        // replyTarget is set only inside the posted runnable, together with the
                        // keyboard and focus request. It therefore changes after the prefix text
                        // is already in place.
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
                                replyTarget = data;
                                mEditText.requestFocus();
                            }
                        });
                    }

                    @Override
                    public void onReport(View view) {
                        ((CommentPresenter) getPresenter()).reportComment(data);
                    }
                });
                // After showing the menu at the tap point, the tap also opens
                // CommentDetailActivity with the tapped comment under "extra_model".
                menu.showAt(item, (int) x, (int) y);
                Intent commentObservableIntent = new Intent(getContext(), CommentDetailActivity.class);
                commentObservableIntent.putExtra("extra_model", data);
                startActivity(commentObservableIntent);
            }
        });

        // A tap on the error view retries with a full refresh.
        mErrorViewLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentPresenter) getPresenter()).refresh();
            }
        });

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.comment);
    }


    @Override
    public void showPostSuccess() {
        ToastUtils.show(getContext(), R.string.post_comment_succ);;
    }

    @Override
    public void showUserAvatar() {
        // With no logged-in user the avatar image is left unchanged.
        if (SettingsPrefs.hasLoginUser()) {
            mUserAvatarImg.setImageURI(SettingsPrefs.getUserInfo().getAvatarUrl());
        }
    }
}
