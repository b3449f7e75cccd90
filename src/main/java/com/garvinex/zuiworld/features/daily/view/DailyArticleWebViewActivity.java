/*
 * Shows one daily article as a passive view driven by a DailyPresenter2, which it creates in
 * createPresenters and reaches through getPresenter. The presenter calls back through the
 * DailyListView methods, and showContent inflates the scroll stub once, binds its sections through
 * a DailyArticleScrollViewAdapter and loads the article URL into a WebView; when the page
 * finishes, the loading view is hidden. Scroll direction slides the designer bar and back button
 * up or down through one shared AnimatorSet. A products panel opens from its button with a
 * circular reveal on API 21 and later, or with a fade before that. couldBuyShown records whether
 * the panel is open, so a touch on it or a back press closes it. Clicks go to one onClick, which
 * opens login, share, comment and designer screens or asks the presenter to like or unlike.
 */
package com.garvinex.zuiworld.features.daily.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zuimeia.ui.view.ScrollDirections;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base2.PresenterActivity;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.utils.JsBridgeHandler;
import com.garvinex.zuiworld.common.utils.LengthLimitFilter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.ImgWithNumTipsView;
import com.garvinex.zuiworld.custom.views.LikeAnimView;
import com.garvinex.zuiworld.custom.views.NestedScrollView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.features.comment.presenter.CommentArguments;
import com.garvinex.zuiworld.features.comment.view.CommentAndShowActivity;
import com.garvinex.zuiworld.features.daily.presenter.DailyPresenter2;
import com.garvinex.zuiworld.features.daily.view.adapter.DailyArticleScrollViewAdapter;
import com.garvinex.zuiworld.features.daily.view.contract.DailyListView;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.view.activity.DesignerDetailActivity;
import com.garvinex.zuiworld.features.discover.view.adapter.CouldBuyAdapter;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.adapter.BaseScrollViewDesignerDailyCommentAdapter;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the click listener for eight views in initListener; onClick tells them apart by
 * view id.
 */
