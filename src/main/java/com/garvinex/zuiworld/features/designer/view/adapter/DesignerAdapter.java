/*
 * Shows designers as list rows with cover, avatar, name, label, concept, follow state and follower
 * count, and sends taps to one ItemClickListener. Two constructor flags decide, per adapter,
 * whether the follow button and the follower count appear. Each bind creates one click handler
 * shared by the whole row and the follow ripple, so both report the same designer and position;
 * only the passed view differs.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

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
import com.garvinex.library.view.RippleView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.features.designer.model.Designer;

import java.util.List;

public class DesignerAdapter extends RecyclerView.Adapter {
    protected List<Designer> designers;
    protected Context context;
    private ItemClickListener<Designer> listener;
    /**
     * These defaults are overwritten by the only constructor.
     */
    private boolean followVisible = true;
    private boolean followNumVisible = false;

    public DesignerAdapter(Context context, List<Designer> designers, boolean followVisible, boolean followNumVisible) {
        this.designers = designers;
        this.context = context;
        this.followVisible = followVisible;
        this.followNumVisible = followNumVisible;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never reached for it.
        return designers != null && !designers.isEmpty() ? designers.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.designer_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(ItemClickListener<Designer> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final Designer designer = designers.get(position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        // The cover uses the first recommended image. With none, an empty URI replaces whatever
        // image the recycled view showed before.
        if (designer.getRecommendImages() != null && !designer.getRecommendImages().isEmpty()) {
            holder.designerCoverIv.setImageURI(designer.getRecommendImages().get(0).getPictureUri());
        } else {
            holder.designerCoverIv.setImageURI("");
        }
        holder.designerAvatarIv.setImageURI(Uri.parse(designer.getAvatarUrl()));
        holder.designerNameTxt.setText(designer.getName());
        holder.designerLabelTxt.setText(designer.getLabel());
        // The concept is placed into the concept_string format resource rather than shown raw.
        holder.designerConceptTxt.setText(context.getString(R.string.concept_string, designer.getConcept()));
        // Each branch sets both the text and the selected state, because a recycled holder may
        // carry the other state.
        if (designer.isFollowed()) {
            holder.followBtn.setText(context.getString(R.string.has_followed));
            holder.followBtn.setSelected(true);
        } else {
            holder.followBtn.setText(context.getString(R.string.follow));
            holder.followBtn.setSelected(false);
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped by ClickUtils.isFastDoubleClick. The listener is
                // read at tap time, so it may be set after binding.
                if (!ClickUtils.isFastDoubleClick() && listener != null) {
                    // position is the value captured at bind time, not a fresh adapter position.
                    listener.onItemClick(v, designer, position);
                }
            }
        };
        // Appending an empty string turns the count into text for the follow_num format. The text
        // is set even when the view is hidden.
        holder.followNumTxt.setText(context.getString(R.string.follow_num, designer.getFollowNum() + ""));
        holder.followBtn.setVisibility(followVisible ? View.VISIBLE: View.GONE);
        holder.followNumTxt.setVisibility(followNumVisible ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(clickListener);
        holder.followRippleView.setOnClickListener(clickListener);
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
        @Bind(R.id.ripple_view_follow)
        RippleView followRippleView;
        @Bind(R.id.follow_num_txt)
        TextView followNumTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
