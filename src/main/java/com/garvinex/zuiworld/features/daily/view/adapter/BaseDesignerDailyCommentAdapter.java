/*
 * Builds the rows of a RecyclerView that shows designer cards, related articles and a comment
 * block. Three create methods each inflate one layout into its holder, and three bind methods fill
 * a holder from one model item and its adapter position. Every tap except a product tap goes
 * through the single listener field, which is read when the click happens and not at bind time. So
 * setItemListener works before or after binding, and while it is null those taps do nothing. The
 * designer and comment rows each hold a nested RecyclerView whose layout manager is set once per
 * holder, while its adapter is replaced on every bind.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garvinex.zuiworld.features.comment.model.CommentPage;
import com.garvinex.zuiworld.features.comment.view.adapter.CommentAdapter;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.daily.model.DailyRelated;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.model.DesignerCard;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;
import com.garvinex.zuiworld.features.product.view.adapter.CommonStaggeredProductAdapter;

public abstract class BaseDesignerDailyCommentAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate layouts, read strings, colors and dimensions, and start the product detail
     * screen.
     */
    private Context context;
    /**
     * Stays null until setItemListener runs, and every handler checks it for null before calling
     * it.
     */
    ItemListener listener;

    public BaseDesignerDailyCommentAdapter(Context context) {
        this.context = context;
    }

    public DesignerHolder createDesignerHolder(ViewGroup parent) {
        // The parent is passed so the root gets the parent's layout params, but it is not
        // attached, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_designers, parent, false);
        return new DesignerHolder(view);
    }

    public RelatedDailyHolder createRelatedDailyHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_related_dailys, parent, false);
        return new RelatedDailyHolder(view);
    }

    public CommentListHolder createCommentListHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_list, parent, false);
        return new CommentListHolder(view);
    }

    /**
     * Every bind gives the inner list an adapter for this row's comments. The layout manager and
     * the divider are set only on a holder's first bind, which keeps a second divider decoration
     * from being added to a recycled holder.
     */
    protected void bindCommentList(CommentListHolder holder, CommentPage commentPage, final int position) {
        // The total is turned into a string with + "" before it fills the comment_num format. A
        // total of 12 is passed as "12".
        holder.title.setText(context.getString(R.string.comment_num, commentPage.getTotal() + ""));
        if (holder.commentList.getAdapter() == null) {
            holder.commentList.setLayoutManager(new LinearLayoutManagerPlus(context, holder.commentList));
            DividerItemDecoration decoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
            decoration.setDivider(new ColorDrawable(context.getResources().getColor(R.color.black_35_alpha)));
            decoration.setDividerSize(context.getResources().getDimensionPixelOffset(R.dimen.comment_divider));
            decoration.setLeftOffset(context.getResources().getDimensionPixelOffset(R.dimen.daily_comment_list_divider_padding_left));
            decoration.setRightOffset(context.getResources().getDimensionPixelOffset(R.dimen.item_padding_large));
            decoration.setLastItemBottom(context.getResources().getDimensionPixelOffset(R.dimen.comment_divider));
            holder.commentList.addItemDecoration(decoration);
        }
        // A fresh adapter is made on every bind, so a recycled holder shows this page's comments
        // and not those of the row it held before.
        final CommentAdapter adapter = new CommentAdapter(commentPage.getComments(), context);
        holder.commentList.setAdapter(adapter);
        adapter.setOnCommentClickListener(new CommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentTap(View view, Comment comment, int position, float x, float y) {
                if (listener != null) {
                    // position here is the comment callback's own parameter, which hides the row
                    // position of the same name, so this reports the value the comment adapter
                    // passes.
                    listener.onItemClick(view, position);
                }
            }
        });
        holder.seeAllCommentTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This uses the row position captured at bind time.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Fills a designer card: header visibility, avatar, name, label, description, follow state and
     * an optional product grid. It also re-sets every listener so a recycled holder acts on this
     * card's designer and position.
     */
    protected void bindDesigner(final DesignerHolder holder, final DesignerCard card, final int position) {
        if (card.isExpanded()) {
            holder.designerTitle.setVisibility(View.VISIBLE);
        } else {
            holder.designerTitle.setVisibility(View.GONE);
        }
        final Designer designer = card.getDesigner();
        // The avatar URL is parsed into a Uri for the image view.
        holder.imgAvatar.setImageURI(Uri.parse(designer.getAvatarUrl()));
        holder.designerName.setText(designer.getName());
        holder.designerLabel.setText(designer.getLabel());
        // The cast requires the label's layout params to be MarginLayoutParams. The bottom margin
        // is set again on every bind from a fixed dimension.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.designerLabel.getLayoutParams();
        layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.daily_ref_designer_label_margin_bottom);
        holder.designerLabel.setLayoutParams(layoutParams);
        // The concept text is hidden on every bind, whatever the designer holds.
        holder.designerConceptTxt.setVisibility(View.GONE);
        holder.designerDescTxt.setText(designer.getDescription());
        holder.designerDescTxt.requestLayout();
        // The selected state and the button text both follow isFollowed, so they cannot disagree
        // after a bind.
        holder.followBtn.setSelected(designer.isFollowed());
        if (designer.isFollowed()) {
            holder.followBtn.setText(context.getString(R.string.has_followed));
        } else {
            holder.followBtn.setText(context.getString(R.string.follow));
        }
        holder.followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFollowClick(v, designer, position);
                }
            }
        });
        holder.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDesignerClick(v, designer, position);
                }
            }
        });
        // Only expanding logs an event; collapsing is ignored.
        holder.designerDescTxt.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (isExpanded) {
                    EventUtils.logEvent("click_article_relate_designer_desc_expand");
                }
            }
        });


        // A null or empty product list hides both the grid and its "see all" link.
        if (card.getProducts() != null && !card.getProducts().isEmpty()) {
            holder.seeAllProductTxt.setVisibility(View.VISIBLE);
            holder.productList.setVisibility(View.VISIBLE);
            // The grid's layout is set up only on a holder's first bind. Every bind gives it an
            // adapter for this card's products.
            if (holder.productList.getAdapter() == null) {
                // A vertical staggered grid with two columns.
                holder.productList.setLayoutManager(new StaggeredGridLayout(2, StaggeredGridLayoutManager.VERTICAL, holder.productList));
            }
            // Screen width minus the margin on both sides: a 1080 px screen with a 24 px margin
            // gives a card width of 1032 px.
            int cardWidth = AppContext.getScreenWidth() - context.getResources().getDimensionPixelOffset(R.dimen.item_margin_middle_medium) * 2;
            CommonStaggeredProductAdapter productAdapter = new CommonStaggeredProductAdapter(context, card.getProducts(), cardWidth);
            holder.productList.setAdapter(productAdapter);
            // A product tap skips the listener and opens ProductDetailActivity directly, passing
            // the model under "extra_model".
            productAdapter.setOnItemClickListener(new ItemClickListener<ProductModel>() {
                @Override
                public void onItemClick(View view, ProductModel model, int position) {
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("extra_model", model);
                    context.startActivity(intent);
                    EventUtils.logEvent("click_article_relate_designer_product_list_item");
                }
            });
            // Short product lists have no "see all" link
            if (card.getProducts().size() < 10) {
                // With 9 products the link is hidden here, while with 10 or more it keeps the
                // VISIBLE state set above.
                holder.seeAllProductTxt.setVisibility(View.GONE);
            }
            // "See all products" reports the same onDesignerClick as an avatar tap.
            holder.seeAllProductTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDesignerClick(v, designer, position);
                    }
                }
            });
        } else {
            holder.seeAllProductTxt.setVisibility(View.GONE);
            holder.productList.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the section title only on the item that isFirst marks, so the related articles appear
     * as one titled group.
     */
    protected void bindRelatedDaily(RelatedDailyHolder holder, DailyRelated related, final int position) {
        if (related.isFirst()) {
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        final DailyModel article = related.getArticle();
        holder.imgCover.setImageURI(article.getImage().getPictureUri());
        holder.dailyTitle.setText(article.getTitle());
        holder.dailySubTitle.setText(article.getSubTitle());
        // The whole row is the tap target, and it reports the article and position captured at
        // this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRelatedDailyClick(v, article, position);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Because handlers read the field when a click happens, rows
     * that are already bound use the new listener at once.
     */
    protected void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind fills the annotated fields in the constructor, so they are set before any
     * bind method runs.
     */
    public static class RelatedDailyHolder extends RecyclerView.ViewHolder {
        public RelatedDailyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Kept as a plain View because only its visibility changes.
         */
        @Bind(R.id.title) public View title;
        @Bind(R.id.img_cover)
        public SimpleDraweeView imgCover;
        @Bind(R.id.daily_title) public TextView dailyTitle;
        @Bind(R.id.daily_sub_title) public TextView dailySubTitle;

    }

    public static class DesignerHolder extends RecyclerView.ViewHolder {
        /**
         * Only its visibility is toggled, from the card's isExpanded.
         */
        @Bind(R.id.designer_title) public View designerTitle;
        @Bind(R.id.img_avatar)
        public SimpleDraweeView imgAvatar;
        @Bind(R.id.txt_designer_name)
        public TextView designerName;
        @Bind(R.id.txt_designer_label)
        public TextView designerLabel;
        @Bind(R.id.btn_follow) public TextView followBtn;
        @Bind(R.id.see_all_products_txt) public TextView seeAllProductTxt;
        @Bind(R.id.txt_designer_desc) public ExpandableTextView designerDescTxt;
        @Bind(R.id.txt_designer_concept) public TextView designerConceptTxt;
        @Bind(R.id.product_list) public RecyclerView productList;

        public DesignerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class CommentListHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.see_all_comment_txt) public TextView seeAllCommentTxt;
        @Bind(R.id.comment_list) public RecyclerView commentList;
        /**
         * Receives the comment count text in bindCommentList.
         */
        @Bind(R.id.title) public TextView title;

        public CommentListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onItemClick serves both comment taps and the "see all comments" link. onDesignerClick serves
     * both avatar taps and the "see all products" link.
     */
    public interface ItemListener {
        void onItemClick(View view, int position);
        void onRelatedDailyClick(View view, DailyModel article, int position);
        void onDesignerClick(View view, Designer designer, int position);
        void onFollowClick(View v, Designer designer, int position);
    }

}
