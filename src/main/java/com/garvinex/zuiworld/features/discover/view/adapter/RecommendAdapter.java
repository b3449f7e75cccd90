/*
 * Drives a RecyclerView of mixed discover rows: each FeedItem's type selects one of eight layouts
 * and holders, and onBindViewHolder sends each holder to its own bind method, which fills the
 * views and installs click handlers. Product rows take like and unlike taps, recompute both
 * percentages locally and write the new counts and like type into the ProductModel. They then tell
 * an optional ActionListener and call refreshLikeResult, which redraws the like-result row of
 * numbered balls if it is on screen. Timed UI steps such as fades, comment tips, card removal and
 * the tips screen are posted on a main-looper Handler, and the items list is shared with the
 * caller, with the feedback card removing itself from it.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.clipboard.ClipboardUtils;
import com.garvinex.common.feedback.ConversationActivity;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.AppStoreOpener;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.custom.views.AutoCircleWrapLinearLayout;
import com.garvinex.zuiworld.custom.views.ColorBallView;
import com.garvinex.zuiworld.custom.views.OverScrollView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.custom.views.likeview.LikeView;
import com.garvinex.zuiworld.custom.views.likeview.UnLikeView;
import com.garvinex.zuiworld.features.comment.presenter.CommentArguments;
import com.garvinex.zuiworld.features.comment.view.CommentAndShowActivity;
import com.garvinex.zuiworld.features.discover.model.Brand;
import com.garvinex.zuiworld.features.discover.model.DiscoverColors;
import com.garvinex.zuiworld.features.discover.model.FeedItem;
import com.garvinex.zuiworld.features.discover.model.PromoInfo;
import com.garvinex.zuiworld.features.discover.sale.view.SalesActivity;
import com.garvinex.zuiworld.features.discover.view.GoodEvaluateTipsActivity;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.zuimeia.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OverScrollView.DragListener so that dragging the could-buy product strip runs onDrag,
 * which opens the sales screen.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OverScrollView.DragListener {
    /**
     * The LikeResultHolder bound most recently; refreshLikeResult rebinds through it and does
     * nothing while it is null, which is the case before any like-result row has been bound.
     */
    private LikeResultHolder likeResultHolder;

    /**
     * Holder for a product row (view type 0). Its fields are package-private so the matching
     * ViewBinder in this package can assign them during ButterKnife.bind.
     */
    public static class ProductHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_cover)
        SimpleDraweeView imgCover;
        @Bind(R.id.digest_down)
        TextView digestDown;
        @Bind(R.id.img_designer_avatar)
        SimpleDraweeView designerAvatar;
        @Bind(R.id.designer_name)
        TextView designerName;
        @Bind(R.id.designer_desc)
        TextView designerDesc;
        @Bind(R.id.like_view)
        LikeView likeView;
        @Bind(R.id.like_txt_box)
        View likeTxtBox;
        @Bind(R.id.like_percent_txt)
        TextView likePercent;
        @Bind(R.id.unlike_view)
        UnLikeView unLikeView;
        @Bind(R.id.unlike_txt_box)
        View unLikeTxtBox;
        @Bind(R.id.unlike_percent_txt)
        TextView unLikePercent;
        /**
         * The tap targets for voting are separate views from the LikeView and UnLikeView that draw
         * the state; bindProduct puts the vote handlers on these.
         */
        @Bind(R.id.unlike_click_view)
        View unLikeClickVIew;

        @Bind(R.id.like_click_view)
        View likeClickVIew;

        /**
         * Overlay that fades in when a vote starts; showLikeFeedback fades it out and then makes
         * it invisible.
         */
        @Bind(R.id.mask)
        SimpleDraweeView maskImg;
        @Bind(R.id.comment_tips_txt)
        TextView commentTipsTxt;

        /**
         * ButterKnife.bind must run before any field is read; until it returns, every annotated
         * field is null.
         */
        public ProductHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class DateHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.date_txt)
        TextView dateTxt;

        public DateHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the like-result row (view type 1): a wrapping container of numbered balls, plus
     * text showing how many children carry a vote.
     */
    public static class LikeResultHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.auto_wrap_linear_layout)
        AutoCircleWrapLinearLayout mAutoCircleWrapLinearLayout;
        @Bind(R.id.select_num_box)
        View selectNumBox;
        @Bind(R.id.selected_num_txt)
        TextView selectNumTxt;
        @Bind(R.id.all_num_txt)
        TextView allNumTxt;
        @Bind(R.id.tip_txt)
        TextView tipTxt;

        public LikeResultHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the feedback card (view type 3), with good, bad and close controls.
     */
    public static class FeedbackCardHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bad_evaluate_txt)
        TextView badEvaluateTxt;
        @Bind(R.id.good_evaluate_txt)
        TextView goodEvaluateTxt;
        @Bind(R.id.close_img)
        ImageView closeImg;

        public FeedbackCardHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the light ad card (view type 4); it matches BlackAdHolder plus a background
     * image.
     */
    public static class WhiteAdHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ad_bg_img)
        SimpleDraweeView adBgImg;
        @Bind(R.id.type_title_txt)
        TextView type_title_txt;

        @Bind(R.id.confirm_btn)
        TextView confirm_btn;
        @Bind(R.id.title_txt)
        TextView title_txt;

        @Bind(R.id.content_txt)
        TextView content_txt;

        public WhiteAdHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public static class IntroduceHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.recommend_introduce_title_ztv)
        ZUINormalTextView mRecommendIntroduceTitleZtv;
        @Bind(R.id.recommend_introduce_content_ztv)
        ZUINormalTextView mRecommendIntroduceContentZtv;

        public IntroduceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for the dark ad card (view type 5); it shares its four text ids with WhiteAdHolder.
     */
    public static class BlackAdHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.type_title_txt)
        TextView type_title_txt;

        @Bind(R.id.confirm_btn)
        TextView confirm_btn;
        @Bind(R.id.title_txt)
        TextView title_txt;

        @Bind(R.id.content_txt)
        TextView content_txt;

        public BlackAdHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the could-buy header (view type 7): a banner, and a horizontal product list
     * inside an OverScrollView.
     */
    public static class CouldBuyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.recommend_banner_sdv)
        SimpleDraweeView mRecommendBannerSdv;
        @Bind(R.id.recommend_buy_product_rv)
        RecyclerView mRecommendBuyProductRv;
        @Bind(R.id.recommend_buy_product_osv)
        OverScrollView mOverScrollView;
        @Bind(R.id.recommend_buy_product_first_view)
        LinearLayout mRecommendBuyProductFirstLl;
        @Bind(R.id.recommend_buy_product_ll)
        LinearLayout mRecommendBuyProductLl;


        public CouldBuyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callbacks for product and ball taps. For onLike and onUnlike, the adapter has already
     * updated its views and the ProductModel's counts and like type before calling, so the
     * receiver sees the new state.
     */
    public interface ActionListener {
        void onItemClick(FeedItem feedItem, int selfPosition, View clickedView);

        void onDesignerClick(FeedItem feedItem, int selfPosition, View clickedView);

        /**
         * lastLikeType is the product's like type before this tap: -1 for no vote, 0 for unlike, 1
         * for like. onUnlike gets the same.
         */
        void onLike(FeedItem feedItem, int selfPosition, View clickedView, int lastLikeType);

        /**
         * Called in place of recording a vote when the user is logged out and the first-click
         * allowance is used up.
         */
        void onLoginRequired();

        void onUnlike(FeedItem feedItem, int selfPosition, View clickedView, int lastLikeType);

        /**
         * allPosition is items.indexOf of the child item, which is -1 when that child is not
         * itself a top-level row; selfPosition is the adapter position of the like-result row.
         */
        void onBallClick(FeedItem feedItem, int allPosition, int selfPosition, View clickedView);
    }

    /**
     * Bound to the main looper, so every delayed step posted through it runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Width budget, in em units, of the first digest line. It holds 16 only until the constructor
     * reads recommend_digest_one_line_max_ems.
     */
    private int digestMaxEms = 16;
    /**
     * Used only by refreshLikeResult to find the visible range; its layout manager has to be a
     * LinearLayoutManager, or that cast throws.
     */
    private RecyclerView recyclerView;
    /**
     * The caller's list, used directly: the row count and the types come from it, and the feedback
     * card removes itself from it, so changes made outside need a matching notify call.
     */
    protected List<FeedItem> items;
    /**
     * May be null; every call through it is guarded.
     */
    ActionListener listener;
    protected Context context;

    /**
     * Keeps the list without copying, so the caller and the adapter see the same items.
     */
    public RecommendAdapter(List<FeedItem> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
        digestMaxEms = context.getResources().getInteger(R.integer.recommend_digest_one_line_max_ems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // View type numbers map to layouts: 0 product, 1 like result, 2 date, 3 feedback, 4 white
        // ad, 5 black ad, 6 introduce, 7 could-buy header.
        if (viewType == 0) {
            View item = LayoutInflater.from(context).inflate(R.layout.recommend_product_item, parent, false);
            holder = new ProductHolder(item);
        } else if (viewType == 2) {
            View item = LayoutInflater.from(context).inflate(R.layout.recommend_date_item, parent, false);
            holder = new DateHolder(item);
        } else if (viewType == 1) {
            View item = LayoutInflater.from(context).inflate(R.layout.recommend_like_result_item, parent, false);
            holder = new LikeResultHolder(item);
        } else if (viewType == 3) {
            View item = LayoutInflater.from(context).inflate(R.layout.recommend_feedback_item, parent, false);
            holder = new FeedbackCardHolder(item);
        } else if (viewType == 5) {
            View item = LayoutInflater.from(context).inflate(R.layout.recommend_ad_black_item, parent, false);
            holder = new BlackAdHolder(item);
        } else if (viewType == 4) {
            View item = LayoutInflater.from(context).inflate(R.layout.recommend_ad_white_item, parent, false);
            holder = new WhiteAdHolder(item);
        } else if (viewType == 6) {
            View item = LayoutInflater.from(context).inflate(R.layout.recommend_introduce_item, parent, false);
            holder = new IntroduceHolder(item);

        } else if (viewType == 7) {
            View item = LayoutInflater.from(context).inflate(R.layout.could_buy_product_head_item, parent, false);
            holder = new CouldBuyHolder(item);
        }

        // Any type outside 0 to 7 matches no branch and returns null.
        return holder;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * The type comes straight from FeedItem.getType, so items must carry only the eight values
     * that onCreateViewHolder knows.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FeedItem item = items.get(position);
        if (holder instanceof ProductHolder) {
            bindProduct(item, (ProductHolder) holder, position);
        } else if (holder instanceof LikeResultHolder) {
            // Stored so that later votes can refresh this row without a full notify; only the most
            // recent like-result holder is kept.
            likeResultHolder = (LikeResultHolder) holder;
            bindLikeResultAnimated(item, likeResultHolder, position);
        } else if (holder instanceof DateHolder) {
            bindDate(item, (DateHolder) holder, position);
        } else if (holder instanceof FeedbackCardHolder) {
            bindFeedback(item, (FeedbackCardHolder) holder, position);
        } else if (holder instanceof WhiteAdHolder) {
            bindWhiteAd(item, (WhiteAdHolder) holder, position);
        } else if (holder instanceof BlackAdHolder) {
            bindBlackAd(item, (BlackAdHolder) holder, position);
        } else if (holder instanceof IntroduceHolder) {
            bindIntroduce(item, (IntroduceHolder) holder);
        } else if (holder instanceof CouldBuyHolder) {
            bindCouldBuy(item, (CouldBuyHolder) holder);
        }
    }

    /**
     * Sets up the could-buy header: a rectangle outline on the product list, drag-to-sales, a
     * collapsed layout when there are no products, a horizontal product adapter, a banner sized
     * from the screen width, and two taps that open sales.
     */
    private void bindCouldBuy(final FeedItem item, final CouldBuyHolder holder) {

        // ViewOutlineProvider exists from API 21, so older devices skip this step. The outline is
        // a rectangle taken from the list's left, top, right and bottom.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.mRecommendBuyProductRv.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                }
            });
        }
        // Passing this adapter makes onDrag the drag callback for every bound could-buy row.
        holder.mOverScrollView.setDragListener(this);

        // With a null or empty product list, the product container is fixed at banner_height and
        // the OverScrollView is hidden.
        if (item.getBlock().getProducts() == null || item.getBlock().getProducts().size() == 0) {
            int height = (int) (context.getResources().getDimension(R.dimen.banner_height));
            ViewGroup.LayoutParams layoutParams = holder.mRecommendBuyProductLl.getLayoutParams();
            layoutParams.height = height;
            holder.mRecommendBuyProductLl.setLayoutParams(layoutParams);
            holder.mOverScrollView.setVisibility(View.GONE);
        }

        // A new CouldBuyAdapter is built on every bind from the same product list, which can still
        // be null at this point.
        CouldBuyAdapter adapter = new CouldBuyAdapter(item.getBlock().getProducts(), context, 0);
        holder.mRecommendBuyProductRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.mRecommendBuyProductRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Banner height is the screen width divided by 1.78, cast down to an int: a
        // 1080-pixel-wide screen gives 1080 / 1.78 = 606.7, so 606.
        int height = (int) (AppContext.getScreenWidth() / 1.78);
        // This cast needs the banner's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mRecommendBannerSdv.getLayoutParams();
        layoutParams.height = height;
        holder.mRecommendBannerSdv.setLayoutParams(layoutParams);

        // Without an image, the banner's URI is left as it was.
        if (item.getBlock().getImage() != null) {
            holder.mRecommendBannerSdv.setImageURI(item.getBlock().getImage().getPictureUri());
        }
        // The banner tap and the first-item view both open SalesActivity, but they log different
        // events.
        holder.mRecommendBannerSdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEvent("click_discover_could_buy_banner");
                openSales();
            }
        });

        holder.mRecommendBuyProductFirstLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEvent("click_discover_could_buy_more");
                openSales();
            }
        });
    }

    /**
     * Fills the brand introduction row; the item's group must be non-null.
     */
    private void bindIntroduce(FeedItem item, IntroduceHolder holder) {
        Brand group = item.getGroup();
        holder.mRecommendIntroduceTitleZtv.setText(group.getName());
        holder.mRecommendIntroduceContentZtv.setText(group.getDesc());
    }

    /**
     * Fills the dark ad card from the item's PromoInfo, which must be non-null, and makes its
     * button open the ad's link in WebViewActivity.
     */
    private void bindBlackAd(final FeedItem item, BlackAdHolder holder, final int position) {
        final PromoInfo promo = item.getAd();
        holder.type_title_txt.setText(promo.getTypeTitle());
        // TextUtils.isEmpty treats null and "" alike. Visibility is set in both branches, so a
        // recycled holder gets the right state.
        if (TextUtils.isEmpty(promo.getTitle())) {
            holder.title_txt.setVisibility(View.GONE);
        } else {
            holder.title_txt.setVisibility(View.VISIBLE);
            holder.title_txt.setText(promo.getTitle());
        }
        if (TextUtils.isEmpty(promo.getConfirmText())) {
            holder.content_txt.setVisibility(View.GONE);
        } else {
            holder.content_txt.setVisibility(View.VISIBLE);
            holder.content_txt.setText(promo.getContent());
        }
        // A value of -1 keeps the button's current background; any other value is used as the
        // color int.
        if (promo.getConfirmBtnColor() != -1) {
            holder.confirm_btn.setBackgroundColor(promo.getConfirmBtnColor());
        }
        holder.confirm_btn.setText(promo.getConfirmText());
        // The link goes in the "URL" extra, and launchIntent adds FLAG_ACTIVITY_NEW_TASK before
        // starting the activity.
        holder.confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEvent("click_recommend_product_list_ad_card");
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("URL", promo.getLinkUrl());
                launchIntent(intent);
            }
        });
    }

    /**
     * Shows the tag label upper-cased in the default locale; the tag and its label must both be
     * non-null.
     */
    private void bindDate(final FeedItem item, DateHolder holder, final int position) {
        holder.dateTxt.setText(item.getTag().getLabel().toUpperCase());
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity; Android
     * rejects a plain start from a non-Activity context.
     */
    private void launchIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Works like bindBlackAd plus a background image; getAdBgImage must be non-null, because
     * getPictureUri is called on it without a check.
     */
    private void bindWhiteAd(final FeedItem item, WhiteAdHolder holder, final int position) {
        final PromoInfo promo = item.getAd();
        holder.type_title_txt.setText(promo.getTypeTitle());
        if (TextUtils.isEmpty(promo.getTitle())) {
            holder.title_txt.setVisibility(View.GONE);
        } else {
            holder.title_txt.setVisibility(View.VISIBLE);
            holder.title_txt.setText(promo.getTitle());
        }
        if (TextUtils.isEmpty(promo.getConfirmText())) {
            holder.content_txt.setVisibility(View.GONE);
        } else {
            holder.content_txt.setVisibility(View.VISIBLE);
            holder.content_txt.setText(promo.getContent());
        }
        holder.confirm_btn.setText(promo.getConfirmText());
        if (promo.getConfirmBtnColor() != -1) {
            holder.confirm_btn.setBackgroundColor(promo.getConfirmBtnColor());
        }
        holder.adBgImg.setImageURI(promo.getAdBgImage().getPictureUri());
        holder.confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEvent("click_recommend_product_list_ad_card");
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("URL", promo.getLinkUrl());
                launchIntent(intent);
            }
        });
    }

    /**
     * Wires the feedback card: close and bad remove the card from items, while good keeps it and
     * goes to the app store and a tips screen.
     */
    private void bindFeedback(final FeedItem item, FeedbackCardHolder holder, final int position) {
        holder.closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEvent("click_feed_back_close");
                // Close raises the stored close count by one, marks the card as closed, and stores
                // the current getOpenTimesByDay value alongside.
                SettingsPrefs.setClickFeedbackCardCloseTimes(SettingsPrefs.getClickFeedbackCardCloseTimes() + 1);
                SettingsPrefs.setClickFeedbackCardClose(true);
                SettingsPrefs.setCloseFeedbackCardOpenTimesByDay(SettingsPrefs.getOpenTimesByDay());
                // Removes the card by object, then notifies with the position captured when the
                // row was bound.
                items.remove(item);
                RecommendAdapter.this.notifyItemRemoved(position);
            }
        });
        holder.badEvaluateTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEvent("click_feed_recommend_list_feedback_bad");
                SettingsPrefs.setClickFeedbackCardItem(true);
                openConversation();
                // The conversation activity is started first; removing the card is posted, so it
                // runs on a later pass of the main loop.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        items.remove(item);
                        RecommendAdapter.this.notifyItemRemoved(position);
                    }
                });
            }
        });
        holder.goodEvaluateTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEvent("click_feed_recommend_list_feedback_good");
                SettingsPrefs.setClickFeedbackCardItem(true);
                showGoodEvaluateTips();
            }
        });
    }

    /**
     * setFlags replaces every existing flag with FLAG_ACTIVITY_NEW_TASK, whereas launchIntent uses
     * addFlags.
     */
    private void openConversation() {
        Intent intent = new Intent(getContext(), ConversationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * openAppStore runs at once while the tips activity is posted 800 ms later, so the tips screen
     * starts after whatever openAppStore launched.
     */
    private void showGoodEvaluateTips() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getContext(), GoodEvaluateTipsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, 800);

        AppStoreOpener.openAppStore(context);
    }

    private Context getContext() {
        return context;
    }

    /**
     * Called from onBindViewHolder; refreshLikeResult calls bindLikeResult directly with
     * needAnimate false.
     */
    private void bindLikeResultAnimated(FeedItem parent, LikeResultHolder holder, final int position) {
        bindLikeResult(parent, holder, position, true);
    }

    /**
     * Rebuilds the ball row from scratch: one numbered ball per child, selected for children that
     * carry a vote, then the counts and a finished or unfinished tip. likedItems decides which
     * selections animate.
     */
    private void bindLikeResult(FeedItem parent, LikeResultHolder holder, final int position, boolean needAnimate) {
        // At most six balls fit on one line of the wrapping container.
        holder.mAutoCircleWrapLinearLayout.setOneLineMaxChildNum(6);
        // Clearing first stops balls from a recycled holder or an earlier bind from piling up.
        holder.mAutoCircleWrapLinearLayout.removeAllViews();
        List<FeedItem> children = parent.getChildren();

        int selectedItemCount = 0;
        int animatedCount = 0;

        for (int index = 0; index < children.size(); index++) {

            final FeedItem item = children.get(index);
            // Balls are numbered from 1, and their colors cycle through the palette: index 0 gets
            // number 1 and PALETTE[0], and an index equal to PALETTE.length wraps back to
            // PALETTE[0].
            final ColorBallView ball = createBallView(index + 1, DiscoverColors.PALETTE[index % DiscoverColors.PALETTE.length]);

            // Any vote counts as selected: like type 1 and unlike type 0 both pass, and only -1
            // does not.
            if (item.getProduct().getLikeType() != -1) {
                selectedItemCount++;
                // Children already in likedItems show as selected at once; the others animate in
                // and are then added, so each child animates at most once while it stays in the
                // list.
                if (likedItems.contains(item)) {
                    ball.setSelected(true);
                } else {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            ball.animateSelect(true, true);
                        }
                    };
                    long delay = 0;
                    // With animation, the k-th newly selected ball (k counting from 0) waits 500 +
                    // 150 * k ms, giving 500, 650, 800 and so on. Without animation the delay
                    // stays 0, but the select still runs as a posted message.
                    if (needAnimate) {
                        // Newly liked balls pop in one after another
                        delay = 500 + 150 * animatedCount++;
                    }
                    ball.postDelayed(runnable, delay);
                    likedItems.add(item);
                }
            } else {
                ball.setSelected(false);
            }
            // Each ball tap reports the child, the child's index in items, and this row's
            // position.
            ball.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBallClick(item, items.indexOf(item), position, v);
                    }
                }
            });
            holder.mAutoCircleWrapLinearLayout.addView(ball);
        }

        // Both counts are written as strings; the selected count includes unlikes as well as
        // likes.
        holder.allNumTxt.setText(context.getString(R.string.select_all_num, "" + children.size()));
        holder.selectNumTxt.setText("" + selectedItemCount);

        // With no children both counts are 0, so the finished tip is shown.
        if (selectedItemCount == children.size()) {
            holder.tipTxt.setText(R.string.recommend_like_finished);
        } else {
            holder.tipTxt.setText(R.string.recommend_like_unfinished);
        }


    }

    /**
     * Children whose selection has already been shown. contains compares them with
     * FeedItem.equals, and this class only ever adds to the list.
     */
    private List<FeedItem> likedItems = new ArrayList<>();

    /**
     * Fills a product row and installs its handlers. A vote recomputes the two percentages locally
     * from the new counts and writes them back to the ProductModel. It then animates both widgets,
     * shows the feedback overlay and the tips, notifies the listener and refreshes the like-result
     * row.
     */
    private void bindProduct(final FeedItem item, final ProductHolder holder, final int position) {

        // Only the first cover image is shown; with none, the cover keeps whatever image it had
        // before.
        if (item.getProduct().getCoverImages() != null && !item.getProduct().getCoverImages().isEmpty()) {
            holder.imgCover.setImageURI(((PictureModel) item.getProduct().getCoverImages().get(0)).getPictureUri());
        }
        // Uri.parse throws on a null avatar URL, so the designer and its URL must both be set.
        holder.designerAvatar.setImageURI(Uri.parse(item.getProduct().getDesigner().getAvatarUrl()));
        holder.designerName.setText(item.getProduct().getDesigner().getName());
        holder.designerDesc.setText(item.getProduct().getDesigner().getDescription());

        // The comment tips and the designer texts share one slot: one side is VISIBLE and the
        // other INVISIBLE, which keeps the layout space so the row does not shift.
        if (item.getProduct().isShowCommentTips()) {
            holder.commentTipsTxt.setVisibility(View.VISIBLE);
            holder.designerName.setVisibility(View.INVISIBLE);
            holder.designerDesc.setVisibility(View.INVISIBLE);
        } else {
            holder.commentTipsTxt.setVisibility(View.INVISIBLE);
            holder.designerName.setVisibility(View.VISIBLE);
            holder.designerDesc.setVisibility(View.VISIBLE);
        }

        // Index before which a line break is inserted, or -1 when the first line fits.
        int fiterBriefLineBreakIndex = -1;
        String brief = item.getProduct().getBrief();

        float wordCount = 0;
        boolean needAddLineBreak = false;

        // Half-width chars count as half an em; break the first line once it exceeds digestMaxEms
        for (int i = 0; i < brief.length(); i++) {
            // brief must be non-null. The scan stops at the first existing newline, since only the
            // first line is shown.
            char c = brief.charAt(i);
            if (c == '\n') {
                break;
            }
            if (ClipboardUtils.isHalfWidthChar(c)) {
                wordCount += 0.5;
            } else {
                wordCount += 1;
            }
            // Example with digestMaxEms 16: 40 half-width characters reach 16.0 after 32 of them,
            // and the 33rd (i = 32) makes 16.5, so the break goes before index 32. Twenty
            // full-width characters break at i = 16, which keeps 16 on the first line.
            if (wordCount > digestMaxEms) {
                fiterBriefLineBreakIndex = i;
                needAddLineBreak = true;
                break;
            }
        }
        if (needAddLineBreak) {
            brief = brief.substring(0, fiterBriefLineBreakIndex) + "\n" + brief.substring(fiterBriefLineBreakIndex);
        }

        // Only lines[0] is displayed; an empty brief splits into one empty string, which the
        // isEmpty check hides.
        String[] lines = brief.split("\n");
        if (lines.length >= 1 && !TextUtils.isEmpty(brief)) {
            holder.digestDown.setVisibility(View.VISIBLE);
            holder.digestDown.setText(lines[0]);
        } else {
            holder.digestDown.setVisibility(View.INVISIBLE);
        }
        // Cover taps are ignored while either vote widget is animating.
        holder.imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.likeView.isAnimating() && !holder.unLikeView.isAnimating() && listener != null) {
                    listener.onItemClick(item, position, v);
                }
            }
        });

        // Only the avatar receives this listener; the name and description texts do not.
        final View.OnClickListener designerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDesignerClick(item, position, v);
                }
            }
        };

        holder.designerAvatar.setOnClickListener(designerClickListener);

        // Like type 1 shows liked, 0 shows unliked and -1 clears both; any other value leaves the
        // widgets as they were.
        if (item.getProduct().getLikeType() == 1) {
            holder.unLikeView.setUnLiked(false);
            holder.likeView.setLiked(true);
        } else if (item.getProduct().getLikeType() == 0) {
            holder.unLikeView.setUnLiked(true);
            holder.likeView.setLiked(false);
        } else if (item.getProduct().getLikeType() == -1) {
            holder.unLikeView.setUnLiked(false);
            holder.likeView.setLiked(false);
        }

        // Percentages are rounded to whole numbers: 2 likes and 1 unlike give 200 / 3 = 66.67,
        // rounded to 67, so 0.67 and 0.33. With no votes, 0 / 0 is NaN and Math.round gives 0, so
        // like shows 0 and unlike shows 100.
        int likeUserNum = item.getProduct().getLikeUserNum();
        float convertedLikePercent = (float) (likeUserNum * 100) / (likeUserNum + item.getProduct().getUnlikeNum());
        float likePercent = Math.round(convertedLikePercent) / 100f;
        float unLikePercent = (1 - likePercent);
        unLikePercent = Math.round(unLikePercent * 100) / 100f;
        holder.likeView.setPercent(likePercent);
        holder.unLikeView.setPercent(unLikePercent);
        // Both percentage boxes and the mask are reset on each bind, so a recycled row does not
        // keep the state of an unfinished vote animation.
        holder.likeTxtBox.setAlpha(0);
        holder.unLikeTxtBox.setAlpha(0);
        holder.likePercent.setText(Integer.toString((int) (likePercent * 100)));
        holder.unLikePercent.setText(Integer.toString((int) (unLikePercent * 100)));
        holder.maskImg.setVisibility(View.INVISIBLE);

        // Like tap: the login gate comes first; then, if no vote widget is animating, come the
        // count update, the animations, the listener call and the like-result refresh.
        holder.likeClickVIew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For a logged-out user, the id and type of the first voted product are stored. A
                // later vote on a different product clears the first-click-like flag, while repeat
                // votes on the same product leave it alone.
                if (!SettingsPrefs.hasLoginUser()) {
                    String firstId = SettingsPrefs.getFirstClickLikeRecommendId();
                    if (TextUtils.isEmpty(firstId)) {
                        SettingsPrefs.setFirstClickLikeRecommendId(item.getProduct().getId());
                        SettingsPrefs.setFirstClickLikeRecommendType(1);
                    } else {
                        if (!item.getProduct().getId().equals(firstId)) {
                            SettingsPrefs.setFirstClickLike(false);
                        }
                    }
                }

                // The gate applies only when a listener is set; with a null listener, a logged-out
                // vote goes ahead.
                if (!SettingsPrefs.hasLoginUser() && !SettingsPrefs.isFirstClickLike() && listener != null) {
                    listener.onLoginRequired();
                    return;
                }
                // Taps during an animation are dropped entirely, with no count change and no
                // callback.
                if (!holder.likeView.isAnimating() && !holder.unLikeView.isAnimating()) {
                    holder.maskImg.setVisibility(View.VISIBLE);
                    holder.maskImg.animate()
                            .alphaBy(0)
                            .alpha(1)
                            .setDuration(300)
                            .setListener(null).start();

                    // Read before setLikeType(1), so the listener gets the previous state.
                    final int lastLikeType = item.getProduct().getLikeType();
                    float likePercent;
                    float unLikePercent;

                    if (lastLikeType == -1) {
                        // From no vote, likes grow by one: 3 likes and 1 unlike become 4 and 1, so
                        // 400 / 5 = 80, giving 0.80 and 0.20.
                        int likeUserNum = item.getProduct().getLikeUserNum() + 1;
                        int unlikeNum = item.getProduct().getUnlikeNum();

                        float convertedLikePercent = (float) (likeUserNum * 100) / (likeUserNum + unlikeNum);
                        likePercent = Math.round(convertedLikePercent) / 100f;
                        unLikePercent = (1 - likePercent);
                        unLikePercent = Math.round(unLikePercent * 100) / 100f;

                        item.getProduct().setLikeNum(likeUserNum);
                        item.getProduct().setUnlikeNum(unlikeNum);

                        holder.likePercent.setText(Integer.toString((int) (likePercent * 100)));
                        holder.unLikePercent.setText(Integer.toString((int) (unLikePercent * 100)));
                        holder.likeView.setPercent(likePercent);
                        holder.unLikeView.setPercent(unLikePercent);
                    } else if (lastLikeType == 0) {
                        // Switching from unlike, likes go up by 1 and unlikes down by 1: 3 and 1
                        // become 4 and 0, so 1.0 and 0.
                        int likeUserNum = item.getProduct().getLikeUserNum() + 1;
                        int unLikeNum = item.getProduct().getUnlikeNum() - 1;
                        float convertedLikePercent = (float) (likeUserNum * 100) / (likeUserNum + unLikeNum);
                        likePercent = Math.round(convertedLikePercent) / 100f;
                        unLikePercent = 1 - likePercent;
                        unLikePercent = Math.round(unLikePercent * 100) / 100f;
                        holder.likeView.setPercent(likePercent);
                        holder.unLikeView.setPercent(unLikePercent);
                        holder.likePercent.setText(Integer.toString((int) (likePercent * 100)));
                        holder.unLikePercent.setText(Integer.toString((int) (unLikePercent * 100)));
                        item.getProduct().setLikeNum(likeUserNum);
                        item.getProduct().setUnlikeNum(unLikeNum);
                    }
                    // When the product was already liked, neither branch runs, so counts and
                    // percentages stay the same, but the animations, the feedback and the onLike
                    // call still happen.
                    item.getProduct().setLikeType(1);
                    // The animateClick calls are posted to each view's queue, so they run after
                    // this click handler returns.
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
                    showLikeFeedback(holder, item.getProduct());
                    if (listener != null) {
                        listener.onLike(item, position, v, lastLikeType);
                    }
                    // setLikeType(1) has already run, so a rebind that reads this product sees the
                    // new state.
                    refreshLikeResult();

                }
            }
        });

        // The unlike tap mirrors the like handler, with type 0 and the count changes reversed.
        holder.unLikeClickVIew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Records type 0 as the first click when no first id is stored yet.
                if (!SettingsPrefs.hasLoginUser()) {
                    String firstId = SettingsPrefs.getFirstClickLikeRecommendId();
                    if (TextUtils.isEmpty(firstId)) {
                        SettingsPrefs.setFirstClickLikeRecommendId(item.getProduct().getId());
                        SettingsPrefs.setFirstClickLikeRecommendType(0);
                    } else {
                        if (!item.getProduct().getId().equals(firstId)) {
                            SettingsPrefs.setFirstClickLike(false);
                        }
                    }
                }

                if (!SettingsPrefs.hasLoginUser() && !SettingsPrefs.isFirstClickLike() && listener != null) {
                    listener.onLoginRequired();
                    return;
                }
                if (!holder.likeView.isAnimating() && !holder.unLikeView.isAnimating()) {
                    holder.maskImg.setVisibility(View.VISIBLE);
                    holder.maskImg.animate()
                            .alphaBy(0)
                            .alpha(1)
                            .setDuration(300)
                            .setListener(null).start();

                    final int lastLikeType = item.getProduct().getLikeType();
                    float likePercent;
                    float unLikePercent;
                    if (lastLikeType == -1) {
                        int likeUserNum = item.getProduct().getLikeUserNum();
                        // From no vote, unlikes grow by one: 3 likes and 1 unlike become 3 and 2,
                        // so 300 / 5 = 60, giving 0.60 and 0.40.
                        int unLikeNum = 1 + item.getProduct().getUnlikeNum();
                        float convertedLikePercent = (float) (likeUserNum * 100) / (likeUserNum + unLikeNum);
                        likePercent = Math.round(convertedLikePercent) / 100f;
                        unLikePercent = 1 - likePercent;
                        unLikePercent = Math.round(unLikePercent * 100) / 100f;
                        holder.likeView.setPercent(likePercent);
                        holder.unLikeView.setPercent(unLikePercent);
                        holder.likePercent.setText(Integer.toString((int) (likePercent * 100)));
                        holder.unLikePercent.setText(Integer.toString((int) (unLikePercent * 100)));
                        item.getProduct().setLikeNum(likeUserNum);
                        item.getProduct().setUnlikeNum(unLikeNum);
                    } else if (lastLikeType == 1) {
                        // Switching from like, likes go down by 1 and unlikes up by 1: 3 and 1
                        // become 2 and 2, so 0.50 each.
                        int likeUserNum = item.getProduct().getLikeUserNum() - 1;
                        int unLikeNum = 1 + item.getProduct().getUnlikeNum();
                        float convertedLikePercent = (float) (likeUserNum * 100) / (likeUserNum + unLikeNum);
                        likePercent = Math.round(convertedLikePercent) / 100f;
                        unLikePercent = 1 - likePercent;
                        unLikePercent = Math.round(unLikePercent * 100) / 100f;
                        holder.likeView.setPercent(likePercent);
                        holder.unLikeView.setPercent(unLikePercent);
                        holder.likePercent.setText(Integer.toString((int) (likePercent * 100)));
                        holder.unLikePercent.setText(Integer.toString((int) (unLikePercent * 100)));
                        item.getProduct().setLikeNum(likeUserNum);
                        item.getProduct().setUnlikeNum(unLikeNum);
                    }
                    // An existing unlike skips both branches and only replays the animations and
                    // the callback.
                    item.getProduct().setLikeType(0);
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
                    showLikeFeedback(holder, item.getProduct());
                    if (listener != null) {
                        listener.onUnlike(item, position, v, lastLikeType);
                    }
                    refreshLikeResult();

                }
            }
        });

        // Opens the comment screen for this product with the keyboard requested. After 300 ms it
        // clears the model's tips flag and swaps the designer texts back in.
        holder.commentTipsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEvent("click_product_list_comment");
                Intent intent = new Intent(getContext(), CommentAndShowActivity.class);
                intent.putExtra("extra_comment_type", CommentArguments.CommentType.PRODUCT);
                intent.putExtra("extra_is_show_keyboard", true);
                intent.putExtra("extra_model", item.getProduct());
                context.startActivity(intent);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        item.getProduct().setShowCommentTips(false);
                        holder.commentTipsTxt.setVisibility(View.INVISIBLE);
                        holder.designerName.setVisibility(View.VISIBLE);
                        holder.designerDesc.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        });
    }

    /**
     * Grows the comment tips text from zero to its natural width and hides the designer texts in
     * its place.
     */
    private void showCommentTips(final ProductHolder holder) {
        // A tips view that is already laid out and visible is being shown, so nothing is redone.
        if (holder.commentTipsTxt.getWidth() > 0 && holder.commentTipsTxt.getVisibility() == View.VISIBLE) {
            return;
        }
        // measure(0, 0) passes UNSPECIFIED for both dimensions, which gives the text's natural
        // width as the animation target.
        holder.commentTipsTxt.measure(0, 0);
        // Each frame writes the animated value into the layout params width, so the view lays
        // itself out again as it grows.
        ValueAnimator animator = ValueAnimator.ofInt(0, holder.commentTipsTxt.getMeasuredWidth());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = holder.commentTipsTxt.getLayoutParams();
                layoutParams.width = value;
                holder.commentTipsTxt.setLayoutParams(layoutParams);
            }
        });
        // The overshoot interpolator carries the width briefly past the measured value before it
        // settles there.
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(600);
        animator.start();
        // Visibility switches at once; the width animation supplies the growing effect.
        holder.commentTipsTxt.setVisibility(View.VISIBLE);
        holder.designerName.setVisibility(View.INVISIBLE);
        holder.designerDesc.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows both percentage boxes for a while, then fades them and the mask out. Separately, after
     * 600 ms, it reveals the comment tips and marks the model so that later binds show the tips
     * directly.
     */
    private void showLikeFeedback(final ProductHolder holder, final ProductModel model) {
        holder.likeTxtBox.animate()
                .alpha(1)
                .setDuration(300)
                .start();
        holder.unLikeTxtBox.animate()
                .alpha(1)
                .setDuration(300)
                .start();

        // The fade-out waits like_anim_back_delay_tim ms, a value read from resources.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.likeTxtBox.animate()
                        .alpha(0)
                        .setDuration(300)
                        .start();
                holder.unLikeTxtBox.animate()
                        .alpha(0)
                        .setDuration(300)
                        .start();
                // The mask becomes INVISIBLE only in onAnimationEnd, after its fade to 0 has
                // finished.
                holder.maskImg.animate()
                        .alpha(0)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                holder.maskImg.setVisibility(View.INVISIBLE);
                            }
                        }).start();
            }
        }, context.getResources().getInteger(R.integer.like_anim_back_delay_tim));

        // Setting showCommentTips to true lets bindProduct show the tips without animation when
        // the row is bound again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCommentTips(holder);
                model.setShowCommentTips(true);
            }
        }, 600);
    }

    /**
     * Builds one ball sized by recommend_ball_size, labeled with showNum and filled with
     * ballColor.
     */
    private ColorBallView createBallView(int showNum, int ballColor) {
        ColorBallView ballView = new ColorBallView(context);
        ballView.setCustomWidth(context.getResources().getDimensionPixelOffset(R.dimen.recommend_ball_size));
        ballView.setShowNum(showNum);
        ballView.setBallColor(ballColor);
        return ballView;
    }

    /**
     * Goes through launchIntent, so the sales screen can start from a non-Activity context.
     */
    private void openSales() {
        Intent intent = new Intent();
        intent.setClass(context, SalesActivity.class);
        launchIntent(intent);
    }

    /**
     * Called by the OverScrollView of any bound could-buy row; it logs a drag event and opens
     * sales.
     */
    @Override
    public void onDrag() {
        EventUtils.logEvent("click_discover_could_buy_drag");
        openSales();
    }

    /**
     * Rebinds the like-result row without animation when it is on screen. It stops if no
     * like-result holder has been bound or no item of type 1 exists; rows off screen get the new
     * state on their next normal bind.
     */
    public void refreshLikeResult() {
        if (likeResultHolder == null) {
            return;
        }
        int likeResultPosition = 0;
        FeedItem likeResultItem = null;
        // Only the first type-1 item is used.
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index).getType() == 1) {
                likeResultItem = items.get(index);
                likeResultPosition = index;
                break;
            }
        }
        if (likeResultItem == null) {
            return;
        }
        // The RecyclerView's layout manager must be a LinearLayoutManager for these casts to work.
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Both bounds are inclusive; a row outside the visible range is skipped.
        if (likeResultPosition <= lastVisibleItem && likeResultPosition >= firstVisibleItem) {
            bindLikeResult(likeResultItem, likeResultHolder, likeResultPosition, false);
        }
    }
}
