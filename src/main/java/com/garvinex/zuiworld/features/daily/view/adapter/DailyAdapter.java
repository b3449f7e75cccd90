/*
 * Feeds a RecyclerView with the rows of one daily article. The rows are a title card with author
 * info, text blocks, images and a share row, plus designer, related-daily and comment-list rows
 * whose holders and binding come from BaseDesignerDailyCommentAdapter. Each row's view type is the
 * ordinal of its DailyItem type; onCreateViewHolder maps that ordinal to a layout and holder, and
 * onBindViewHolder picks a bind method by holder class. Text and image rows look at their
 * neighbours in the shared items list to set spacing, so the order of the list shapes the layout.
 * Taps go to one ClickListener, which setClickListener also gives to the base class.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.date.DateFormatter;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.TypefaceCache;
import com.garvinex.zuiworld.features.daily.model.ContentBlock;
import com.garvinex.zuiworld.features.daily.model.DailyItem;
import com.garvinex.zuiworld.features.daily.model.DailyModel;

import java.util.List;

public class DailyAdapter extends BaseDesignerDailyCommentAdapter {

    /**
     * Receives every tap raised by this adapter's own rows and, being an ItemListener, is also
     * what the base class uses for its rows. Here T is DailyItem, and position is the value the
     * row was bound with.
     */
    public interface ClickListener<T> extends BaseDesignerDailyCommentAdapter.ItemListener {
        void onItemClick(View view, T item, int position);

        void onQqClick(View view, T item, int position);

        void onWeiboClick(View view, T item, int position);

        void onWeixinClick(View view, T item, int position);

        void onApplyToBeAuthorClick(View view, T item, int position);
    }


    /**
     * Used to inflate row layouts and to read dimensions, colors and typefaces.
     */
    private Context context;

    /**
     * Kept by reference from the constructor; the item count, the view types and the neighbour
     * checks in the bind methods all read this same list.
     */
    private List<DailyItem> items;

    /**
     * Null until setClickListener runs; every click handler checks it first, so taps before then
     * are ignored.
     */
    ClickListener<DailyItem> clickListener;

    public DailyAdapter(Context context, List<DailyItem> items) {
        super(context);
        this.context = context;
        this.items = items;
        // Never runs; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == DailyItem.ItemType.TYPE_AVATAR.ordinal()) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.deck_view_item, parent, false);
            holder = new AvatarHolder(itemView);
        } else if (viewType == DailyItem.ItemType.TYPE_PARAGRAPH.ordinal()) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_aticle_content_txt, parent, false);
            holder = new ArticleTxtHolder(itemView);

        } else if (viewType == DailyItem.ItemType.TYPE_IMAGE.ordinal()) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_aticle_content_img, parent, false);
            holder = new ArticleImgHolder(itemView);

        } else if (viewType == DailyItem.ItemType.TYPE_SHARE.ordinal()) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_share_item, parent, false);
            holder = new ShareHolder(itemView);

        } else if (viewType == DailyItem.ItemType.TYPE_DESIGNER.ordinal()) {
            holder = this.createDesignerHolder(parent);

        } else if (viewType == DailyItem.ItemType.TYPE_RELATED_DAILY.ordinal()) {
            holder = this.createRelatedDailyHolder(parent);

        } else if (viewType == DailyItem.ItemType.TYPE_COMMENT_LIST.ordinal()) {
            holder = this.createCommentListHolder(parent);
        }
        return holder;
    }

    /**
     * Keeps the listener for this class's rows and passes the same object to the base class, so
     * all rows report to one listener.
     */
    public void setClickListener(ClickListener<DailyItem> listener) {
        this.clickListener = listener;
        this.setItemListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type ordinal is the view type. For example, a TYPE_SHARE item gives
        // TYPE_SHARE.ordinal(), which onCreateViewHolder turns into a ShareHolder; reordering
        // ItemType changes the numbers on both sides alike.
        return this.items.get(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by view type. The base class rows get only the part of
        // the item they show: its designer, related list or comments.
        if (holder != null) {
            DailyItem item = this.items.get(position);
            if (holder instanceof ArticleTxtHolder) {
                this.bindArticleTxt((ArticleTxtHolder) holder, item, position);
            } else if (holder instanceof ArticleImgHolder) {
                this.bindArticleImg((ArticleImgHolder) holder, item, position);
            } else if (holder instanceof AvatarHolder) {
                this.bindAvatar((AvatarHolder) holder, item, position);
            } else if (holder instanceof ShareHolder) {
                this.bindShare((ShareHolder) holder, item, position);
            } else if (holder instanceof DesignerHolder) {
                this.bindDesigner((DesignerHolder) holder, item.getDesigner(), position);
            } else if (holder instanceof RelatedDailyHolder) {
                this.bindRelatedDaily((RelatedDailyHolder) holder, item.getRelated(), position);
            } else if (holder instanceof CommentListHolder) {
                this.bindCommentList((CommentListHolder) holder, item.getComments(), position);
            }
        }

    }

    /**
     * Sizes the image by its aspect ratio, sets its margins, loads the picture and makes a tap
     * report this item.
     */
    private void bindArticleImg(ArticleImgHolder holder, final DailyItem item, final int position) {
        float width = item.getImage().getWidth();
        float height = item.getImage().getHeight();
        // A zero side would give a ratio of zero, infinity or NaN, so such images show square. For
        // example, 1200 by 800 gives 1.5, and 0 by 800 gives 1.
        if (width == 0 || height == 0) {
            holder.img.setAspectRatio(1f);
        } else {
            holder.img.setAspectRatio(width / height);
        }

        int topMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.article_img_margin_top);

        // The cast requires the parent to supply MarginLayoutParams. bottomMargin below is set on
        // this same object after setLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        params.topMargin = topMargin;
        holder.itemView.setLayoutParams(params);

        // Bottom spacing is added before a designer or related-daily row and after the last row;
        // for example, with 10 items, position 9 meets 9 + 1 == 10. Otherwise bottomMargin is left
        // as it is.
        if (position + 1 < this.items.size()) {
            DailyItem next = this.items.get(position + 1);

            if (next.getType() == DailyItem.ItemType.TYPE_DESIGNER || next.getType() == DailyItem.ItemType.TYPE_RELATED_DAILY) {
                params.bottomMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.daily_article_margin_bottom);
            }

        } else if (position + 1 == this.items.size()) {
            params.bottomMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.daily_article_margin_bottom);
        }

        holder.img.setImageURI(item.getImage().getPictureUri());
        // The handler keeps this item and position and hands them to onItemClick.
        holder.img.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {

                if (DailyAdapter.this.clickListener != null) {
                    DailyAdapter.this.clickListener.onItemClick(v, item, position);
                }
            }
        });
    }


    /**
     * Styles one text block in order: alignment, top padding from the previous row, bottom margin
     * from the next row, then font, size and color by block type, and finally the HTML text.
     */
    private void bindArticleTxt(ArticleTxtHolder holder, DailyItem item, int position) {
        ContentBlock content = item.getParagraph();


        // Both branches set gravity, so a reused view never keeps centering from an earlier block.
        if (content.getAlignment() == ContentBlock.Alignment.Center) {
            holder.contentTxt.setGravity(Gravity.CENTER);
        } else {
            holder.contentTxt.setGravity(Gravity.NO_GRAVITY);
        }

        // Requires position >= 1, because the previous row is read without a bounds check.
        DailyItem previous = this.items.get(position - 1);

        // Top spacing depends on what kind of item comes before this one
        int topMargin = 0;
        switch (previous.getType()) {
            case TYPE_PARAGRAPH:
                ContentBlock prevContent = previous.getParagraph();

                // After a paragraph row, the gap depends on that row's block type; a type other
                // than H2, P or IMG_DESC_TAG leaves it at zero.
                if (prevContent.getType() == ContentBlock.BlockType.H2) {
                    topMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.article_paragraph_margin_top_by_title);
                } else if (prevContent.getType() == ContentBlock.BlockType.P) {
                    topMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.article_paragraph_margin_top_by_paragraph);
                } else if (prevContent.getType() == ContentBlock.BlockType.IMG_DESC_TAG) {
                    topMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.article_paragraph_margin_top_by_img_desx_txt);
                }
                break;
            case TYPE_IMAGE:
                // After an image row, the gap depends on this block's own type: IMG_DESC_TAG gets
                // its own spacing, and any other type gets the after-image spacing.
                if (content.getType() == ContentBlock.BlockType.IMG_DESC_TAG) {
                    topMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.article_img_desc_txt_margin_top);
                } else {
                    topMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.article_paragraph_margin_top_by_img);
                }

                break;
            // Any other previous row, such as TYPE_AVATAR, leaves a gap of zero.
            default:
                break;
        }

        // An H2 replaces the switch result with title spacing unless the avatar row comes before
        // it. In that case it keeps the switch's zero, since TYPE_AVATAR hits default.
        if (content.getType() == ContentBlock.BlockType.H2 && previous.getType() != DailyItem.ItemType.TYPE_AVATAR) {
            topMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.article_title_margin_top);
        }

        // The gap is applied as top padding of the text view, not as a margin of the row.
        holder.contentTxt.setPadding(0, topMargin, 0, 0);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();


        // Same bottom-margin rule as in bindArticleImg: extra spacing before a designer or
        // related-daily row and after the last row.
        if (position + 1 < this.items.size()) {
            DailyItem next = this.items.get(position + 1);

            if (next.getType() == DailyItem.ItemType.TYPE_DESIGNER || next.getType() == DailyItem.ItemType.TYPE_RELATED_DAILY) {
                params.bottomMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.daily_article_margin_bottom);
            }

        } else if (position + 1 == this.items.size()) {
            params.bottomMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.daily_article_margin_bottom);
        }

        // H2 and P share size and color and differ only in typeface; IMG_DESC_TAG is smaller and
        // has its own color. There is no default, so any other block type leaves font, size and
        // color unchanged.
        switch (content.getType()) {
            case H2:
                // getDimensionPixelSize already returns pixels, so the size is set in PX units;
                // using SP would scale it a second time.
                holder.contentTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.text_medium_size));
                holder.contentTxt.setTextColor(this.context.getResources().getColor(R.color.black));

                holder.contentTxt.setTypeface(TypefaceCache.getBoldTypeface(this.context));

                break;

            case P:
                holder.contentTxt.setTypeface(TypefaceCache.getRegularTypeface(this.context));

                holder.contentTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.text_medium_size));
                holder.contentTxt.setTextColor(this.context.getResources().getColor(R.color.black));
                break;

            case IMG_DESC_TAG:
                holder.contentTxt.setTypeface(TypefaceCache.getRegularTypeface(this.context));

                holder.contentTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(R.dimen.text_small_size));
                holder.contentTxt.setTextColor(this.context.getResources().getColor(R.color.daily_article_img_tips_txt_color));
                break;

        }

        // The item's text is parsed as HTML, and LinkMovementMethod lets links in it respond to
        // taps.
        holder.contentTxt.setText(Html.fromHtml(item.getText()));
        holder.contentTxt.setMovementMethod(LinkMovementMethod.getInstance());

    }


    /**
     * Fills the title card from the item's DailyModel: title, subtitle, formatted publish date,
     * cover image and author details.
     */
    private void bindAvatar(AvatarHolder holder, final DailyItem item, final int position) {

        DailyModel model = item.getModel();

        holder.titleTxt.setText(model.getTitle());
        holder.descText.setText(model.getSubTitle());
        holder.dateText.setText(DateFormatter.format(model.getPublishAt()));

        // The cover image and its tap handler are set only when the model has an image.
        if (model.getImage() != null) {
            holder.designerProductIv.setImageURI(model.getImage().getPictureUri());

            holder.designerProductIv.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    if (DailyAdapter.this.clickListener != null) {
                        DailyAdapter.this.clickListener.onItemClick(v, item, position);
                    }
                }
            });
        }

        // Author views are shown and filled when an author exists, and set to GONE otherwise so
        // they take no space. Visibility is set in both branches because holders are reused across
        // items.
        if (model.getAuthor() != null) {

            holder.authorAvatar.setVisibility(View.VISIBLE);
            holder.authorInfoBox.setVisibility(View.VISIBLE);

            holder.authorAvatar.setImageURI(model.getAuthor().getAvatarUrl());
            holder.authorNameTxt.setText(model.getAuthor().getUsername());
            holder.authorSignTxt.setText(model.getAuthor().getSign());
        } else {
            holder.authorAvatar.setVisibility(View.GONE);
            holder.authorInfoBox.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the four controls of the share row; each handler forwards this item and position to
     * its own ClickListener method, if a listener is set.
     */
    private void bindShare(ShareHolder holder, final DailyItem item, final int position) {

        item.getModel();
        holder.qq.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (DailyAdapter.this.clickListener != null) {
                    DailyAdapter.this.clickListener.onQqClick(v, item, position);
                }
            }
        });

        holder.weibo.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (DailyAdapter.this.clickListener != null) {
                    DailyAdapter.this.clickListener.onWeiboClick(v, item, position);
                }
            }
        });

        holder.weixin.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (DailyAdapter.this.clickListener != null) {
                    DailyAdapter.this.clickListener.onWeixinClick(v, item, position);
                }
            }
        });


        holder.applyToBeAuthorBtn.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (DailyAdapter.this.clickListener != null) {
                    DailyAdapter.this.clickListener.onApplyToBeAuthorClick(v, item, position);
                }
            }
        });

    }

    /**
     * Views of the title card; every field is filled by ButterKnife.bind in the constructor and is
     * null before that.
     */
    public static class AvatarHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_cover)
        public SimpleDraweeView designerProductIv;

        @Bind(R.id.title_txt)
        public TextView titleTxt;

        @Bind(R.id.date_txt)
        public TextView dateText;

        @Bind(R.id.dexc_txt)
        public TextView descText;


        @Bind(R.id.author_info_box)
        public ViewGroup authorInfoBox;

        @Bind(R.id.author_name_txt)
        public TextView authorNameTxt;

        @Bind(R.id.author_sign)
        public TextView authorSignTxt;

        @Bind(R.id.author_avatar)
        public SimpleDraweeView authorAvatar;


        public AvatarHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * One text view shared by every paragraph block type; bindArticleTxt restyles it for each
     * block.
     */
    static class ArticleTxtHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_content)
        TextView contentTxt;

        public ArticleTxtHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }


    /**
     * Holds the image view whose aspect ratio and margins bindArticleImg sets for each image row.
     */
    static class ArticleImgHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img)
        SimpleDraweeView img;

        public ArticleImgHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * The three share targets are plain Views that only need tap handlers; the apply button is a
     * TextView.
     */
    public static class ShareHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.weibo_box)
        public View weibo;

        @Bind(R.id.qq_box)
        public View qq;

        @Bind(R.id.weixin_box)
        public View weixin;

        @Bind(R.id.apply_to_bo_author_btn)
        public TextView applyToBeAuthorBtn;

        public ShareHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

    }

}
