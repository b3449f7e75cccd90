/*
 * Fills the product detail screen's holders from the product held by the presenter, and handles
 * the like, unlike, wish and specification clicks on them. Every bind method reads the product
 * through getProduct, which asks the presenter each time, so a rebind shows the model's current
 * values. Comment, designer and related-daily rows are drawn by base-class methods fed from that
 * product. The like and unlike handlers change the counts and likeType on that model before they
 * animate and notify the listener. The cover bind also keeps its pager, so setLifeCycle can pass
 * lifecycle changes to it.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.NumberFormatUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.custom.views.AutoScrollViewPager;
import com.garvinex.zuiworld.custom.views.ViewPagerIndicator;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.custom.views.layoutmanager.LinearLayoutManagerPlus;
import com.garvinex.zuiworld.custom.views.likeview.LikeView;
import com.garvinex.zuiworld.custom.views.likeview.UnLikeView;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.view.adapter.CommentShowAdapter;
import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying;
import com.garvinex.zuiworld.features.product.model.LogisticsInfo;
import com.garvinex.zuiworld.features.product.model.ProductDescType;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.model.Sku;
import com.garvinex.zuiworld.features.product.presenter.ProductDetailPresenter3;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailAdapter extends BaseScrollViewDesignerDailyCommentAdapter {
    private ProductDetailListener productDetailListener;
    /**
     * Bound to the main looper, so the delayed fade-out posted by playLikeAnimation runs on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The constructor's context, returned by getContext and used for resources, strings and
     * inflation.
     */
    private Context context2;
    private ProductDetailPresenter3 presenter;
    /**
     * Last value given to setLifeCycle; it starts at 0.
     */
    private int lifeCycle = 0;
    /**
     * The cover's pager, set only when bindHeaderCover runs. Until then, setLifeCycle stores the
     * value without passing it on.
     */
    private AutoScrollViewPager pager;

    /**
     * The presenter must not be null: getProduct and getPresenter read from it on every bind and
     * click.
     */
    public ProductDetailAdapter(ProductDetailPresenter3 presenter, Context context) {
        super(context);
        this.context2 = context;
        this.presenter = presenter;
    }

    /**
     * Copies one logistics entry's name, description and image URL into a freshly inflated row;
     * bindLogistics calls it once per entry.
     */
    private void bindShoppingDesc(LogisticsInfo shoppingDesc, InnerShoppingDescHolder holder) {
        holder.mShoppingDescTitleTxt.setText(shoppingDesc.getName());
        holder.mShoppingDescContentTxt.setText(shoppingDesc.getDescription());
        holder.mShoppingDescAvatar.setImageURI(shoppingDesc.getImageUrl());
    }

    /**
     * Fades both percentage boxes in over 300 ms. After the delay read from
     * R.integer.like_anim_back_delay_tim, it fades them and the mask back out. The click handlers
     * fade the mask in just before calling this, so mask and boxes appear together and leave
     * together.
     */
    private void playLikeAnimation(final HeaderCoverHolder holder) {

        holder.likeTxtBox.animate().alpha(1.0f).setDuration(300).start();
        holder.unLikeTxtBox.animate().alpha(1.0f).setDuration(300).start();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.likeTxtBox.animate().alpha(0.0f).setDuration(300).start();
                holder.unLikeTxtBox.animate().alpha(0.0f).setDuration(300).start();
                // This end listener stays attached to the mask's animator. That is why each click
                // handler sets the listener to null before its own fade-in.
                holder.maskImg.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // INVISIBLE rather than alpha 0 alone, so the mask stops drawing over the
                        // cover once it has faded.
                        holder.maskImg.setVisibility(View.INVISIBLE);
                    }
                }).start();

            }
        }, context2.getResources().getInteger(R.integer.like_anim_back_delay_tim));


    }

    @Override
    public Context getContext() {
        return context2;
    }

    /**
     * Stores the value and forwards it to the cover pager once bindHeaderCover has saved one.
     */
    public void setLifeCycle(int lifeCycle) {
        this.lifeCycle = lifeCycle;
        if (pager != null) {
            pager.setLifeCycle(lifeCycle);
        }
    }

    /**
     * Configures the given WebView and loads content, which is handed to loadUrl, so it must be a
     * URL and not markup. Every settings call goes to the same WebSettings object that webSettings
     * holds.
     */
    public void loadWebView(WebView webView, String content) {
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 50 * 1024 * 1024 = 52,428,800 bytes allowed for the application cache.
        webView.getSettings().setAppCacheMaxSize(50 * 1024 * 1024);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // The application cache is placed in the app's own cache directory, taken from getContext.
        String appCacheDir = getContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setAllowFileAccess(true);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }


        webView.loadUrl(content);
    }

    /**
     * Fills one description-type row with its text and image; bindTitleBox calls it for each
     * entry.
     */
    public void bindDescType(ProductDescType descType, InnerDescTypeHolder holder) {
        holder.productDetailDescZtv.setText(descType.getDescription());
        holder.productDetailListSdv.setImageURI(descType.getImageUrl());
    }

    /**
     * Shows the comment block only when the product has at least one new comment; otherwise the
     * whole item is set GONE. commentNum is passed in rather than counted from the list, so the
     * title can show more comments than the list holds.
     */
    public void bindCommentSection(ProductModel product, int commentNum, CommentListHolder holder) {
        List<Comment> comments = product.getNewComments();

        if (comments != null && !comments.isEmpty()) {
            if (product.hasEvaluation()) {     // 已评论商品
                // commentNum + "" turns the count into a String for the format argument, e.g. 12
                // becomes "12".
                holder.title.setText(getContext().getString(R.string.comment_and_evaluation, commentNum + ""));
            } else {
                holder.title.setText(getContext().getString(R.string.comment_num, commentNum + ""));
            }
            // One listener serves both the see-all text and a tap on any comment. It calls the
            // base class's listener field, which setProductDetailListener also fills.
            final View.OnClickListener seeAllClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSeeAllComments();
                    }
                }
            };
            // The comment adapter and layout manager are created only on the first bind of this
            // list. Later binds keep the existing adapter and the comment list it was built with.
            if (holder.commentList.getAdapter() == null) {
                CommentShowAdapter commentShowAdapter = new CommentShowAdapter(comments, getContext(), true);
                holder.commentList.setAdapter(commentShowAdapter);
                holder.commentList.setLayoutManager(new LinearLayoutManagerPlus(getContext(), holder.commentList));
                commentShowAdapter.setSelectListener(new CommentShowAdapter.SelectListener() {
                    @Override
                    public void onSelect() {
                        // The click listener never reads its view argument, so null is passed.
                        seeAllClickListener.onClick(null);
                    }
                });
            }

            // Set on every bind, replacing any earlier listener on the text.
            holder.seeAllCommentTxt.setOnClickListener(seeAllClickListener);

        } else {
            holder.itemView.setVisibility(View.GONE);
        }

    }

    /**
     * Draws the comment block from the current product and its overall comment count.
     */
    public void bindCommentList(CommentListHolder holder) {
        bindCommentSection(getProduct(), getProduct().getCommentNum(), holder);
    }

    /**
     * Hands the product's designer and referenced products to the base class's designer binding.
     */
    public void bindDesigner(DesignerHolder holder) {
        bindDesigner(getProduct().getDesigner(), getProduct().getReferProducts(), holder);
    }

    /**
     * Hands the product's referenced articles to the base class's related-daily binding.
     */
    public void bindRelatedDaily(RelatedDailyHolder holder) {
        bindRelatedDailies(getProduct().getReferArticles(), holder);
    }

    /**
     * Sets up the square image pager, the like and unlike views with their percentages, and the
     * click handlers that change the product's like state. The pager adapter and indicator are
     * built only on the first bind. The like state, percentages and click handlers are refreshed
     * on every bind.
     */
    public void bindHeaderCover(final HeaderCoverHolder holder) {
        List<PictureModel> coverImages = getProduct().getCoverImages();
        // 如果coverImages为空则获得images 显示一张

        final List<PictureModel> pictures = getProduct().getImages();

        // 1:1 效果
        ViewGroup.LayoutParams pagerParams = holder.mRhombusViewPager.getLayoutParams();
        // Width and height both take the screen width, which gives a square cover.
        pagerParams.width = AppContext.getScreenWidth();
        pagerParams.height = AppContext.getScreenWidth();
        holder.mRhombusViewPager.setLayoutParams(pagerParams);
        // The cast requires the layout's rhombus_view_pager to be an AutoScrollViewPager. The
        // pager is kept so setLifeCycle can reach it.
        pager = (AutoScrollViewPager) holder.mRhombusViewPager;

        // Only the first bind creates the pager adapter. Later changes to the image lists do not
        // reach an already bound pager.
        if (holder.mRhombusViewPager.getAdapter() == null) {
            PagerAdapter adapter = null;
            // Cover images come first. When they are null or empty, only the first product image
            // is shown. With neither list, the indicator is hidden and the pager gets no adapter.
            if (coverImages != null && !coverImages.isEmpty()) {
                adapter = new ImagePagerAdapter(coverImages, context2);
            }else if(pictures != null && !pictures.isEmpty()){
                // 防止coverImages返回null时
                List<PictureModel> firstPictures = new ArrayList<>();
                firstPictures.add(pictures.get(0));
                adapter = new ImagePagerAdapter(firstPictures, context2);

            }
            if(adapter != null){
                holder.mRhombusViewPager.setAdapter(adapter);
                holder.indicator.setVisibility(View.VISIBLE);
                ArrayList<ViewPagerIndicator.TabItem> items = new ArrayList<>();
                // One indicator tab per pager page, e.g. three cover images give three tabs.
                for (int i = 0; i < adapter.getCount(); i++) {
                    ViewPagerIndicator.TabItem indicatorItem = ViewPagerIndicator.createTabView(context2);
                    items.add(indicatorItem);
                }
                // A transparent, zero-height line leaves only the tabs visible.
                holder.indicator.setLineColor(context2.getResources().getColor(android.R.color.transparent));
                holder.indicator.setLineHeight(0);
                holder.indicator.setTabs(items);
                holder.indicator.setGravity(Gravity.CENTER);
                holder.indicator.setViewPager(holder.mRhombusViewPager);
            }else{
                holder.indicator.setVisibility(View.INVISIBLE);
            }

        }

        /** 获得喜欢percent **/
        // 获得初始状态
        if (getProduct().getLikeType() == 1) {    // 点击了喜欢
            holder.unLikeView.setUnLiked(false);
            holder.likeView.setLiked(true);
        } else if (getProduct().getLikeType() == 0) {   // 点击了不喜欢
            holder.unLikeView.setUnLiked(true);
            holder.likeView.setLiked(false);

        } else if (getProduct().getLikeType() == -1) {  // nothing
            holder.unLikeView.setUnLiked(false);
            holder.likeView.setLiked(false);
        }

        // 初始化百分比
        int likeCount = getProduct().getLikeUserNum();
        // The like share is rounded to two decimals. For 3 likes and 1 unlike: 300 / 4 = 75.0,
        // which rounds to 75, so 0.75, and the unlike share is 0.25. For 1 and 2: 33.33 becomes
        // 0.33 and 0.67. With no votes, 0f / 0 is NaN, Math.round returns 0, and the shares are 0
        // and 1.
        float percentLike = Math.round((float) (likeCount * 100) / (likeCount + getProduct().getUnlikeNum())) / 100f;
        // The unlike share is derived from the rounded like share, so the two add up to one whole,
        // as 0.33 and 0.67 do.
        float percentUnlike = Math.round((1f - percentLike) * 100) / 100f;

        holder.likeView.setPercent(percentLike);
        holder.unLikeView.setPercent(percentUnlike);

        // 初始化显示
        holder.likeTxtBox.setAlpha(0);
        holder.unLikeTxtBox.setAlpha(0);

        // The cast to int truncates to whole percentages, e.g. 0.75f gives "75".
        holder.likePercent.setText(Integer.toString((int) (percentLike * 100F)));
        holder.unLikePercent.setText(Integer.toString((int) (percentUnlike * 100F)));


        /** 动画时用mask来盖住做动画效果 maskImg **/
        holder.maskImg.setVisibility(View.INVISIBLE);


        // Without a logged-in user and with a listener set, the click only asks for login.
        // Otherwise it ignores clicks while either view is animating, updates the counts from the
        // previous choice and marks the product liked. Then it animates both views and reports the
        // previous choice to the listener.
        holder.likeClickVIew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!SettingsPrefs.hasLoginUser() && productDetailListener != null) {
                    productDetailListener.onLoginRequired();
                } else {
                    // Ignoring taps mid-animation keeps a second click from changing the counts
                    // while the first animation is still showing.
                    if (holder.likeView.isAnimating() || holder.unLikeView.isAnimating()) {
                        return;
                    }

                    // Read before setLikeType(1) below, so both the count update and the listener
                    // see the choice in place before this click.
                    int lastChoice = getProduct().getLikeType();

                    holder.maskImg.setVisibility(View.VISIBLE);
                    // setListener(null) drops the end listener that playLikeAnimation left on this
                    // animator. Without it, the end of this fade-in would hide the mask at once.
                    holder.maskImg.animate().alphaBy(0.0f).alpha(1f).setDuration(300).setListener(null).start();

                    // Only the previous choice decides the count change. If it was already 1, no
                    // counts or percentages change; only the animation and the callback run.
                    if (lastChoice == -1) {        // 之前没有选择

                        int likeNum = getProduct().getLikeUserNum() + 1;
                        int unlikeNum = getProduct().getUnlikeNum();

                        float percentLike = Math.round((float) (likeNum * 100) / (likeNum + unlikeNum)) / 100f;
                        float percentUnlike = Math.round((1f - percentLike) * 100) / 100f;

                        getProduct().setLikeNum(likeNum);

                        getProduct().setUnlikeNum(unlikeNum);

                        holder.likePercent.setText(Integer.toString((int) (percentLike * 100F)));
                        holder.unLikePercent.setText(Integer.toString((int) (percentUnlike * 100F)));

                        holder.likeView.setPercent(percentLike);
                        holder.unLikeView.setPercent(percentUnlike);

                    } else if (lastChoice == 0) {   // 已经点击了不喜欢，现在变成喜欢

                        // Switching from unlike moves one vote: e.g. 3 likes and 2 unlikes become
                        // 4 and 1, giving 400 / 5 = 80, so 0.8 and 0.2.
                        int likeNum = getProduct().getLikeUserNum() + 1;
                        int unlikeNum = getProduct().getUnlikeNum() - 1;

                        float percentLike = Math.round((float) (likeNum * 100) / (likeNum + unlikeNum)) / 100f;
                        float percentUnlike = Math.round((1f - percentLike) * 100) / 100f;

                        holder.likeView.setPercent(percentLike);
                        holder.unLikeView.setPercent(percentUnlike);

                        holder.likePercent.setText(Integer.toString((int) (percentLike * 100F)));
                        holder.unLikePercent.setText(Integer.toString((int) (percentUnlike * 100F)));

                        // 相应的喜欢不喜欢在本地自增自减。

                        getProduct().setLikeNum(likeNum);
                        getProduct().setUnlikeNum(unlikeNum);
                    }

                    getProduct().setLikeType(1);

                    /** 产生动画效果 */
                    holder.likeView.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.likeView.animateClick(true);
                        }
                    });

                    holder.unLikeView.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.unLikeView.animateClick(false);
                        }
                    });

                    playLikeAnimation(holder);

                    if (productDetailListener != null) {
                        // The third argument is the choice before this click (-1, 0 or 1), not the
                        // new one, which is always 1 here.
                        productDetailListener.onLikeClick(getProduct(), v, lastChoice);
                    }
                }
            }
        });

        // Mirrors the like handler with the roles swapped. A new vote adds one unlike, a switch
        // from like moves one vote, and an earlier unlike (0) leaves the counts as they are.
        holder.unLikeClickVIew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!SettingsPrefs.hasLoginUser() && productDetailListener != null) {
                    productDetailListener.onLoginRequired();
                } else {
                    if (holder.likeView.isAnimating() || holder.unLikeView.isAnimating()) {
                        return;
                    }

                    holder.maskImg.setVisibility(View.VISIBLE);
                    holder.maskImg.animate().alphaBy(0.0f).alpha(1f).setDuration(300).setListener(null).start();

                    // Read before setLikeType(0), so the branches and the listener see the
                    // previous choice.
                    int lastChoice = getProduct().getLikeType();
                    if (lastChoice == -1) {       // 一开始点击的

                        int likeNum = getProduct().getLikeUserNum();
                        int unlikeNum = getProduct().getUnlikeNum() + 1;

                        float percentLike = Math.round((float) (likeNum * 100) / (likeNum + unlikeNum)) / 100f;
                        float percentUnlike = Math.round((1f - percentLike) * 100) / 100f;

                        holder.likeView.setPercent(percentLike);
                        holder.unLikeView.setPercent(percentUnlike);

                        holder.likePercent.setText(Integer.toString((int) (percentLike * 100F)));
                        holder.unLikePercent.setText(Integer.toString((int) (percentUnlike * 100F)));

                        getProduct().setLikeNum(likeNum);
                        getProduct().setUnlikeNum(unlikeNum);

                    } else if (lastChoice == 1) {    // 已经点击了喜欢 现在变成不喜欢

                        // Switching from like: e.g. 3 likes and 2 unlikes become 2 and 3, giving
                        // 200 / 5 = 40, so 0.4 and 0.6.
                        int likeNum = getProduct().getLikeUserNum() - 1;
                        int unlikeNum = getProduct().getUnlikeNum() + 1;

                        float percentLike = Math.round((float) (likeNum * 100) / (likeNum + unlikeNum)) / 100f;
                        float percentUnlike = Math.round((1f - percentLike) * 100) / 100f;

                        holder.likeView.setPercent(percentLike);
                        holder.unLikeView.setPercent(percentUnlike);

                        holder.likePercent.setText(Integer.toString((int) (percentLike * 100F)));
                        holder.unLikePercent.setText(Integer.toString((int) (percentUnlike * 100F)));

                        getProduct().setLikeNum(likeNum);
                        getProduct().setUnlikeNum(unlikeNum);
                    }

                    getProduct().setLikeType(0);

                    // 产生动画效果
                    holder.likeView.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.likeView.animateClick(false);
                        }
                    });

                    holder.unLikeView.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.unLikeView.animateClick(true);
                        }
                    });

                    playLikeAnimation(holder);

                    if (productDetailListener != null) {
                        // Reports the choice that was in place before this click.
                        productDetailListener.onUnLikeClick(getProduct(), v, lastChoice);
                    }
                }
            }
        });


    }

    /**
     * Rebuilds one row per logistics entry inside the box; with no entries, the whole item is set
     * GONE.
     */
    public void bindLogistics(LogisticsInfoHolder holder) {
        List<LogisticsInfo> shoppingDesc = getProduct().getLogisticsInfos();

        if (shoppingDesc != null && !shoppingDesc.isEmpty()) {
            // Clearing first keeps a rebind from stacking a second set of rows under the first.
            holder.mShoppingDescBox.removeAllViews();

            for (int i = 0; i < shoppingDesc.size(); i++) {
                // Inflated with the box as parent but not attached, so the row gets the box's
                // layout params; it is added explicitly below.
                View descTypeView = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_logistics_info_item, holder.mShoppingDescBox, false);
                // A new holder per row binds that row's views through ButterKnife before
                // bindShoppingDesc fills them.
                InnerShoppingDescHolder innerShoppingDescHolder = new InnerShoppingDescHolder(descTypeView);

                bindShoppingDesc(shoppingDesc.get(i), innerShoppingDescHolder);

                holder.mShoppingDescBox.addView(descTypeView);
            }

        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the title, description area, price block, wish button and specification text. Later
     * steps override earlier ones. The on-sale block sets prices and tips, the sale-state check
     * may replace the tips, and the group-buying block finally resets the price views and wish
     * visibility. getProduct() and getPresenter().getProduct() make the same call, so both refer
     * to one model.
     */
    public void bindTitleBox(TitleBoxHolder holder) {
        holder.mProductTitleTxt.setText(getProduct().getName());

        List<ProductDescType> descTypes = getProduct().getDescTypes();
        // Description types take priority over the digest text; with neither, the whole digest
        // frame is hidden.
        if (descTypes != null && !descTypes.isEmpty()) {
            holder.mDigestTxt.setVisibility(View.GONE);
            holder.mDescTypesBox.setVisibility(View.VISIBLE);
            holder.mProductDigestBoxFl.setVisibility(View.VISIBLE);

            // Removing the old rows keeps a rebind from duplicating them.
            holder.mDescTypesBox.removeAllViews();

            for (int i = 0; i < descTypes.size(); i++) {
                View descTypeView = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_desc_type_item, holder.mDescTypesBox, false);
                InnerDescTypeHolder innerDescTypeHolder = new InnerDescTypeHolder(descTypeView);

                bindDescType(descTypes.get(i), innerDescTypeHolder);

                holder.mDescTypesBox.addView(descTypeView);
            }

        } else if (!TextUtils.isEmpty(getPresenter().getProduct().getDigest())) {
            holder.mDigestTxt.setVisibility(View.VISIBLE);
            holder.mDescTypesBox.setVisibility(View.GONE);
            holder.mProductDigestBoxFl.setVisibility(View.VISIBLE);
            holder.mDigestTxt.setText(getPresenter().getProduct().getDigest());
        } else {
            holder.mDigestTxt.setVisibility(View.GONE);
            holder.mDescTypesBox.setVisibility(View.GONE);
            holder.mProductDigestBoxFl.setVisibility(View.GONE);
        }

        // Reset to hidden on every bind because the holder may be reused; only the branches below
        // show them again.
        holder.mOriginalPriceTxt.setVisibility(View.GONE);
        holder.mEndDiscountTips.setVisibility(View.GONE);

        // The price and specification text appear only for products on sale, though group buying
        // below shows the price again.
        if (getPresenter().getProduct().isOnSale()) {
            holder.mPriceTxt.setVisibility(View.VISIBLE);
            holder.mChoseSpecificationTxt.setVisibility(View.VISIBLE);

            holder.mChoseSpecificationTxt.setText(getContext().getString(R.string.chose_num_and_type));

            // Shown for any on-sale product, but clickable only in the ON_SALE state.
            holder.mChoseSpecificationTxt.setEnabled(getPresenter().getProduct().getSaleState() == ProductModel.SaleState.ON_SALE);

            /** price **/

            // 先获取初始价格
            double price = getPresenter().getProduct().getPrice();

            // 如果没拿到，就拿默认sku的价格
            Sku sku = getPresenter().getSku();
            // A selected sku supplies the price and a "has chose" text listing its non-empty
            // color, size and style. With no selection, the default sku is used only for the
            // discount check, and the price stays the product's.
            if (sku != null) {
                price = getPresenter().getSku().getPrice();

                String has_chose = getContext().getString(R.string.has_chose);

                if (!TextUtils.isEmpty(sku.getColor())) {
                    // E.g. color "Red" and style "A" with an empty size append “ Red ” and “ A ”
                    // to the text, each followed by a space.
                    has_chose = has_chose + "“ " + sku.getColor() + " ” ";
                }

                if (!TextUtils.isEmpty(sku.getSize())) {
                    has_chose = has_chose + "“ " + sku.getSize() + " ” ";
                }

                if (!TextUtils.isEmpty(sku.getStyle())) {
                    has_chose = has_chose + "“ " + sku.getStyle() + " ” ";
                }
                holder.mChoseSpecificationTxt.setText(has_chose);
            } else {
                sku = getProduct().getDefaultSku();
            }

            if (sku != null) {
                // A discount replaces the price with the discount price and shows the sku's full
                // price struck through, along with the discount tips. The title gets the discount
                // title as a prefix, plus the limit tips for limited sales.
                if (sku.isDiscount()) {
                    price = sku.getDiscountPrice();

                    holder.mOriginalPriceTxt.setVisibility(View.VISIBLE);
                    holder.mEndDiscountTips.setVisibility(View.VISIBLE);

                    holder.mEndDiscountTips.setText(sku.getDiscountTips());

                    holder.mOriginalPriceTxt.setText(context2.getString(R.string.price, NumberFormatUtils.formatGroupedNumber(sku.getPrice())));
                    holder.mOriginalPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    if (presenter.getProduct().isLimitSell()) {
                        holder.mProductTitleTxt.setText(context2.getString(R.string.product_name_with_2_prefix, sku.getDiscountTitle(), getPresenter().getProduct().getLimitTips(context2), getPresenter().getProduct().getName()));
                    } else {
                        holder.mProductTitleTxt.setText(context2.getString(R.string.product_name_with_1_prefix, sku.getDiscountTitle(), getPresenter().getProduct().getName()));
                    }

                } else {
                    holder.mOriginalPriceTxt.setVisibility(View.GONE);
                    holder.mEndDiscountTips.setVisibility(View.GONE);

                    // Without a discount, only limited sales get a prefix; otherwise the title
                    // keeps the plain name set at the top.
                    if (presenter.getProduct().isLimitSell()) {
                        holder.mProductTitleTxt.setText(context2.getString(R.string.product_name_with_1_prefix, getPresenter().getProduct().getLimitTips(context2), getPresenter().getProduct().getName()));
                    }
                }

            }

            // Any state other than ON_SALE overrides the discount display: the original price is
            // hidden and the tips show the can't-buy text.
            if (getPresenter().getProduct().getSaleState() != ProductModel.SaleState.ON_SALE) {
                holder.mOriginalPriceTxt.setVisibility(View.GONE);
                holder.mEndDiscountTips.setVisibility(View.VISIBLE);
                holder.mEndDiscountTips.setText(R.string.now_can_not_buy);
            }


            // Whatever price the steps above settled on, formatted with digit grouping.
            holder.mPriceTxt.setText(context2.getString(R.string.price, NumberFormatUtils.formatGroupedNumber(price)));
        } else {
            holder.mPriceTxt.setVisibility(View.GONE);
            holder.mChoseSpecificationTxt.setVisibility(View.GONE);
        }

        // Both the selected state and the label follow isMarked, so the wish text matches the
        // model on every bind.
        holder.mAddWishTxt.setSelected(getPresenter().getProduct().isMarked());

        if (getPresenter().getProduct().isMarked()) {
            holder.mAddWishTxt.setText(getContext().getString(R.string.product_has_add_wish_list));
        } else {
            holder.mAddWishTxt.setText(getContext().getString(R.string.product_add_wish_list));
        }

        // Group buying overrides the normal block: both prices are shown even when the product is
        // not on sale, and the wish button is hidden. This path needs a non-null default sku, and
        // a non-null group buying for the status check.
        if (getPresenter().isFromGroupBuying()) {
            //如果是拼团样式,布局应有所变化
            holder.mPriceTxtTitle.setVisibility(View.VISIBLE);

            holder.mPriceTxt.setVisibility(View.VISIBLE);
            holder.mOriginalPriceTxt.setVisibility(View.VISIBLE);
            // The booking price and full price come from the default sku and become text by
            // concatenation, so a price of 99 reads 99.0.
            holder.mPriceTxt.setText(String.format(context2.getString(R.string.price), getPresenter().getProduct().getDefaultSku().getBookingPrice() + ""));
            holder.mOriginalPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // setFlags above replaced all paint flags, so anti-aliasing is switched back on here.
            holder.mOriginalPriceTxt.getPaint().setAntiAlias(true);//抗锯齿
            holder.mOriginalPriceTxt.setText(String.format(context2.getString(R.string.price), getPresenter().getProduct().getDefaultSku().getPrice() + ""));

            holder.mAddWishTxt.setVisibility(View.GONE);


            // In the INSTATISTICS and FAIL states, the specification text is shown with the
            // default label but disabled.
            if (getPresenter().getGroupBuying().getStatus() == GroupBuying.Status.INSTATISTICS || getPresenter().getGroupBuying().getStatus() == GroupBuying.Status.FAIL) {
                //预售中,或者已到时间结束，开团失败
                holder.mChoseSpecificationTxt.setVisibility(View.VISIBLE);
                holder.mChoseSpecificationTxt.setText(getContext().getString(R.string.chose_num_and_type));
                holder.mChoseSpecificationTxt.setEnabled(false);
            }

        } else {
            //非拼团
            holder.mPriceTxtTitle.setVisibility(View.GONE);
            // Outside group buying, the price title is hidden and the wish button shown, undoing a
            // group-buying bind of a reused holder.
            holder.mAddWishTxt.setVisibility(View.VISIBLE);
        }


        // Click listeners are replaced on each bind; with no listener set, these clicks do
        // nothing.
        holder.mAddWishTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productDetailListener != null) {
                    productDetailListener.onAddWishClick(getProduct(), v);
                }
            }
        });

        holder.mChoseSpecificationTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productDetailListener != null) {
                    productDetailListener.onSpecificationClick(getProduct(), v);
                }
            }
        });


    }

    /**
     * Stores the listener twice. The base class keeps it as its general listener, used for see-all
     * comments, and this field keeps the typed reference for the product callbacks.
     */
    public void setProductDetailListener(ProductDetailListener listener) {
        super.setListener(listener);
        this.productDetailListener = listener;
    }

    /**
     * Asks the presenter every time instead of caching, so binds and click handlers act on the
     * presenter's current product.
     */
    public ProductModel getProduct() {
        return presenter.getProduct();
    }

    public ProductDetailPresenter3 getPresenter() {
        return this.presenter;
    }


    /**
     * Views of the cover item; the matching ViewBinder fills these fields when the constructor
     * calls ButterKnife.bind.
     */
    public static class HeaderCoverHolder extends ViewHolderBase {
        @Bind(R.id.rhombus_view_pager)
        public ViewPager mRhombusViewPager;

        @Bind(R.id.like_view)
        public LikeView likeView;

        @Bind(R.id.like_txt_box)
        public View likeTxtBox;

        @Bind(R.id.like_percent_txt)
        public TextView likePercent;

        @Bind(R.id.unlike_view)
        public UnLikeView unLikeView;

        @Bind(R.id.unlike_txt_box)
        public View unLikeTxtBox;

        @Bind(R.id.unlike_percent_txt)
        public TextView unLikePercent;

        @Bind(R.id.unlike_click_view)
        public View unLikeClickVIew;

        @Bind(R.id.like_click_view)
        public View likeClickVIew;

        @Bind(R.id.tab_indicator)
        public ViewPagerIndicator indicator;

        /**
         * Package-private unlike the other fields, which the ViewBinder in the same package can
         * still assign.
         */
        @Bind(R.id.mask)
        SimpleDraweeView maskImg;

        public HeaderCoverHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the box that bindLogistics refills with one row per logistics entry.
     */
    public static class LogisticsInfoHolder extends ViewHolderBase {
        @Bind(R.id.logistics_info_items_box)
        LinearLayout mShoppingDescBox;

        public LogisticsInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One logistics row; bindLogistics creates one per entry, each on a freshly inflated view.
     */
    public static class InnerShoppingDescHolder extends ViewHolderBase {
        @Bind(R.id.logistics_info_avatar)
        SimpleDraweeView mShoppingDescAvatar;

        @Bind(R.id.logistics_info_title_txt)
        ZUINormalTextView mShoppingDescTitleTxt;

        @Bind(R.id.logistics_info_content_txt)
        ZUINormalTextView mShoppingDescContentTxt;

        public InnerShoppingDescHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the title item, filled by bindTitleBox.
     */
    public static class TitleBoxHolder extends ViewHolderBase {
        @Bind(R.id.product_title_txt)
        public TextView mProductTitleTxt;

        @Bind(R.id.add_wish_txt)
        public TextView mAddWishTxt;

        @Bind(R.id.price_txt)
        public TextView mPriceTxt;

        @Bind(R.id.desc_types_box)
        public LinearLayout mDescTypesBox;

        @Bind(R.id.product_digest_box)
        FrameLayout mProductDigestBoxFl;

        @Bind(R.id.chose_specification_txt)
        public TextView mChoseSpecificationTxt;

        @Bind(R.id.digest_txt)
        public TextView mDigestTxt;

        @Bind(R.id.original_price_txt)
        public TextView mOriginalPriceTxt;

        @Bind(R.id.end_discount_tips)
        public TextView mEndDiscountTips;

        @Bind(R.id.price_txt_title)
        ZUINormalTextView mPriceTxtTitle;

        public TitleBoxHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One description-type row, created per entry by bindTitleBox.
     */
    public static class InnerDescTypeHolder extends ViewHolderBase {
        @Bind(R.id.product_detail_list_sdv)
        SimpleDraweeView productDetailListSdv;

        @Bind(R.id.product_detail_desc_ztv)
        ZUINormalTextView productDetailDescZtv;

        @Bind(R.id.product_detail_desc_type_ll)
        LinearLayout productDetailDescType;

        public InnerDescTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Callbacks for the product actions. Because the interface extends the base adapter's listener
     * type, one object serves both this class and the base class.
     */
    public interface ProductDetailListener extends AdapterListener {
        void onAddWishClick(ProductModel product, View view);

        void onSpecificationClick(ProductModel product, View view);

        /**
         * state is the like choice before the click: -1 none, 0 unliked, 1 liked.
         */
        void onLikeClick(ProductModel product, View view, int state);

        void onUnLikeClick(ProductModel product, View view, int state);

        /**
         * Called instead of any like or unlike change when no user is logged in.
         */
        void onLoginRequired();
    }

}
