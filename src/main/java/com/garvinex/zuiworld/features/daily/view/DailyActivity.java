/*
 * Shows one daily article as a vertical list with a designer header, a bottom like/comment/more
 * bar and a slide-in panel of buyable products. A DailyPresenter loads the article and drives the
 * screen through the DailyDetailView callbacks; each view action goes back to it or opens another
 * activity with its current item as extra_model. Before that, isLazyLoad forwards an article whose
 * model has a web view URL to DailyArticleWebViewActivity and finishes. Shared state:
 * couldBuyShown links the panel's open, close and back handling, and animatorSet keeps top-bar
 * slides from overlapping.
 */
package com.garvinex.zuiworld.features.daily.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.base.LazyMvpActivity;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.dialogs.ImagePreviewDialog;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.LengthLimitFilter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.custom.views.ImgWithNumTipsView;
import com.garvinex.zuiworld.custom.views.LikeAnimView;
import com.garvinex.zuiworld.features.comment.presenter.CommentArguments;
import com.garvinex.zuiworld.features.comment.view.CommentAndShowActivity;
import com.garvinex.zuiworld.features.daily.model.DailyItem;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.daily.presenter.DailyPresenter;
import com.garvinex.zuiworld.features.daily.view.adapter.DailyAdapter;
import com.garvinex.zuiworld.features.daily.view.contract.DailyDetailView;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.view.activity.DesignerDetailActivity;
import com.garvinex.zuiworld.features.discover.view.adapter.CouldBuyAdapter;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.user.view.LoginActivity;
import com.zuimeia.ui.webview.WebViewActivity;

import java.util.HashMap;
import java.util.List;

