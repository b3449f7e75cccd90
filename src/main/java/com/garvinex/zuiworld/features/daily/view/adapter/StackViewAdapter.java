/*
 * Feeds a list of DailyModel articles into a stack widget as cards. The stack calls getCount, then
 * onCreateViewHolder to inflate a card and onBindViewHolder to fill it: title, subtitle, cover
 * image and an optional author block. Clicks on a card go to a listener the caller may set at any
 * time. The Holder inner class binds the card views once and, on Lollipop and later, gives the
 * avatar a round outline and lifts the card when the stack sets its elevation.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.zuimeia.ui.stack.adapter.StackAdapter;
import com.zuimeia.ui.stack.adapter.StackViewHolder;

import java.util.List;

public class StackViewAdapter extends StackAdapter {
    private List<DailyModel> articles;
    private Context context;
    /**
     * May be null. It is read when a click happens, not when a card is bound, so a listener set
     * after binding still receives clicks.
     */
    ItemClickListener<DailyModel> itemClickListener;

    public StackViewAdapter(List<DailyModel> articles, Context context) {
        this.articles = articles;
        this.context = context;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public StackViewHolder onCreateViewHolder(Context viewContext, ViewGroup parent) {
        // Inflates with the adapter's own context rather than viewContext, and attachToRoot is
        // false so the stack adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.stack_view_item, parent, false);
        return new Holder(view);
    }

    public void setItemClickListener(ItemClickListener<DailyModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(StackViewHolder viewHolder, final int position) {

        Holder holder = (Holder) viewHolder;
        // position and article are final so the click listener below can capture them; each card
        // reports the index it had when it was bound.
        final DailyModel article = articles.get(position);
        holder.titleTxt.setText(article.getTitle());
        holder.descText.setText(article.getSubTitle());

        // Posting puts the relayout on the view's message queue, so both text views are measured
        // again after this bind has returned and their new text is in place.
        holder.titleTxt.post(new Runnable() {
            @Override
            public void run() {
                holder.titleTxt.requestLayout();
                holder.descText.requestLayout();
            }
        });

        // With no image the cover is left as it was, and nothing is cleared.
        if (article.getImage() != null)
            holder.imageCover.setImageURI(article.getImage().getPictureUri());

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(view, article, position);
            }
        };

        // Both branches set all three author views, so a card's author block never depends on what
        // an earlier bind showed. For a username "Ann", the tip text is the
        // daily_author_recommend_tips string formatted with "Ann".
        if (article.getAuthor() != null) {
            holder.authorAvatar.setVisibility(View.VISIBLE);
            holder.authorRecommendTips.setVisibility(View.VISIBLE);
            holder.authorRecommendTipsBox.setVisibility(View.VISIBLE);
            holder.authorAvatar.setImageURI(article.getAuthor().getAvatarUrl());
            holder.authorRecommendTips.setText(context.getString(R.string.daily_author_recommend_tips, article.getAuthor().getUsername()));

        } else {
            holder.authorAvatar.setVisibility(View.GONE);
            holder.authorRecommendTips.setVisibility(View.GONE);
            holder.authorRecommendTipsBox.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(listener);
    }

    static class Holder extends StackViewHolder {

        @Bind(R.id.img_cover)
        SimpleDraweeView imageCover;
        @Bind(R.id.author_avatar)
        SimpleDraweeView authorAvatar;
        @Bind(R.id.title_txt)
        TextView titleTxt;
        @Bind(R.id.author_recommend_tips)
        TextView authorRecommendTips;
        @Bind(R.id.dexc_txt)
        TextView descText;

        @Bind(R.id.content_box)
        RelativeLayout contentBox;
        @Bind(R.id.author_recommend_tips_bpx)
        ViewGroup authorRecommendTipsBox;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            applyOutline();
        }

        /**
         * The outline is an oval over the avatar's current bounds, so a square avatar comes out as
         * a circle. Below Lollipop nothing is set.
         */
        private void applyOutline() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                authorAvatar.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    public void getOutline(View view, Outline outline) {
                        outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    }
                });
            }
        }

        @Override
        public void setElevation(float elevation) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                contentBox.setTranslationZ(elevation);
                authorAvatar.setTranslationZ(elevation);
            }
        }
    }
}
