/*
 * Lists Designer entries in a RecyclerView, each row showing a cover, avatar, name, label and
 * concept line with the follow button hidden. The three-argument constructor supplies the context
 * used to inflate rows and read resources, the designer list and the click listener. A tap on a
 * row hands its designer and current adapter position to that listener unless it comes as a fast
 * double click.
 */
package com.garvinex.zuiworld.features.mine.view.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.features.designer.model.Designer;

import java.util.List;

public class MineDesignersAdapter extends RecyclerView.Adapter {

    private Context context;
    private ItemClickListener<Designer> itemClickListener;
    private List<Designer> designers;

    public MineDesignersAdapter() {
    }

    public MineDesignersAdapter(Context context, List<Designer> designers, ItemClickListener<Designer> itemClickListener) {
        this.context = context;
        this.designers = designers;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows, so the adapter can exist before
        // any designers are given to it.
        return (designers != null && !designers.isEmpty()) ? designers.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching gives the view layout params made by the
        // parent, which for a RecyclerView are margin params, so the cast below holds.
        View view = LayoutInflater.from(context).inflate(R.layout.designer_list_item, parent, false);

        // margin
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Both side margins use the medium item margin; top and bottom keep the values from the
        // layout file.
        layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.item_margin_medium);
        layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.item_margin_medium);
        view.setLayoutParams(layoutParams);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final Designer designer = designers.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;

        // Only the first recommended image becomes the cover, and it is read as a PictureModel.
        if (designer.getRecommendImages() != null && !designer.getRecommendImages().isEmpty()) {
            holder.designerCoverIv.setImageURI(((PictureModel) designer.getRecommendImages().get(0)).getPictureUri());
        } else {
            holder.designerCoverIv.setImageURI("");
        }
        holder.designerAvatarIv.setImageURI(Uri.parse(designer.getAvatarUrl()));
        holder.designerNameTxt.setText(designer.getName());
        holder.designerLabelTxt.setText(designer.getLabel());
        // The concept text is inserted into the concept_string resource as its format argument.
        holder.designerConceptTxt.setText(context.getString(R.string.concept_string, designer.getConcept()));

        // Hidden on every bind, so no row, recycled or new, shows the follow button.
        holder.followBtn.setVisibility(View.GONE);

        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtils reports a fast double click the tap is ignored.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (itemClickListener != null) {

                    // The designer is the one captured at bind time, while getAdapterPosition
                    // reports the row's position at tap time.
                    itemClickListener.onItemClick(v, designer, viewHolder.getAdapterPosition());
                }
            }
        };

        holder.itemView.setOnClickListener(clickListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_designer_cover)
        SimpleDraweeView designerCoverIv;
        @Bind(R.id.img_designer_avatar)
        SimpleDraweeView designerAvatarIv;
        @Bind(R.id.txt_designer_name)
        TextView designerNameTxt;
        @Bind(R.id.txt_designer_label)
        TextView designerLabelTxt;
        @Bind(R.id.txt_designer_concept)
        TextView designerConceptTxt;
        @Bind(R.id.btn_follow)
        TextView followBtn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