public class DailyActivity extends LazyMvpActivity
        implements View.OnClickListener, DailyDetailView {

    @Bind(R.id.empty_view_stub)
    ViewStubCompat mEmptyViewStub;
    /**
     * Null until setEmptyViewVisible(true) first runs; a ViewStub can be inflated only once, so
     * the inflated view is kept here and reused.
     */
    View emptyView;

    @Bind(R.id.bottom_menu_box)
    View mBottomMenuBox;

    @Bind(R.id.loading_view)
    View mLoadingView;

    /**
     * Built in initViews; showContent, showProductSheet and initListeners use it without a null
     * check, so they need initViews to have run first.
     */
    private DailyAdapter dailyAdapter;

    @Bind(R.id.img_user_avatar)
    SimpleDraweeView mUserAvatarImg;

    @Bind(R.id.comment_num_img)
    ImgWithNumTipsView mCommentNumImg;

    @Bind(R.id.like_num_img)
    ImgWithNumTipsView mLikeNumImg;

    @Bind(R.id.back_img)
    View mBackImg;

    @Bind(R.id.comment_input_txt)
    TextView mCommentInputTxt;

    @Bind(R.id.more_img)
    View mMoreImg;

    @Bind(R.id.designer_box)
    View mDesignerBox;

    @Bind(R.id.designer_name_txt)
    TextView mDesignerNameTxt;
    @Bind(R.id.img_designer_avatar)
    SimpleDraweeView mDesignerAvatarImg;
    @Bind(R.id.designer_label_txt)
    TextView mDesignerDabelTxt;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.like_view)
    LikeAnimView mLikeAnimView;

    @Bind(R.id.daily_could_buy_ib)
    ImageView mDailyCouldBuyIb;

    @Bind(R.id.daily_could_buy_rl)
    RelativeLayout mDailyCouldBuyRl;

    @Bind(R.id.daily_could_buy_rv)
    RecyclerView mDailyCouldBuyRv;

    /**
     * Last top-bar slide started; hideTopBars and showTopBars refuse to start a new one while it
     * is running.
     */
    private AnimatorSet animatorSet;
    /**
     * Created on the first showProgressDialog call and reused afterwards.
     */
    private ProgressDialog progressDialog;

    /**
     * Replaced on each showProducts call that has products.
     */
    private CouldBuyAdapter couldBuyAdapter;
    /**
     * True while the product panel counts as open. The reveal path sets it only when the reveal
     * ends, the fade path as soon as it starts; both hide paths clear it at once. The panel's
     * touch handler and onBackPressed read it to choose between closing the panel and the default
     * action.
     */
    private boolean couldBuyShown;

    /**
     * The casts of getPresenter() to DailyPresenter throughout this class rely on this returning a
     * DailyPresenter, as newPresenter does.
     */
    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return newPresenter(context);
    }

    // 跳转到登录页面，可附带参数
    @Override
    public void openLogin(Bundle extra) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (extra != null) {
            intent.putExtras(extra);
        }
        // A null extra starts login with no extras; request code 1 marks this result, while the
        // more dialog uses 2.
        startActivityForResult(intent, 1);
    }


    /**
     * Only two change types are handled: DataSetChanged refreshes the list and the bottom-bar
     * counts through showContent, and ItemChanged redraws the single row at start; itemCount and
     * every other type are ignored.
     */
    @Override
    public void showProductSheet(AdapterDataObserver.ChangeType changeType, int start, int itemCount) {
        switch (changeType) {
            case DataSetChanged:
                showContent();
                break;
            case ItemChanged:
                dailyAdapter.notifyItemChanged(start);
            default:
                break;
        }
    }

    // 显示设计师
    @Override
    public void showDesigner(Designer designer) {
        // A null designer hides the whole header box instead of showing empty text.
        if (designer != null) {
            mDesignerBox.setVisibility(View.VISIBLE);

            mDesignerAvatarImg.setImageURI(designer.getAvatarUrl());

            // One array holding a LengthLimitFilter of 16 is shared by the name and label views;
            // it is installed before setText because a TextView runs its filters over text passed
            // to setText, so the name and city arrive already limited.
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new LengthLimitFilter(16);
            mDesignerNameTxt.setFilters(filterArray);
            mDesignerDabelTxt.setFilters(filterArray);
            mDesignerNameTxt.setText(designer.getName());
            mDesignerDabelTxt.setText(designer.getCity());

        } else {
            mDesignerBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String text) {
        // The text is shown only as a toast.
        ToastUtils.show(getContext(), text);
    }

    // 显示商品
    @Override
    public void showProducts(List<ProductModel> products) {

        // No products means nothing changes: the buy button keeps whatever visibility it had and
        // no adapter is attached.
        if (products == null || products.size() == 0) {
            return;
        }

        mDailyCouldBuyIb.setVisibility(View.VISIBLE);

        DividerItemDecoration divider = new DividerItemDecoration(
                getContext(), LinearLayoutManager.HORIZONTAL);
        // A transparent drawable makes the divider pure spacing of mine_item__group_divider_height
        // between the horizontal cards.
        divider.setDivider(getResources().getDrawable(R.color.transparent));
        divider.setDividerSize(
                getResources().getDimensionPixelOffset(R.dimen.mine_item__group_divider_height));
        mDailyCouldBuyRv.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        couldBuyAdapter = new CouldBuyAdapter(products, getContext(), 1);
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.headview, null);
        couldBuyAdapter.setHeaderView(headView);
        mDailyCouldBuyRv.setAdapter(couldBuyAdapter);
        mDailyCouldBuyRv.addItemDecoration(divider);
        couldBuyAdapter.notifyDataSetChanged();
    }

    /**
     * true shows the loading view; false fades it out and fades the list in, both over 250 ms.
     */
    @Override
    public void setLoading(boolean pullToRefresh) {

        if (pullToRefresh) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.animate()
                    .alpha(0.0f)
                    .setDuration(250L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The binder's unbind sets mLoadingView to null, and this listener can
                            // fire after that, so the field is checked before it is hidden.
                            if (mLoadingView != null) {
                                mLoadingView.setVisibility(View.GONE);
                            }
                        }
                    })
                    .start();

            // The list is faded to full opacity from its current alpha at the same time as the
            // loading view fades out.
            mRecyclerView.animate()
                    .alphaBy(0.0f)
                    .alpha(1.0f)
                    .setDuration(250L)
                    .start();
        }
    }


    protected DailyPresenter newPresenter(Context context) {
        return new DailyPresenter(context);
    }

    @Override
    public void showProgressDialog(String msgRes) {
        // The message is used only when the dialog is first created; later calls show the same
        // dialog with its first message, whatever msgRes they pass. It can be cancelled with back
        // but not by a touch outside.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getContext(), "", msgRes, true, true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        // Showing inflates the empty view once, makes a tap on it retry loadDetail and hides the
        // loading view; hiding makes an existing empty view INVISIBLE and shows the list.
        if (visible) {
            if (emptyView == null) {
                emptyView = mEmptyViewStub.inflate();
                emptyView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((DailyPresenter) getPresenter()).loadDetail();
                            }
                        });
            }
            mLoadingView.setVisibility(View.GONE);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.INVISIBLE);
            }
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLiked(boolean liked) {
        // Sets the like button's liked state and its count from the current item.
        mLikeNumImg.setSelected(liked);
        // The count comes from the presenter's current item, which must be non-null and already
        // hold the new count when this is called.
        mLikeNumImg.setTipsNum(
                ((DailyPresenter) getPresenter()).getCurrentItem().getLikeUserNum());
    }

    /**
     * Returns true exactly when the article is handed off to the web view screen. The extra_model
     * DailyModel must be present, since getWebViewUrl is called on it without a check.
     * TextUtils.isEmpty treats null and a zero-length URL alike, so either keeps the article here.
     */
    @Override
    protected boolean isLazyLoad() {
        // The base result is not used; only the web view check decides the return value.
        super.isLazyLoad();
        // 是否跳转到 文章详情webview

        DailyModel model = getIntent().getParcelableExtra("extra_model");

        boolean isWebView = !TextUtils.isEmpty(model.getWebViewUrl());

        if (isWebView) {
            // The incoming intent itself is retargeted, so DailyArticleWebViewActivity gets every
            // extra this activity received, extra_model included.
            Intent intent = getIntent();
            intent.setClass(getContext(), DailyArticleWebViewActivity.class);
            startActivity(intent);
            // Finishing right after starting the web view activity removes this screen from the
            // back stack.
            this.finish();
        }
        return isWebView;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.daily_activity;
    }

    /**
     * loadDetail is started before the adapter exists, and the adapter is then given the
     * presenter's content items, so results that arrive later reach the list through the notify
     * calls in showContent and showProductSheet.
     */
    @Override
    protected void initViews() {
        ((DailyPresenter) getPresenter()).loadDetail();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dailyAdapter = new DailyAdapter(getContext(), ((DailyPresenter) getPresenter()).getContentItems());
        mRecyclerView.setAdapter(dailyAdapter);

        // Change animations are off and move and change durations are zero, so a row redrawn by
        // ItemChanged updates at once instead of cross-fading.
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        animator.setMoveDuration(0L);
        animator.setChangeDuration(0L);
        mRecyclerView.setItemAnimator(animator);

        /**
         * 列表分割线
         */
        DividerItemDecoration divider =
                new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        // With a divider size of 0 the black drawable adds no height between rows; drawLast and
        // the daily_article_divider_bottom offset apply to the last item.
        divider.setDivider(getResources().getDrawable(R.color.black));
        divider.setDrawLast(true);
        divider.setDividerSize(0);

        divider.setLastItemBottom(
                getResources().getDimensionPixelOffset(R.dimen.daily_article_divider_bottom));
        mRecyclerView.addItemDecoration(divider);
    }

    @Override
    protected void initData() {
        /**
         * 判断是否登录，是否需要展示用户头像
         */
        showUserAvatar();
    }

    /**
     * Wires four sources of input: list scrolling slides the top bars, view clicks go to onClick,
     * adapter callbacks log an event and act through the presenter or a new activity, and a touch
     * on the open product panel closes it.
     */
    @Override
    protected void initListeners() {
        mRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // canScrollVertically with direction 1 is false once the list is at its
                        // bottom, so the top bars come back whenever scrolling stops there.
                        if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                            showTopBars();
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // A dead band of 10 px per callback keeps small jitters from toggling the
                        // bars: dy 25 hides them, dy -25 shows them, and dy 5 or -5 does nothing.
                        if (dy > 10) {
                            hideTopBars();
                        } else if (dy < -10) {
                            showTopBars();
                        }
                    }
                });

        mCommentNumImg.setOnClickListener(this);
        mCommentInputTxt.setOnClickListener(this);
        mLikeNumImg.setOnClickListener(this);
        mBackImg.setOnClickListener(this);
        mMoreImg.setOnClickListener(this);
        mUserAvatarImg.setOnClickListener(this);
        mDailyCouldBuyIb.setOnClickListener(this);
        mDesignerBox.setOnClickListener(this);


        dailyAdapter.setClickListener(
                new DailyAdapter.ClickListener<DailyItem>() {
                    @Override
                    public void onItemClick(
                            View view, DailyItem dailyItem, int position) {
                        EventUtils.logEvent("click_daily_image");
                        List<PictureModel> imageUrls =
                                ((DailyPresenter) getPresenter()).getShareImages();
                        // If the tapped image is not among the share images, indexOf gives -1 and
                        // the preview opens at the first image; a match at index 3 opens there.
                        int idx = imageUrls.indexOf(dailyItem.getImage());
                        if (idx <= -1) {
                            idx = 0;
                        }
                        new ImagePreviewDialog(getContext(), imageUrls, idx).show();
                    }

                    // 分享
                    @Override
                    public void onWeiboClick(
                            View view, DailyItem dailyItem, int position) {
                        EventUtils.logEventWithParams("click_daily_qq_share", getStatParams());
                        ((DailyPresenter) getPresenter()).share();
                    }

                    // 相关设计师详情
                    @Override
                    public void onDesignerClick(View v, Designer designer, int pos) {
                        if (designer != null) {
                            // param_id joins the article's id and title with the designer's id and
                            // name, so article 12 titled Spring and a designer with id 7 and name
                            // N give 12:Spring>related_designer :7:N.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("param_id",
                                    ((DailyPresenter) getPresenter()).getCurrentItem().getArticleId()
                                            + ":"
                                            + ((DailyPresenter) getPresenter()).getCurrentItem().getTitle()
                                            + ">related_designer :"
                                            + designer.getId()
                                            + ":"
                                            + designer.getName());
                            EventUtils.logEventWithParams("click_article_relate_designer_goto_detail", params);
                            Intent intent = new Intent(getContext(), DesignerDetailActivity.class);
                            intent.putExtra("extra_model", designer);
                            startActivity(intent);
                        }
                    }

                    // 关注设计师
                    @Override
                    public void onFollowClick(View v, final Designer designer, final int pos) {
                        if (designer != null) {
                            // A followed designer is unfollowed only after the user confirms in a
                            // dialog; an unfollowed one is followed at once. The follow event is
                            // logged in both branches when the tap happens, before any
                            // confirmation.
                            if (designer.isFollowed()) {
                                android.support.v7.app.AlertDialog.Builder alertDialogBuilder =
                                        new android.support.v7.app.AlertDialog.Builder(getContext());
                                alertDialogBuilder.setMessage(
                                        getString(R.string.unfollow_tips, designer.getName()));
                                alertDialogBuilder.setPositiveButton(
                                        getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ((DailyPresenter) getPresenter())
                                                        .unfollow(designer, pos);
                                            }
                                        });
                                alertDialogBuilder.setNegativeButton(getString(R.string.cancel), null);
                                alertDialogBuilder.show();
                                EventUtils.logEventWithParams("click_article_relate_designer_follow",
                                        EventUtils.buildEventParams(designer));
                            } else {
                                ((DailyPresenter) getPresenter()).follow(designer, pos);
                                EventUtils.logEventWithParams("click_article_relate_designer_follow",
                                        EventUtils.buildEventParams(designer));
                            }
                        }
                    }

                    // 关联文章
                    @Override
                    public void onRelatedDailyClick(
                            View v, DailyModel model, int pos) {
                        // model is used without a null check. The related article opens in a fresh
                        // DailyActivity under extra_model, so its isLazyLoad sends it on to the
                        // web view screen if it has a web view URL.
                        HashMap<String, String> params = new HashMap<>();
                        params.put(
                                "param_id",
                                ((DailyPresenter) getPresenter()).getCurrentItem().getArticleId()
                                        + ":"
                                        + ((DailyPresenter) getPresenter()).getCurrentItem().getTitle()
                                        + ">related_daily :"
                                        + model.getArticleId()
                                        + ":"
                                        + model.getTitle());
                        EventUtils.logEventWithParams("click_daily_refer_daily", params);
                        Intent intent =
                                new Intent(getContext(), DailyActivity.class);
                        intent.putExtra("extra_model", model);
                        startActivity(intent);
                    }

                    @Override
                    public void onQqClick(View v, DailyItem model, int pos) {
                        EventUtils.logEventWithParams("click_daily_qq_share", getStatParams());
                        // Both share dialogs get the presenter's current item, not the tapped
                        // row's model.
                        new DailyQqShareDialog(
                                getActivity(), ((DailyPresenter) getPresenter()).getCurrentItem())
                                .show();
                    }

                    @Override
                    public void onWeixinClick(View v, DailyItem model, int pos) {
                        EventUtils.logEventWithParams("click_daily_weixin_share", getStatParams());
                        new DailyWeixinShareDialog(
                                getActivity(), ((DailyPresenter) getPresenter()).getCurrentItem())
                                .show();
                    }

                    // 申请成为作者
                    @Override
                    public void onApplyToBeAuthorClick(View v, DailyItem dailyItem, int pos) {
                        EventUtils.logEvent("click_apply_to_author");
                        // The form page is opened in the in-app WebViewActivity under the URL
                        // extra.
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra(
                                "URL", "https://forms.example/f/apply");
                        startActivity(intent);
                    }

                    @Override
                    public void onItemClick(View v, int pos) {
                        EventUtils.logEventWithParams(
                                "click_article_relate_designer_see_more_product",
                                getStatParams());
                        // Opens comments for the current article the same way as the comment
                        // counter, without the keyboard extra.
                        Intent intent = new Intent(getContext(), CommentAndShowActivity.class);
                        intent.putExtra("extra_model", ((DailyPresenter) getPresenter()).getCurrentItem());
                        intent.putExtra("extra_comment_type",
                                CommentArguments.CommentType.DAILY_ARTICLE);
                        startActivity(intent);
                    }
                });

        // While the panel is open, a touch anywhere on it closes it and is consumed; otherwise
        // false lets the touch through. During a circular reveal couldBuyShown is still false, so
        // touches pass through until the reveal ends.
        mDailyCouldBuyRl.setOnTouchListener(
                new View.OnTouchListener() {
                    @TargetApi(21)
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (couldBuyShown) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                hideCouldBuyReveal(mDailyCouldBuyIb, mDailyCouldBuyRl);
                            } else {
                                hideCouldBuyFade();
                            }
                            return true;
                        } else {
                            return false;
                        }

                    }
                });

    }

    @Override
    public void finishPage() {
        finish();
    }

    /**
     * Refreshes the whole list and reads the liked state, comment count and like count from the
     * current item, which must be non-null.
     */
    @Override
    public void showContent() {
        dailyAdapter.notifyDataSetChanged();
        mLikeNumImg.setSelected(((DailyPresenter) getPresenter()).getCurrentItem().isLiked());
        mCommentNumImg.setTipsNum(
                ((DailyPresenter) getPresenter()).getCurrentItem().getCommentNum());
        mLikeNumImg.setTipsNum(((DailyPresenter) getPresenter()).getCurrentItem().getLikeUserNum());
    }

    @Override
    public void onBackPressed() {
        // With the product panel open, back closes it and the activity stays; a second back, once
        // couldBuyShown is false, leaves as usual.
        if (couldBuyShown) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                hideCouldBuyReveal(mDailyCouldBuyIb, mDailyCouldBuyRl);
            } else {
                hideCouldBuyFade();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                goBack();
                break;
            case R.id.like_num_img:
                // The like button's selected state stands for liked; setLiked and showContent set
                // it from the presenter, and this handler never changes it itself.
                if (mLikeNumImg.isSelected()) {
                    EventUtils.logEventWithParams("click_daily_cancel_like", getStatParams());
                    ((DailyPresenter) getPresenter()).unmark(((DailyPresenter) getPresenter()).getCurrentItem());
                } else {
                    // Liking needs a logged-in user, unliking does not; without a login the tap
                    // opens login instead.
                    if (!SettingsPrefs.hasLoginUser()) {
                        openLogin(null);
                    } else {
                        // A tap while the like animation is still playing is ignored, so rapid
                        // taps send one mark call per animation.
                        if (!mLikeAnimView.isAnimating()) {
                            mLikeAnimView.playAnimation();
                            EventUtils.logEventWithParams("click_daily_like", getStatParams());
                            ((DailyPresenter) getPresenter()).mark(((DailyPresenter) getPresenter()).getCurrentItem());
                        }
                    }
                }
                break;
            case R.id.comment_num_img:
                EventUtils.logEventWithParams("click_daily_comment", getStatParams());
                Intent intent = new Intent(getContext(), CommentAndShowActivity.class);
                intent.putExtra("extra_model", ((DailyPresenter) getPresenter()).getCurrentItem());
                intent.putExtra("extra_comment_type",
                        CommentArguments.CommentType.DAILY_ARTICLE);
                startActivity(intent);
                break;
            case R.id.comment_input_txt:
                EventUtils.logEventWithParams("click_daily_comment", getStatParams());
                // Same as the comment counter, except extra_is_show_keyboard is true.
                Intent intentInput = new Intent(getContext(), CommentAndShowActivity.class);
                intentInput.putExtra("extra_model", ((DailyPresenter) getPresenter()).getCurrentItem());
                intentInput.putExtra("extra_is_show_keyboard", true);
                intentInput.putExtra("extra_comment_type",
                        CommentArguments.CommentType.DAILY_ARTICLE);
                startActivity(intentInput);
                break;
            case R.id.more_img:
                EventUtils.logEventWithParams("click_daily_more_btn_show_dialog", getStatParams());
                Intent dialogintent = new Intent(getContext(), ShareAndMarkActivity.class);
                dialogintent.putExtra("extra_model", ((DailyPresenter) getPresenter()).getCurrentItem());
                ((DailyPresenter) getPresenter()).ignoreAuthEvents();
                startActivityForResult(dialogintent, 2);
                break;
            case R.id.designer_box:
                // Only the current item is checked here; the current designer is dereferenced for
                // the event parameters, so it must also be set.
                if (((DailyPresenter) getPresenter()).getCurrentItem() != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("param_id",
                            ((DailyPresenter) getPresenter()).getCurrentItem().getArticleId()
                                    + ":"
                                    + ((DailyPresenter) getPresenter()).getCurrentItem().getTitle()
                                    + ">designer :"
                                    + ((DailyPresenter) getPresenter()).getCurrentDesigner().getId()
                                    + ":"
                                    + ((DailyPresenter) getPresenter())
                                    .getCurrentDesigner()
                                    .getName());
                    EventUtils.logEventWithParams("click_daily_top_designer_box", getStatParams());
                    Intent intentDesigner = new Intent(getContext(), DesignerDetailActivity.class);
                    intentDesigner.putExtra("extra_model",
                            ((DailyPresenter) getPresenter()).getCurrentDesigner());
                    startActivity(intentDesigner);
                }
                break;
            case R.id.img_user_avatar:
                // A tap on the avatar by a logged-in user does nothing.
                if (!SettingsPrefs.hasLoginUser()) {
                    openLogin(null);
                }
                break;
            case R.id.daily_could_buy_ib:
                EventUtils.logEvent("click_daily_buy_show");
                // Circular reveal needs API 21, so older devices get the fade version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    revealCouldBuy(mDailyCouldBuyIb, mDailyCouldBuyRl);
                } else {
                    showCouldBuyFade();
                }
                break;
            default:
                break;
        }
    }



    /**
     * A page-view event is logged on every resume, including returns from login, comments and the
     * other screens this one opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, String> params = new HashMap<>();
        params.put("param_id", getString(R.string.pv_statistics_daily_detail));
        EventUtils.logEventWithParams("pv_statistics", params);
    }

    /**
     * When no user is logged in, the avatar view is left as it was, not cleared.
     */
    @Override
    public void showUserAvatar() {
        // 用户头像是否展示
        if (SettingsPrefs.hasLoginUser()) {
            mUserAvatarImg.setImageURI(SettingsPrefs.getUserInfo().getAvatarUrl());
        }
    }

    @Override
    public void dismissProgressDialog() {
        // This dismisses only a dialog that showProgressDialog has already created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Grows the product panel out of the buy button's centre. cx and cy are the button's centre
     * taken from its edges, and the end radius hypot(cx, cy) is the distance from that point to
     * the target's top-left corner: a button with left 900, right 1000, top 1700 and bottom 1800
     * gives centre (950, 1750) and a radius of about 1991.
     */
    @TargetApi(21)
    private void revealCouldBuy(View source, View target) {
        mDailyCouldBuyRl.setVisibility(View.VISIBLE);
        // Alpha starts at 0, and the panel fades to 1 over 400 ms alongside the 400 ms reveal.
        mDailyCouldBuyRl.setAlpha(0.0f);

        int cx = (source.getLeft() + source.getRight()) / 2;
        int cy = (source.getTop() + source.getBottom()) / 2;

        Animator revealAnim =
                ViewAnimationUtils.createCircularReveal(
                        target, cx, cy, 0.0f, (float) Math.hypot(cx, cy));
        revealAnim.setDuration(400L);
        revealAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnim.start();

        // Added after start, this listener still gets the end event; only then is the panel
        // counted as open.
        revealAnim.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        couldBuyShown = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
        long duration = 100L;
        mDailyCouldBuyRl
                .animate()
                .alphaBy(0.0f)
                .alpha(1.0f)
                .setDuration(duration * 4L)
                .start();

        // After a 30 ms delay the button fades out and grows to twice its size over 100 ms, then
        // becomes GONE so it takes no taps under the panel.
        mDailyCouldBuyIb
                .animate()
                .alphaBy(1.0f)
                .alpha(0.0f)
                .scaleXBy(1.0f)
                .scaleX(2.0f)
                .scaleYBy(1.0f)
                .scaleY(2.0f)
                .setStartDelay(30)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(duration)
                .setListener(
                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(
                                    Animator animation) {}

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mDailyCouldBuyIb.setVisibility(View.GONE);

                            }

                            @Override
                            public void onAnimationCancel(
                                    Animator animation) {}

                            @Override
                            public void onAnimationRepeat(
                                    Animator animation) {}
                        })
                .start();
    }



    /**
     * Shrinks the panel back into the button: the radius runs from hypot(cx, cy) down to half the
     * button's width, so a 100 px wide button ends the reveal at radius 50, after which the panel
     * is GONE. couldBuyShown is cleared first, so a further back press during the 400 ms leaves
     * the activity.
     */
    @TargetApi(21)
    private void hideCouldBuyReveal(View source, View target) {
        couldBuyShown = false;
        int cx = (source.getLeft() + source.getRight()) / 2;
        int cy = (source.getTop() + source.getBottom()) / 2;
        int finalRadius = source.getRight() - source.getLeft();
        Animator hideAnim =
                ViewAnimationUtils.createCircularReveal(
                        target,
                        cx,
                        cy,
                        (float) Math.hypot(cx, cy),
                        (float) (finalRadius / 2));
        hideAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        hideAnim.setDuration(400L).start();
        hideAnim.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mDailyCouldBuyRl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
        long duration = 200L;
        // The button is made visible before it animates, since revealCouldBuy leaves it GONE at
        // alpha 0 and scale 2. After a 200 ms delay it fades in and shrinks back to scale 1 over
        // 200 ms; the end listener pins alpha at 1.
        mDailyCouldBuyIb.setVisibility(View.VISIBLE);
        mDailyCouldBuyIb
                .animate()
                .alphaBy(0.0f)
                .alpha(1.0f)
                .scaleXBy(1.5f)
                .scaleX(1.0f)
                .scaleYBy(1.5f)
                .scaleY(1.0f)
                .setStartDelay(duration)
                .setDuration(duration)
                .setListener(
                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {}

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mDailyCouldBuyIb.setAlpha(1.0f);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {}

                            @Override
                            public void onAnimationRepeat(Animator animation) {}
                        })
                .start();
    }

    /**
     * Returns this activity for the share dialogs, whose constructors take an Activity.
     */
    private Activity getActivity() {
        return this;
    }

    // 隐藏topbars
    private void hideTopBars() {
        // The bars slide up by the back image's measured height plus item_padding_medium: a 96 px
        // image with 24 px padding gives an offset of -120.
        int offset = (int) -(mBackImg.getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.item_padding_medium));
        // A running set blocks any new slide, so a scroll reversal during the 300 ms move is
        // ignored until the move ends. Each slide gets a new AnimatorSet, kept for that check.
        if (animatorSet == null || animatorSet != null && !(animatorSet.isRunning())) {
            // Only the back image's position is checked; both views are always moved to the same
            // value together, so an already hidden pair is not animated again.
            if (mBackImg.getTranslationY() != offset) {
                animatorSet = new AnimatorSet();
                long duration = 300L;
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mDesignerBox, "translationY",
                        new float[]{mDesignerBox.getTranslationY(), offset});
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mBackImg, "translationY",
                        new float[]{mBackImg.getTranslationY(), offset});
                animatorSet.playTogether(new Animator[]{animator1, animator2});
                animatorSet.setDuration(duration);
                animatorSet.start();
            }
        }
    }

    // 显示topbars
    private void showTopBars() {
        if (animatorSet == null || animatorSet != null && !(animatorSet.isRunning())) {
            if (mBackImg.getTranslationY() != 0.0f) {
                animatorSet = new AnimatorSet();
                long duration = 300L;
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mDesignerBox, "translationY",
                        new float[]{mDesignerBox.getTranslationY(), 0.0f});
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mBackImg, "translationY",
                        new float[]{mBackImg.getTranslationY(), 0.0f});
                animatorSet.playTogether(new Animator[]{animator1, animator2});
                animatorSet.setDuration(duration);
                animatorSet.start();
            }
        }
    }

    /**
     * Event parameters built from the presenter's current item, shared by most click events.
     */
    private HashMap<String, String> getStatParams() {
        HashMap<String, String> params = EventUtils.buildEventParams(((DailyPresenter) getPresenter()).getCurrentItem());
        return params;
    }

    /**
     * Fallback open animation for devices below API 21. couldBuyShown is set at once, unlike the
     * reveal path, so a touch on the panel during the 400 ms fade already closes it.
     */
    private void showCouldBuyFade() {
        mDailyCouldBuyRl.setVisibility(View.VISIBLE);
        couldBuyShown = true;
        mDailyCouldBuyRl.animate()
                .alphaBy(0.0f)
                .alpha(1.0f)
                .setDuration(400L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // At the end the panel is pinned fully opaque and the button is removed
                        // from layout.
                        mDailyCouldBuyRl.setAlpha(1.0f);
                        mDailyCouldBuyIb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();

        mDailyCouldBuyIb.animate()
                .alphaBy(1.0f)
                .alpha(0.0f)
                .setDuration(100L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();

        // A second animation on the same view animator grows the button to twice its size over the
        // same 100 ms.
        mDailyCouldBuyIb.animate()
                .scaleXBy(1.0f)
                .scaleX(2.0f)
                .scaleYBy(1.0f)
                .scaleY(2.0f)
                .setDuration(100L)
                .start();
    }

    /**
     * Fallback close animation below API 21: the panel fades out over 200 ms and ends INVISIBLE at
     * alpha 0, which showCouldBuyFade undoes by setting it VISIBLE; couldBuyShown is cleared at
     * once.
     */
    private void hideCouldBuyFade() {
        couldBuyShown = false;
        mDailyCouldBuyRl.animate()
                .alphaBy(1.0f)
                .alpha(0.0f)
                .setDuration(200L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mDailyCouldBuyRl.setVisibility(View.INVISIBLE);
                        mDailyCouldBuyRl.setAlpha(0.0f);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();


        // The button comes back from the alpha 0 and scale 2 left by the open animations, and its
        // end listener pins alpha and scale at exactly 1.
        mDailyCouldBuyIb.setVisibility(View.VISIBLE);
        mDailyCouldBuyIb.animate()
                .alphaBy(0.0f)
                .alpha(1.0f)
                .scaleXBy(1.5f)
                .scaleX(1.0f)
                .scaleYBy(1.5f)
                .scaleY(1.0f)
                .setDuration(200L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mDailyCouldBuyIb.setAlpha(1.0f);
                        mDailyCouldBuyIb.setScaleX(1.0f);
                        mDailyCouldBuyIb.setScaleY(1.0f);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

}
