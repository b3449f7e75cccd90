/*
 * Lists DailyModel articles in a RecyclerView, each row showing title, subtitle and a square cover
 * thumbnail. Rows are inflated from one layout and filled by position from the list given to the
 * constructor; a tap on a row goes to the optional ItemClickListener with the article and its
 * current adapter position.
 */
package com.garvinex.zuiworld.features.mine.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.click.ClickUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.ImageUtils;
import com.garvinex.zuiworld.features.daily.model.DailyModel;

import java.util.List;

public class MineCollectionsAdapter extends RecyclerView.Adapter {

    /**
     * Held as passed in, so changes made to this list appear only after the adapter is notified of
     * them.
     */
    private List<DailyModel> items;
    private Context context;
    private int coverSize;
    private ItemClickListener<DailyModel> itemClickListener;

    public MineCollectionsAdapter(Context context, List<DailyModel> items) {
        this.context = context;
        this.items = items;
        // Read once here; the same pixel size serves as both width and height of the requested
        // cover, so the thumbnail is square.
        this.coverSize = context.getResources().getDimensionPixelSize(R.dimen.mine_collections_daily_list_item_cover_size);
    }

    @Override
    public int getItemCount() {
        // items must be non-null; an empty list simply shows no rows.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_collections_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(ItemClickListener<DailyModel> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        ViewHolder holder = (ViewHolder) viewHolder;

        final DailyModel model = items.get(position);
        holder.articleTitleTxt.setText(model.getTitle());
        holder.articleSubTitleTxt.setText(model.getSubTitle());

        // Builds the cover URI from the article's large image URL with coverSize passed for both
        // dimensions.
        holder.articleCoverIv.setImageURI(ImageUtils.fitThumbnailUri(model.getImage().getLargeUri().toString(), coverSize, coverSize));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtils reports a fast double click the tap is ignored.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (itemClickListener != null) {
                    // The listener is read at tap time, so one set after binding still applies;
                    // getAdapterPosition gives the row's position now, which can differ from the
                    // bind-time position after items move.
                    itemClickListener.onItemClick(v, model, viewHolder.getAdapterPosition());
                }
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_article_title)
        TextView articleTitleTxt;
        @Bind(R.id.txt_article_sub_title)
        TextView articleSubTitleTxt;
        @Bind(R.id.iv_article_cover)
        SimpleDraweeView articleCoverIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
