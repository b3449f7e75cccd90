/*
 * Fills the designer card, comment list and related-dailies sections of a scrolling detail screen
 * from model data. It uses plain holder objects whose view fields ButterKnife fills in their
 * constructors. Callers build holders over their own views and pass them with data to
 * bindDesigner, bindComments and bindRelatedDailies, and each of these hides its section when
 * given no data. Clicks open DesignerDetailActivity, ProductDetailActivity or DailyActivity with
 * the model under "extra_model", and log events whose names depend on whether the context is a
 * ProductDetailActivity. Follow and see-all-comments clicks go to an AdapterListener. A null
 * listener leaves follow clicks only logging and see-all-comments clicks doing nothing.
 */
package com.garvinex.zuiworld.features.product.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.ExpandableTextView;
import com.garvinex.zuiworld.custom.views.layoutmanager.LinearLayoutManagerPlus;
import com.garvinex.zuiworld.custom.views.layoutmanager.StaggeredGridLayout;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.view.adapter.CommentAdapter;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.daily.model.DailyRelated;
import com.garvinex.zuiworld.features.daily.view.DailyActivity;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.model.DesignerCard;
import com.garvinex.zuiworld.features.designer.view.activity.DesignerDetailActivity;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;

import java.util.HashMap;
import java.util.List;

public class BaseScrollViewDesignerDailyCommentAdapter {

    /**
     * Used for resources, strings, inflation, dialogs and starting activities, and its runtime
     * type picks which event names are logged. startActivity is called on it without
     * FLAG_ACTIVITY_NEW_TASK, and the follow flow builds an AlertDialog on it, so it needs to be
     * an Activity.
     */
    protected Context context;
    /**
     * May be null; every handler reads it at click time, so setListener can be called before or
     * after the bind methods.
     */
    AdapterListener listener;

    public BaseScrollViewDesignerDailyCommentAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Hides the whole holder and returns when designer is null. Otherwise it wraps designer and
     * products in an expanded DesignerCard and fills the avatar, name, label, description and
     * follow button from the card's designer. Click listeners are attached again on every call,
     * replacing earlier ones. The product RecyclerView's adapter, however, is created only while
     * it has none. Products that are null or empty hide the product list and the see-all text.
     */
    public void bindDesigner(final Designer designer, List<ProductModel> products, final DesignerHolder designerHolder) {
        if (designer == null) {
            designerHolder.itemView.setVisibility(View.GONE);
            return;
        }

        // The code below reads designer and products back through this card, while the follow
        // callback passes the original designer parameter.
        final DesignerCard card = new DesignerCard();
        card.setDesigner(designer);
        card.setProducts(products);
        card.setExpanded(true);

        designerHolder.designerTitle.setVisibility(View.VISIBLE);
        final Designer cardDesigner = card.getDesigner();
        // Expects a non-null avatar URL, since Uri.parse rejects null with a NullPointerException.
        designerHolder.imgAvatar.setImageURI(Uri.parse(cardDesigner.getAvatarUrl()));
        designerHolder.designerName.setText(cardDesigner.getName());
        designerHolder.designerLabel.setText(cardDesigner.getLabel());

        // The cast assumes the label's parent gives it margin-capable params. Passing them back
        // through setLayoutParams makes the new bottom margin apply on the next layout pass.
        ViewGroup.MarginLayoutParams labelLayoutParams = (ViewGroup.MarginLayoutParams) designerHolder.designerLabel.getLayoutParams();
        labelLayoutParams.bottomMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.daily_ref_designer_label_margin_bottom);
        designerHolder.designerLabel.setLayoutParams(labelLayoutParams);