public class DailyArticleWebViewActivity extends PresenterActivity
        implements View.OnClickListener, DailyListView {

    @Bind(R.id.observable_scroll_view)
    NestedScrollView mObservableScrollView;

    @Bind(R.id.back_img)
    ImageView mBackImg;

    @Bind(R.id.designer_name_txt)
    AppCompatTextView mDesignerNameTxt;

    /**
     * Shows the designer's city, which is set in showDesigner.
     */
    @Bind(R.id.designer_label_txt)
    AppCompatTextView mDesignerDabelTxt;

    @Bind(R.id.img_designer_avatar)
    SimpleDraweeView mDesignerAvatarImg;

    @Bind(R.id.top_designer_box)
    LinearLayout mDesignerBox;

    @Bind(R.id.img_user_avatar)
    SimpleDraweeView mUserAvatarImg;

    @Bind(R.id.more_img)
    ImageView mMoreImg;

    @Bind(R.id.like_num_img)
    ImgWithNumTipsView mLikeNumImg;

    @Bind(R.id.comment_num_img)
    ImgWithNumTipsView mCommentNumImg;

    @Bind(R.id.comment_input_txt)
    ZUINormalTextView mCommentInputTxt;

    @Bind(R.id.bottom_menu_box)
    RelativeLayout mBottomMenuBox;

    /**
     * Inflated at most once, by setEmptyViewVisible, and the inflated view is then kept in
     * emptyView.
     */
    @Bind(R.id.empty_view_stub)
    ViewStubCompat mEmptyViewStub;

    @Bind(R.id.loading_view)
    LinearLayout mLoadingView;

    @Bind(R.id.like_view)
    LikeAnimView mLikeAnimView;

    /**
     * Inflated on the first showContent, with the result kept in scrollViewContent.
     */
    @Bind(R.id.scroll_view_stub)
    ViewStub mScrollViewStub;

    @Bind(R.id.daily_web_could_buy_ib)
    ImageView mDailyWebCouldBuyIb;

    @Bind(R.id.daily_web_could_buy_rl)
    RelativeLayout mDailyWebCouldBuyRl;

    @Bind(R.id.daily_web_could_buy_rv)
    RecyclerView mDailyWebCouldBuyRv;

    /**
     * Null until setEmptyViewVisible(true) first runs.
     */
    private View emptyView;
    /**
     * Created on the first showProgressDialog and reused afterwards.
     */
    private ProgressDialog progressDialog;

    /**
     * Assigned in createPresenters. getPresenter returns this field, so it is null before that
     * call.
     */
    private DailyPresenter2 presenter;

    private CouldBuyAdapter couldBuyAdapter;
    /**
     * True while the products panel is open. The panel's touch listener and onBackPressed read it
     * to decide whether to close the panel. The reveal path sets it only when its animation ends,
     * while the fade path sets it at once. Both hide paths clear it at their start.
     */
    private boolean couldBuyShown;

    private WebView webView;
    /**
     * Null until the scroll stub is inflated. showContent checks it so the stub is inflated only
     * once.
     */
    private View scrollViewContent;

    /**
     * These five section views are looked up once from scrollViewContent and reused by every later
     * showContent call.
     */
    private View avatarBox;
    private View shareBox;
    private View designerItemBox;
    private LinearLayout relatedDailyBox;
    private View commentListBox;

    private DailyArticleScrollViewAdapter scrollViewAdapter;
    /**
     * Shared by hideTopBars and showTopBars; while this set is running, neither method can start
     * another.
     */
    private AnimatorSet animatorSet;

    private DailyArticleScrollViewAdapter.AvatarHolder avatarHolder;
    private DailyArticleScrollViewAdapter.ShareHolder shareHolder;
    private BaseScrollViewDesignerDailyCommentAdapter.DesignerHolder designerHolder;
    private BaseScrollViewDesignerDailyCommentAdapter.RelatedDailyHolder relatedDailyHolder;
    private BaseScrollViewDesignerDailyCommentAdapter.CommentListHolder commentListHolder;

    private static final int ADD_TIPS = 0;

    private ArrayAdapter<String> tipsAdapter;
    private boolean showQrTip;
    /**
     * Set in onDestroy and read by the posted page-finished callback, which can run after the
     * activity has been destroyed.
     */
    private boolean destroyed = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADD_TIPS:

                    if (showQrTip) {
                        tipsAdapter.add("识别图中二维码");
                    }
                    tipsAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Grows the panel from the button's centre. cx and cy come from the button's layout bounds,
     * and the end radius is their distance from the origin. With left 600, right 700, top 1000 and
     * bottom 1100, the centre is (650, 1050) and the radius is about 1235. The panel fades in over
     * the same 400 ms while the button fades out and doubles in size.
     */
    @TargetApi(21)
    private void revealCouldBuy(View originView, View targetView) {
        // Alpha is zeroed before the panel becomes visible, so it does not appear at full opacity
        // before the fade starts.
        mDailyWebCouldBuyRl.setAlpha(0f);
        mDailyWebCouldBuyRl.setVisibility(View.VISIBLE);
        int cx = (originView.getLeft() + originView.getRight()) / 2;
        int cy = (originView.getTop() + originView.getBottom()) / 2;
        float finalRadius = (float) Math.hypot(cx, cy);
        Animator revealAnim = ViewAnimationUtils.createCircularReveal(targetView, cx, cy, 0, finalRadius);
        revealAnim.setDuration(400);
        revealAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnim.start();
        // couldBuyShown turns true only when the reveal ends. During the reveal, a touch on the
        // panel is therefore not consumed and does not start a hide.
        revealAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                couldBuyShown = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mDailyWebCouldBuyRl.animate().alphaBy(0f).alpha(1f).setDuration(400).start();
        // The button's 100 ms fade and growth starts 30 ms in, well inside the 400 ms reveal.
        mDailyWebCouldBuyIb.animate().alphaBy(1f).alpha(0f).scaleXBy(1f).scaleX(2f).scaleYBy(1f).scaleY(2f).setStartDelay(30).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(100).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Made GONE once faded, so the hidden button takes no clicks while the panel is
                // open.
                mDailyWebCouldBuyIb.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Reverses revealCouldBuy with the same centre and radius formula, shrinking the panel to
     * nothing over 400 ms.
     */
    @TargetApi(21)
    private void hideCouldBuyReveal(View targetView, final View hideView) {
        // Cleared first, so a back press during the shrink falls through to super.onBackPressed
        // instead of starting a second hide.
        couldBuyShown = false;
        int cx = (targetView.getLeft() + targetView.getRight()) / 2;
        int cy = (targetView.getTop() + targetView.getBottom()) / 2;
        float initialRadius = (float) Math.hypot(cx, cy);
        Animator anim = ViewAnimationUtils.createCircularReveal(hideView, cx, cy, initialRadius, 0);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(400).start();
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha is left at 0 so the next reveal or fade starts from invisible.
                mDailyWebCouldBuyRl.setVisibility(View.GONE);
                mDailyWebCouldBuyRl.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The button becomes visible at once. After a 200 ms delay it fades in and shrinks back to
        // normal size, finishing along with the panel's 400 ms shrink.
        mDailyWebCouldBuyIb.setVisibility(View.VISIBLE);
        mDailyWebCouldBuyIb.animate().alphaBy(0f).alpha(1f).scaleXBy(1.5f).scaleX(1f).scaleYBy(1.5f).scaleY(1f).setStartDelay(200).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mDailyWebCouldBuyIb.setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Slides the back button and designer bar up by the button's height plus the medium padding.
     * For example, a 48 px button and 16 px padding give tranY = -64, so both views move 64 px
     * above their laid-out place over 300 ms.
     */
    private void hideTopBars() {
        int tranY = -(mBackImg.getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.item_padding_medium));
        // Skips when a show or hide is still running, so a direction change mid-slide is dropped
        // rather than reversed. It also skips when the button already sits at tranY.
        if ((animatorSet != null && animatorSet.isRunning()) || mBackImg.getTranslationY() == tranY) {
            return;
        }
        // Each slide gets a new AnimatorSet, kept so that isRunning() can tell whether a show or a
        // hide is still in progress.
        animatorSet = new AnimatorSet();
        ObjectAnimator scrollAnim = ObjectAnimator.ofFloat(mDesignerBox, "translationY", mDesignerBox.getTranslationY(), tranY);
        ObjectAnimator moreAnim = ObjectAnimator.ofFloat(mBackImg, "translationY", mBackImg.getTranslationY(), tranY);
        animatorSet.playTogether(scrollAnim, moreAnim);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Mirror of hideTopBars: slides both views back to translation 0 from wherever they are, under
     * the same guards.
     */
    private void showTopBars() {
        if ((animatorSet != null && animatorSet.isRunning()) || mBackImg.getTranslationY() == 0) {
            return;
        }
        animatorSet = new AnimatorSet();
        ObjectAnimator scrollAnim = ObjectAnimator.ofFloat(mDesignerBox, "translationY", mDesignerBox.getTranslationY(), 0);
        ObjectAnimator moreAnim = ObjectAnimator.ofFloat(mBackImg, "translationY", mBackImg.getTranslationY(), 0);
        animatorSet.playTogether(scrollAnim, moreAnim);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Builds the event parameters from the presenter's current daily, for the click events logged
     * below.
     */
    private HashMap<String, String> getStatParams() {
        return EventUtils.buildEventParams(getPresenter().getDaily());
    }

    /**
     * Pre-API-21 counterpart of revealCouldBuy. Unlike the reveal, it sets couldBuyShown
     * immediately, so a touch on the panel can close it while it is still fading in.
     */
    private void showCouldBuyFade() {
        mDailyWebCouldBuyRl.setVisibility(View.VISIBLE);
        couldBuyShown = true;
        mDailyWebCouldBuyRl.animate().alphaBy(0f).alpha(1f).setDuration(400).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The button is hidden only after the panel's 400 ms fade, although the button's
                // own fade lasts only 200 ms.
                mDailyWebCouldBuyRl.setAlpha(1f);
                mDailyWebCouldBuyIb.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
        mDailyWebCouldBuyIb.animate().alphaBy(1f).alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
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
        }).start();

        mDailyWebCouldBuyIb.animate().scaleXBy(1f).scaleX(2f).scaleYBy(1f).scaleY(2f).setDuration(200).start();
    }

    /**
     * Pre-API-21 counterpart of hideCouldBuyReveal, taking 200 ms instead of 400.
     */
    private void hideCouldBuyFade() {
        couldBuyShown = false;
        mDailyWebCouldBuyRl.animate().alphaBy(1f).alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Leaves the panel INVISIBLE, whereas the reveal path leaves it GONE. Both paths
                // leave its alpha at 0 for the next show.
                mDailyWebCouldBuyRl.setVisibility(View.INVISIBLE);
                mDailyWebCouldBuyRl.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
        // The button reappears at once, then fades in while shrinking from its doubled size back
        // to 1. The end callback pins alpha and scale at 1.
        mDailyWebCouldBuyIb.setVisibility(View.VISIBLE);
        mDailyWebCouldBuyIb.animate().alphaBy(0f).alpha(1f).scaleXBy(1.5f).scaleX(1f).scaleYBy(1.5f).scaleY(1f).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mDailyWebCouldBuyIb.setAlpha(1f);
                mDailyWebCouldBuyIb.setScaleX(1f);
                mDailyWebCouldBuyIb.setScaleY(1f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Uses request code 1. Extras are copied to the login intent only when given.
     */
    @Override
    public void openLogin(Bundle extras) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    public void showDesigner(Designer designer) {
        // A null designer hides the whole top designer box.
        if (null != designer) {
            mDesignerBox.setVisibility(View.VISIBLE);
            mDesignerAvatarImg.setImageURI(designer.getAvatarUrl());
            // One filter array is shared by the name and city views, so both are limited by the
            // same LengthLimitFilter built with 16.
            InputFilter[] filters = {
                    new LengthLimitFilter(16)
            };
            mDesignerNameTxt.setFilters(filters);
            mDesignerDabelTxt.setFilters(filters);
            mDesignerNameTxt.setText(designer.getName());
            mDesignerDabelTxt.setText(designer.getCity());
        } else {
            mDesignerBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(getContext(), text);
    }

    @Override
    public void showProducts(List<ProductModel> list) {
        // A null or empty list changes nothing, so the buy button keeps whatever visibility the
        // layout gives it.
        if (null != list && list.size() != 0) {
            DividerItemDecoration papd = new DividerItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL);
            // The divider is transparent, so only its size shows, as spacing between items.
            papd.setDivider(getResources().getDrawable(R.color.transparent));
            papd.setDividerSize(getResources().getDimensionPixelOffset(R.dimen.mine_item__group_divider_height));
            mDailyWebCouldBuyIb.setVisibility(View.VISIBLE);
            mDailyWebCouldBuyRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            couldBuyAdapter = new CouldBuyAdapter(list, getContext(), 1);
            // Inflated with no parent, then handed to the adapter as its header.
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.headview, null);
            couldBuyAdapter.setHeaderView(headerView);
            mDailyWebCouldBuyRv.setAdapter(couldBuyAdapter);
            mDailyWebCouldBuyRv.addItemDecoration(papd);
            couldBuyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoading(boolean loadingShown) {
        // Showing is immediate. Hiding fades the loading view out over 250 ms and then removes it,
        // while the scroll view fades in.
        if (loadingShown) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.animate().alpha(0).setDuration(250).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // unbind can null mLoadingView before the 250 ms fade ends, which is why this
                    // check is needed.
                    if (null != mLoadingView) {
                        mLoadingView.setVisibility(View.GONE);
                    }
                }
            }).start();
            mObservableScrollView.animate().alphaBy(0f).alpha(1f).setDuration(250).start();
        }
    }

    @Override
    protected List<BasePresenter> createPresenters(Context context) {
        // Kept in a field as well as returned, because the rest of the class reaches the presenter
        // through getPresenter.
        presenter = new DailyPresenter2(context);
        List<BasePresenter> list = new ArrayList<>();
        list.add(presenter);
        return list;
    }

    /**
     * Only the follow button text changes. Until showContent has built the holders, this does
     * nothing.
     */
    @Override
    public void updateDesigner(Designer designer) {
        if (designerHolder != null) {
            // designer must be non-null here, since unlike showDesigner this method does not check
            // it.
            if (designer.isFollowed()) {
                designerHolder.followBtn.setText(getContext().getString(R.string.has_followed));
            } else {
                designerHolder.followBtn.setText(getContext().getString(R.string.follow));
            }
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // The message is used only when the dialog is first created, so later calls show the same
        // dialog with its old message. The dialog can be cancelled but not by a touch outside it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getContext(), "", msg, true, true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        // Showing inflates the stub once and makes the inflated view retry by asking the presenter
        // to load the daily again; it also hides the loading view. Hiding makes the empty view
        // INVISIBLE if it exists and shows the scroll view.
        if (visible) {
            if (null == emptyView) {
                emptyView = mEmptyViewStub.inflate();
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().loadDaily();
                    }
                });
            }
            mLoadingView.setVisibility(View.GONE);
        } else {
            if (null != emptyView) {
                emptyView.setVisibility(View.INVISIBLE);
            }
            mObservableScrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLiked(boolean liked) {

        // The like count comes from the presenter's daily, so the presenter must update that count
        // before calling.
        mLikeNumImg.setSelected(liked);
        mLikeNumImg.setTipsNum(getPresenter().getDaily().getLikeUserNum());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.daily_article_web_view_activity;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void initView() {
        // initListener registers a listener on this adapter, so this method must have run first.
        scrollViewAdapter = new DailyArticleScrollViewAdapter(getPresenter(), getContext());
    }

    @Override
    protected void initData() {
        // The loading view stays until the WebView finishes its page in showContent.
        setLoading(true);
        showUserAvatar();
    }

    @Override
    protected void initListener() {
        mObservableScrollView.setOnScrollDirectionChangedListener(new ScrollDirections.OnScrollDirectionChangedListener() {
            @Override
            public void onScrollDirectionChanged(ScrollDirections.ScrollDirection scrollDirection) {
                // UP hides the bars, and every other direction shows them.
                if (scrollDirection == ScrollDirections.ScrollDirection.UP) {
                    /*隐藏*/
                    hideTopBars();
                } else {
                    /*显示*/
                    showTopBars();
                }

            }
        });

        // Receives callbacks from the section holders bound in showContent.
        scrollViewAdapter.setListener(new BaseScrollViewDesignerDailyCommentAdapter.AdapterListener() {

            @Override
            public void onSeeAllComments() {
                //查看更多评论，跳转到评论界面
                EventUtils.logEventWithParams("click_article_see_more_comment", getStatParams());
                // Opens the comment screen for this daily article, without the keyboard flag that
                // comment_input_txt adds.
                Intent intent = new Intent(getContext(), CommentAndShowActivity.class);
                intent.putExtra("extra_model", getPresenter().getDaily());
                intent.putExtra("extra_comment_type", CommentArguments.CommentType.DAILY_ARTICLE);
                startActivity(intent);
            }

            @Override
            public void onFollowClick(Designer designer) {
                // A null designer is ignored.
                if (null != designer) {
                    getPresenter().toggleFollow(designer, -1);
                }
            }
        });

        // While the panel is open, any touch event reaching the panel itself closes it and is
        // consumed. Otherwise false is returned, so the panel handles the touch normally.
        mDailyWebCouldBuyRl.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean result = false;
                if (couldBuyShown) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        hideCouldBuyReveal(mDailyWebCouldBuyIb, mDailyWebCouldBuyRl);
                    } else {
                        hideCouldBuyFade();
                    }
                    result = true;
                }
                return result;
            }
        });

        // All eight of these views route their clicks to onClick below.
        mCommentNumImg.setOnClickListener(this);
        mCommentInputTxt.setOnClickListener(this);
        mLikeNumImg.setOnClickListener(this);
        mBackImg.setOnClickListener(this);
        mMoreImg.setOnClickListener(this);
        mUserAvatarImg.setOnClickListener(this);
        mDesignerBox.setOnClickListener(this);
        mDailyWebCouldBuyIb.setOnClickListener(this);
    }

    public DailyPresenter2 getPresenter() {
        return presenter;
    }

    @Override
    public void showContent() {
        // The counts and like state are refreshed on every call, before the one-time inflation.
        mLikeNumImg.setSelected(getPresenter().getDaily().isLiked());
        mCommentNumImg.setTipsNum(getPresenter().getDaily().getCommentNum());
        mLikeNumImg.setTipsNum(getPresenter().getDaily().getLikeUserNum());

        // A ViewStub can be inflated only once and a second inflate would fail, so later calls
        // reuse the views found here.
        if (null == scrollViewContent) {
            scrollViewContent = mScrollViewStub.inflate();
            webView = (WebView) scrollViewContent.findViewById(R.id.webview);
            /**头像方块*/
            avatarBox = scrollViewContent.findViewById(R.id.avatar_box);
            /**分享*/
            shareBox = scrollViewContent.findViewById(R.id.share_item_box);
            /**设计师*/
            designerItemBox = scrollViewContent.findViewById(R.id.designer_item_box);
            /**相关日志*/
            relatedDailyBox = (LinearLayout) scrollViewContent.findViewById(R.id.related_daily_item_box);
            /**评论*/
            commentListBox = scrollViewContent.findViewById(R.id.comment_list_item_box);
        }

        // New holders are created and rebound over the same views on each call, so the sections
        // show the presenter's current data.
        avatarHolder = new DailyArticleScrollViewAdapter.AvatarHolder(avatarBox);
        shareHolder = new DailyArticleScrollViewAdapter.ShareHolder(shareBox);
        commentListHolder = new BaseScrollViewDesignerDailyCommentAdapter.CommentListHolder(commentListBox);
        designerHolder = new BaseScrollViewDesignerDailyCommentAdapter.DesignerHolder(designerItemBox);
        relatedDailyHolder = new BaseScrollViewDesignerDailyCommentAdapter.RelatedDailyHolder(relatedDailyBox);

        scrollViewAdapter.onBindAvatarHolder(avatarHolder);
        scrollViewAdapter.onBindShareHolder(shareHolder);
        scrollViewAdapter.onBindDesignerHolder(designerHolder);
        scrollViewAdapter.onBindRelatedDailyHolder(relatedDailyHolder);
        scrollViewAdapter.onBindCommentListHolder(commentListHolder);

        //格式化数据，填充赋值
        scrollViewAdapter.loadWebView(webView, presenter.getDaily().getWebViewUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Turns on network images and automatic image loading once the page has finished.
                view.getSettings().setBlockNetworkImage(false);
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                // Posted to the activity's handler, and destroyed is checked when it runs, because
                // the page can finish after the activity is destroyed.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(!destroyed){
                            setLoading(false);
                        }
                    }
                });
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
                // Gives focus back to the WebView after each zoom change.
                webView.requestFocus();
                webView.requestFocusFromTouch();
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Every URL is handed to JsBridgeHandler on a posted runnable. Returning true
                // keeps the WebView itself from navigating.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        JsBridgeHandler.handleJsBridge(url, getContext(), view);
                    }
                });
                return true;
            }
        });
    }


    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void showUserAvatar() {
        // Without a logged-in user, the avatar view is left unchanged.
        if (SettingsPrefs.hasLoginUser()) {
            mUserAvatarImg.setImageURI(SettingsPrefs.getUserInfo().getAvatarUrl());
        }
    }

    @Override
    public void onBackPressed() {
        // An open products panel is closed first, and only a back press with the panel closed
        // leaves the activity.
        if (couldBuyShown) {
            if (Build.VERSION.SDK_INT >= 21) {
                hideCouldBuyReveal(mDailyWebCouldBuyIb, mDailyWebCouldBuyRl);
            } else {
                hideCouldBuyFade();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // All eight registered views are handled here, and any other id does nothing.
        switch (v.getId()) {
            case R.id.back_img:
                goBack();
                break;

            case R.id.img_user_avatar:
                if (!SettingsPrefs.hasLoginUser()) {
                    //跳转到登陆界面
                    openLogin(null);
                }
                // For a logged-in user, tapping the avatar does nothing.
                break;
            //跳转到更多界面
            case R.id.more_img: {
                // Uses request code 2, and setAuthPending is called on the presenter before the
                // share activity starts.
                EventUtils.logEventWithParams("click_daily_more_btn_show_dialog", getStatParams());
                Intent intent = new Intent(getContext(), ShareAndMarkActivity.class);
                intent.putExtra("extra_model", getPresenter().getDaily());
                getPresenter().setAuthPending();
                startActivityForResult(intent, 2);
                break;
            }

            case R.id.like_num_img:
                // Unliking needs no login check. A like needs a login and is ignored while the
                // like animation is still playing, so taps during it do not send duplicate marks.
                if (mLikeNumImg.isSelected()) {
                    EventUtils.logEventWithParams("click_daily_cancel_like", getStatParams());
                    getPresenter().unmark(getPresenter().getDaily());
                } else if (!SettingsPrefs.hasLoginUser()) {
                    openLogin(null);
                } else if (!mLikeAnimView.isAnimating()){
                    mLikeAnimView.playAnimation();
                    EventUtils.logEventWithParams("click_daily_like", getStatParams());
                    getPresenter().mark(getPresenter().getDaily());
                }
                break;

            case R.id.comment_num_img: {
                // Opens the same screen as the see-all-comments callback.
                EventUtils.logEventWithParams("click_daily_comment", getStatParams());
                Intent intent = new Intent(getContext(), CommentAndShowActivity.class);
                intent.putExtra("extra_model", getPresenter().getDaily());
                intent.putExtra("extra_comment_type", CommentArguments.CommentType.DAILY_ARTICLE);
                startActivity(intent);
                break;
            }

            case R.id.comment_input_txt: {
                // Same as comment_num_img, but also asks the comment screen to open the keyboard.
                EventUtils.logEventWithParams("click_daily_comment", getStatParams());
                Intent intent = new Intent(getContext(), CommentAndShowActivity.class);
                intent.putExtra("extra_model", getPresenter().getDaily());
                intent.putExtra("extra_is_show_keyboard", true);
                intent.putExtra("extra_comment_type", CommentArguments.CommentType.DAILY_ARTICLE);
                startActivity(intent);
                break;
            }

            case R.id.top_designer_box:
                // Does nothing until both the daily and its designer are loaded.
                if (getPresenter().getDaily() != null && getPresenter().getDesigner() != null) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("param_id",
                            new StringBuilder()
                                    .append(getPresenter().getDaily().getArticleId())
                                    .append(":").append(getPresenter().getDaily().getTitle())
                                    .append(">designer :")
                                    .append(getPresenter().getDesigner().getId()).append(":")
                                    .append(getPresenter().getDesigner().getName()).toString());
                    EventUtils.logEventWithParams("click_daily_top_designer_box", getStatParams());
                    // Opens the designer's detail screen with the presenter's designer.
                    Intent intent = new Intent(getContext(), DesignerDetailActivity.class);
                    intent.putExtra("extra_model", getPresenter().getDesigner());
                    startActivity(intent);
                }
                break;

            case R.id.daily_web_could_buy_ib:
                EventUtils.logEvent("click_daily_buy_show");
                // Opens the panel with a circular reveal on API 21 and later, and with a fade
                // before that.
                if (Build.VERSION.SDK_INT >= 21) {
                    revealCouldBuy(mDailyWebCouldBuyIb, mDailyWebCouldBuyRl);
                } else {
                    showCouldBuyFade();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after the base class teardown and read by the posted page-finished callback.
        destroyed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page view on every resume, not only on the first open.
        HashMap<String, String> map = new HashMap<>();
        map.put("param_id", getString(R.string.pv_statistics_daily_detail));
        EventUtils.logEventWithParams("pv_statistics", map);
    }

    @Override
    public void dismissProgressDialog() {
        // The dialog is dismissed but kept, so the next showProgressDialog reuses it.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }
}
