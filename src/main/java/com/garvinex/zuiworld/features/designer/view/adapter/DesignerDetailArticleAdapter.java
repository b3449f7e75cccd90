/*
 * Lists a designer's articles as full-width rows with an optional square cover, a title and a
 * subtitle, and passes row taps to an ItemClickListener. The constructor works out one cover edge
 * length from the screen width, and every bind passes it to ImageUtils for the thumbnail URI. Rows
 * are made to span all columns when placed in a staggered grid.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.content.Context;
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
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.ImageUtils;
import com.garvinex.zuiworld.features.daily.model.DailyModel;

import java.util.List;

/**
 * Designer Detail Articles Adapter
 */
public class DesignerDetailArticleAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<DailyModel> articles;
    private ItemClickListener<DailyModel> listener;
    /**
     * Edge length in pixels of the square cover thumbnail, fixed at construction.
     */
    private int coverSize;

    public DesignerDetailArticleAdapter(Context context, List<DailyModel> articles) {
        super();
        this.context = context;
        this.articles = articles;
        // Subtracts four half-medium paddings from the screen width. For example, a 1080 px screen
        // with a 12 px padding gives 1080 - 48 = 1032.
        int contentWidth = AppContext.getScreenWidth() - context.getResources().getDimensionPixelOffset(R.dimen.item_padding_medium_half) * 4;
        // Half the content width, as for two side-by-side columns: 1032 / 2 = 516 px per edge,
        // with integer division dropping any remainder.
        coverSize = contentWidth / 2;
    }

    @Override
    public int getItemCount() {
        return this.articles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.designer_detail_daily_list_item, parent, false);
        return new DailyItemHolder(itemView);
    }

    public void setOnItemClickListener(ItemClickListener<DailyModel> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (articles != null) {
            if (viewHolder instanceof DailyItemHolder) {
                final DailyModel daily = articles.get(position);
                DailyItemHolder itemHolder = (DailyItemHolder) viewHolder;
                ViewGroup.LayoutParams layoutParams = itemHolder.itemView.getLayoutParams();
                // Only a staggered grid's layout params support full span; params from other
                // layout managers are left unchanged.
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams)layoutParams;
                    lp.setFullSpan(true);
                }
                if (daily.getImage() != null) {
                    // Both branches set visibility, and only when it differs, so a recycled holder
                    // that last showed the other case is corrected.
                    if (itemHolder.dailyCoverIv.getVisibility() != View.VISIBLE) {
                        itemHolder.dailyCoverIv.setVisibility(View.VISIBLE);
                    }
                    // The large image URI is passed to ImageUtils.fitThumbnailUri with coverSize
                    // as both width and height.
                    itemHolder.dailyCoverIv.setImageURI(ImageUtils.fitThumbnailUri(daily.getImage().getLargeUri().toString(), coverSize, coverSize));
                } else {
                    if (itemHolder.dailyCoverIv.getVisibility() != View.GONE) {
                        itemHolder.dailyCoverIv.setVisibility(View.GONE);
                    }
                }
                itemHolder.dailyTitleTxt.setText(daily.getTitle());
                itemHolder.dailyDescTxt.setText(daily.getSubTitle());
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // getAdapterPosition is read at tap time, so the index follows later
                            // inserts or removals, while daily stays the article captured at bind.
                            listener.onItemClick(v, daily, viewHolder.getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    static class DailyItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_daily_title)
        TextView dailyTitleTxt;

        @Bind(R.id.txt_daily_desc)
        TextView dailyDescTxt;

        @Bind(R.id.iv_daily_cover)
        SimpleDraweeView dailyCoverIv;

        public DailyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