        // On this path the concept line is hidden and only the expandable description is filled.
        designerHolder.designerConceptTxt.setVisibility(View.GONE);
        designerHolder.designerDescTxt.setText(cardDesigner.getDescription());
        // Only the expand transition logs an event; collapsing sends nothing.
        designerHolder.designerDescTxt.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (isExpanded) {
                    if (context instanceof ProductDetailActivity) {
                        EventUtils.logEvent("click_product_detail_relate_designer_desc_expand");
                    } else {
                        EventUtils.logEvent("click_article_relate_designer_desc_expand");
                    }
                }
            }
        });
        // Selected state and button text are set only here. The click handlers below change
        // neither, so the button reflects a follow change only after bindDesigner runs again.
        designerHolder.followBtn.setSelected(cardDesigner.isFollowed());
        if (cardDesigner.isFollowed()) {
            designerHolder.followBtn.setText(getContext().getString(R.string.has_followed));
        } else {
            designerHolder.followBtn.setText(getContext().getString(R.string.follow));
        }
        designerHolder.followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFollowed is read at click time. When the designer is followed, onFollowClick
                // waits for the dialog's confirm button; otherwise it fires at once. Both paths
                // call the same onFollowClick with no flag saying which action it is, so the
                // listener has to tell from the designer's state.
                if (cardDesigner.isFollowed()) {
                    // Already followed: ask for confirmation before unfollowing
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
                    builder.setMessage(getContext().getString(R.string.unfollow_tips,
                            cardDesigner.getName()));
                    builder.setPositiveButton(getContext().getString(R.string.confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (listener != null) {
                                        listener.onFollowClick(designer);
                                    }
                                    if (context instanceof ProductDetailActivity) {
                                        EventUtils.logEvent("click_product_detail_relate_designer_follow");
                                    } else {
                                        EventUtils.logEvent("click_article_relate_designer_follow");
                                    }
                                }
                            });
                    // Cancel gets a null listener, so it only dismisses the dialog, with no
                    // callback and no event.
                    builder.setNegativeButton(getContext().getString(R.string.cancel), null);
                    builder.show();
                    // Logged as soon as the dialog is shown, before the user confirms or cancels.
                    // It therefore counts prompts, not completed unfollows.
                    EventUtils.logEventWithParams("click_designer_detail_unfollow", EventUtils.buildEventParams(cardDesigner));
                } else {
                    if (listener != null) {
                        listener.onFollowClick(designer);
                    }
                    if (context instanceof ProductDetailActivity) {
                        EventUtils.logEvent("click_product_detail_relate_designer_follow");
                    } else {
                        EventUtils.logEvent("click_article_relate_designer_follow");
                    }
                }
            }
        });

        // Avatar taps log an event and open DesignerDetailActivity with the card's designer under
        // "extra_model"; see-all-products below does the same.
        designerHolder.imgAvatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (context instanceof ProductDetailActivity) {
                    EventUtils.logEvent("click_product_detail_relate_designer_goto_detaile");
                } else {
                    EventUtils.logEvent("click_article_relate_designer_goto_detail");
                }
                Intent intent = new Intent(getContext(), DesignerDetailActivity.class);
                intent.putExtra("extra_model", cardDesigner);
                context.startActivity(intent);
            }
        });

        RecyclerView productList = designerHolder.productList;
        // Both the see-all text and the list are made visible first. The see-all text may then be
        // hidden again by the size check below.
        if (card.getProducts() != null && !card.getProducts().isEmpty()) {
            designerHolder.seeAllProductTxt.setVisibility(View.VISIBLE);
            designerHolder.productList.setVisibility(View.VISIBLE);
            // The layout manager, adapter and item click listener are set up only while the list
            // has no adapter. Repeated calls on the same holder keep the first adapter and the
            // products list it was given.
            if (productList.getAdapter() == null) {
                // Two columns laid out vertically.
                productList.setLayoutManager(new StaggeredGridLayout(2, StaggeredGridLayoutManager.VERTICAL, productList));
                int productItemMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.item_margin_middle_medium);
                // Screen width minus two item margins. For example, a 1080 px screen with a 30 px
                // margin gives 1080 - 60 = 1020.
                int imgWidth = AppContext.getScreenWidth() - (2 * productItemMargin);
                CommonStaggeredProductAdapter commonStaggeredProductAdapter = new CommonStaggeredProductAdapter(getContext(), card.getProducts(), imgWidth);
                productList.setAdapter(commonStaggeredProductAdapter);
                commonStaggeredProductAdapter.setOnItemClickListener(new ItemClickListener<ProductModel>() {
                    @Override
                    public void onItemClick(View convertView, ProductModel productModel, int position) {
                        // Product taps open another ProductDetailActivity with the tapped model;
                        // the event is logged after startActivity returns.
                        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                        intent.putExtra("extra_model", productModel);
                        getContext().startActivity(intent);
                        if (context instanceof ProductDetailActivity) {
                            EventUtils.logEvent("click_product_detail_relate_designer_product_list_item");
                        } else {
                            EventUtils.logEvent("click_article_relate_designer_product_list_item");
                        }
                    }
                });
            }
            // See-all is shown only for 10 or more products: 9 hides it, 10 keeps it visible. The
            // click listener below is attached either way.
            if (card.getProducts().size() < 10) {
                designerHolder.seeAllProductTxt.setVisibility(View.GONE);
            }
            designerHolder.seeAllProductTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof ProductDetailActivity) {
                        EventUtils.logEvent("click_product_detail_relate_designer_see_more_product");
                    } else {
                        EventUtils.logEvent("click_article_relate_designer_see_more_product");
                    }
                    Intent intent = new Intent(getContext(), DesignerDetailActivity.class);
                    intent.putExtra("extra_model", cardDesigner);
                    context.startActivity(intent);

                }
            });
        } else {
            designerHolder.seeAllProductTxt.setVisibility(View.GONE);
            designerHolder.productList.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier listener; views already bound pick it up on their next click because
     * handlers read the field then.
     */
    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty commentList hides the whole holder and skips the rest, including the title.
     * Otherwise it sets the title, builds the comment RecyclerView on first use and wires see-all.
     */
    public void bindComments(List<Comment> commentList, int commentCount, CommentListHolder commentListHolder) {
        if (commentList != null && !commentList.isEmpty()) {
            // commentCount is shown as given rather than derived from commentList.size(), so the
            // title can report more comments than the list holds; + "" passes it to the format as
            // a string.
            commentListHolder.title.setText(getContext().getString(R.string.comment_num, commentCount + ""));
            // One listener serves both the see-all text and taps on any comment row. It forwards
            // to onSeeAllComments only when a listener is set.
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSeeAllComments();
                    }
                }
            };
            RecyclerView commentListView = commentListHolder.commentList;
            // Runs on the first call only. Later calls keep this adapter, its original list and
            // its row-tap callback, which holds the first call's onClickListener.
            if (commentListView.getAdapter() == null) {
                CommentAdapter commentAdapter = new CommentAdapter(commentList, getContext());
                commentListView.setAdapter(commentAdapter);
                LinearLayoutManagerPlus commentListLayoutManager = new LinearLayoutManagerPlus(getContext(), commentListView);
                commentListView.setLayoutManager(commentListLayoutManager);
                // A vertical divider of comment_divider thickness in black_35_alpha, inset by the
                // left and right offsets, with setLastItemBottom also given comment_divider.
                DividerItemDecoration commentDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
                commentDecoration.setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.black_35_alpha)));
                commentDecoration.setDividerSize(getContext().getResources().getDimensionPixelOffset(R.dimen.comment_divider));
                commentDecoration.setLeftOffset(getContext().getResources().getDimensionPixelOffset(R.dimen.daily_comment_list_divider_padding_left));
                commentDecoration.setRightOffset(getContext().getResources().getDimensionPixelOffset(R.dimen.item_padding_large));
                commentDecoration.setLastItemBottom(getContext().getResources().getDimensionPixelOffset(R.dimen.comment_divider));
                commentAdapter.setOnCommentClickListener(new CommentAdapter.OnCommentClickListener() {
                    @Override
                    public void onCommentTap(View convertView, Comment comment, int position, float x, float y) {
                        onClickListener.onClick(convertView);
                    }
                });
                // Added inside the first-use branch so the divider is added once; RecyclerView
                // stacks decorations, so adding one on every call would draw repeated dividers.
                commentListView.addItemDecoration(commentDecoration);
            }
            // Set on every call, replacing the previous see-all listener with this call's one.
            commentListHolder.seeAllCommentTxt.setOnClickListener(onClickListener);
        } else {
            commentListHolder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty hides the container. Otherwise it removes every existing row and inflates one
     * item_related_dailys row per daily in list order, so a rebind replaces rows rather than
     * appending to them.
     */
    public void bindRelatedDailies(List<DailyModel> dailies, RelatedDailyHolder relatedDailyHolder) {
        if (dailies == null || dailies.isEmpty()) {
            relatedDailyHolder.mRelatedDailyBox.setVisibility(View.GONE);
        } else {
            relatedDailyHolder.mRelatedDailyBox.removeAllViews();
            for (int i = 0; i < dailies.size(); i++) {
                // attachToRoot is false, so the row gets the container's layout params without
                // being added yet; the addView on the next line attaches it exactly once.
                final View relatedDailyInnerItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_related_dailys, relatedDailyHolder.mRelatedDailyBox, false);
                relatedDailyHolder.mRelatedDailyBox.addView(relatedDailyInnerItemView);
                // A fresh holder per row, bound by ButterKnife in its constructor. It is not kept
                // after binding, while the row view stays in the container.
                RelatedDailyInnerHolder relatedDailyInnerHolder = new RelatedDailyInnerHolder(relatedDailyInnerItemView);
                DailyRelated dailyRelated = new DailyRelated();
                // Only index 0 is flagged first, which makes bindRelatedDaily show the header.
                // With three dailies, the header appears once, above the first row.
                dailyRelated.setFirst(i == 0);
                dailyRelated.setArticle(dailies.get(i));
                bindRelatedDaily(relatedDailyInnerHolder, dailyRelated);
            }
        }
    }

    /**
     * Shows the header only on the first row and fills the cover, title and subtitle from the
     * article. It then makes the whole row open DailyActivity with that article under
     * "extra_model".
     */
    private void bindRelatedDaily(RelatedDailyInnerHolder relatedDailyInnerHolder, DailyRelated dailyRelated) {
        if (dailyRelated.isFirst()) {
            relatedDailyInnerHolder.title.setVisibility(View.VISIBLE);
        } else {
            relatedDailyInnerHolder.title.setVisibility(View.GONE);
        }
        final DailyModel article = dailyRelated.getArticle();
        // Expects getImage() to be non-null; it is dereferenced without a check.
        relatedDailyInnerHolder.imgCover.setImageURI(article.getImage().getPictureUri());
        relatedDailyInnerHolder.dailyTitle.setText(article.getTitle());
        relatedDailyInnerHolder.dailySubTitle.setText(article.getSubTitle());
        relatedDailyInnerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<String, String>();
                // Joins the article id and title with a colon; id 42 with title Spring gives
                // "42:Spring".
                params.put("param_id", article.getArticleId() + ":" + article.getTitle());
                EventUtils.logEventWithParams("click_daily_refer_daily", params);
                Intent intent = new Intent(getContext(), DailyActivity.class);
                intent.putExtra("extra_model", article);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Keeps only the root view, so the bind methods can hide a whole section or attach a row
     * click. It does not extend RecyclerView.ViewHolder.
     */
    public static class ViewHolderBase {
        View itemView;

        public ViewHolderBase(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Holder for the designer card. Its constructor runs ButterKnife.bind, so every id below must
     * exist in itemView or construction fails.
     */
    public static class DesignerHolder extends ViewHolderBase {
        @Bind(R.id.designer_title)
        public View designerTitle;
        @Bind(R.id.img_avatar)
        public SimpleDraweeView imgAvatar;
        @Bind(R.id.txt_designer_name)
        public TextView designerName;
        @Bind(R.id.btn_follow)
        public TextView followBtn;
        @Bind(R.id.txt_designer_label)
        public TextView designerLabel;
        @Bind(R.id.see_all_products_txt)
        public TextView seeAllProductTxt;
        @Bind(R.id.txt_designer_desc)
        public ExpandableTextView designerDescTxt;
        @Bind(R.id.txt_designer_concept)
        public TextView designerConceptTxt;
        @Bind(R.id.product_list)
        public RecyclerView productList;

        public DesignerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the related-dailies section, whose container bindRelatedDailies clears and
     * refills.
     */
    public static class RelatedDailyHolder extends ViewHolderBase {
        @Bind(R.id.related_daily_item_box)
        public LinearLayout mRelatedDailyBox;

        public RelatedDailyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Per-row holder, built only by bindRelatedDailies within this class.
     */
    static class RelatedDailyInnerHolder extends ViewHolderBase {
        @Bind(R.id.img_cover)
        public SimpleDraweeView imgCover;
        @Bind(R.id.daily_title)
        public TextView dailyTitle;
        @Bind(R.id.daily_sub_title)
        public TextView dailySubTitle;
        /**
         * Header that bindRelatedDaily shows only above the first row.
         */
        @Bind(R.id.title)
        public View title;

        public RelatedDailyInnerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the comments section; title receives the formatted comment count from
     * bindComments.
     */
    public static class CommentListHolder extends ViewHolderBase {
        @Bind(R.id.see_all_comment_txt)
        public TextView seeAllCommentTxt;
        @Bind(R.id.comment_list)
        public RecyclerView commentList;
        @Bind(R.id.title)
        public TextView title;

        public CommentListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the actions the bind methods do not complete themselves: see-all-comments taps and
     * follow or confirmed unfollow clicks.
     */
    public interface AdapterListener {
        void onSeeAllComments();

        /**
         * Gets the designer passed to bindDesigner, both for a new follow and for a confirmed
         * unfollow.
         */
        void onFollowClick(Designer designer);
    }

}
