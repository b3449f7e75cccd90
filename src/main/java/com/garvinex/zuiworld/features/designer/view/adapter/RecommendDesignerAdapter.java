/*
 * Shows a flat list of DesignerSection entries. Each entry is either a category header, drawn as a
 * flow of tappable category tags, or a designer card with cover, avatar, name, label, concept and
 * follow button. A section's getPosition value serves as its view type, which selects the layout
 * in onCreateViewHolder. onBindViewHolder then dispatches on the holder class to
 * bindCategoryHeader or bindDesigner. Taps on a card or its follow ripple go to the
 * ItemClickListener with the section and raw adapter position. Taps on a tag go to the
 * CategoryClickListener with the tapped Category.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.garvinex.library.utils.click.ClickUtils;
import com.garvinex.library.view.RippleView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.features.designer.model.Category;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.model.DesignerSection;

import java.util.List;

public class RecommendDesignerAdapter extends RecyclerView.Adapter {

    /**
     * Controls only whether the follow button is visible on designer cards. It is fixed at
     * construction.
     */
    private boolean showFollowButton;
    private Context context;
    private ItemClickListener<DesignerSection> itemClickListener;
    private List<DesignerSection> categories;
    /**
     * Package-visible with no setter here, so it is assigned directly. Tag taps are ignored while
     * it is null.
     */
    CategoryClickListener categoryClickListener;

    /**
     * Leaves context and the section list null, so getItemCount returns 0 until they are supplied.
     */
    public RecommendDesignerAdapter() {
    }

    public RecommendDesignerAdapter(Context context, List<DesignerSection> categories, boolean showFollowButton) {
        this.context = context;
        this.categories = categories;
        this.showFollowButton = showFollowButton;
    }

    public void setItemClickListener(ItemClickListener<DesignerSection> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Fills a header row with the section's categories. A new CategoryTagAdapter is built on every
     * bind, so a recycled header always shows the current section's tags.
     */
    private void bindCategoryHeader(final DesignerSection dataSection, RecyclerView.ViewHolder viewHolder, final int position) {
        CategoryHeaderHolder holder = (CategoryHeaderHolder) viewHolder;
        final List<Category> categories = dataSection.getCategories();
        CategoryTagAdapter tagAdapter = new CategoryTagAdapter(categories, context);
        holder.flowLayout.setAdapter(tagAdapter);
        // The click callback's position parameter shadows the method's position. It is the tag's
        // index in the section's category list, not the row's adapter position.
        holder.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (categoryClickListener != null) {
                    Log.e("DesignerAdapter", "onTagClick: categories.get(position) = " + categories.get(position));
                    // The category is taken from the final list captured at bind time, so the
                    // callback gets the tag that was tapped even if the row is later rebound.
                    categoryClickListener.onCategoryClick(position, view, categories.get(position));
                }
                // Returning true tells the flow layout that the tap was handled.
                return true;
            }
        });
    }

    /**
     * Fills a designer card from the designer of the section at this position. dataSection and
     * categories.get(position) refer to the same section.
     */
    private void bindDesigner(final DesignerSection dataSection, final RecyclerView.ViewHolder viewHolder, int position) {
        Designer designer = categories.get(position).getDesigner();

        ViewHolder holder = (ViewHolder) viewHolder;

        // The cover uses the first recommended image. When there are none, an empty URI is set,
        // which clears a cover that a recycled row may still show.
        if (designer.getRecommendImages() != null && !designer.getRecommendImages().isEmpty()) {
            holder.designerCoverIv.setImageURI(designer.getRecommendImages().get(0).getPictureUri());
        } else {
            holder.designerCoverIv.setImageURI("");
        }

        holder.designerAvatarIv.setImageURI(Uri.parse(designer.getAvatarUrl()));
        holder.designerNameTxt.setText(designer.getName());
        holder.designerLabelTxt.setText(designer.getLabel());
        // The concept is formatted into the R.string.concept_string template rather than set as
        // raw text.
        holder.designerConceptTxt.setText(context.getString(R.string.concept_string, designer.getConcept()));

        // The label and the selected state both follow isFollowed, so the button's selected
        // styling matches its text on every rebind.
        if (designer.isFollowed()) {
            holder.followBtn.setText(context.getString(R.string.has_followed));
            holder.followBtn.setSelected(true);
        } else {
            holder.followBtn.setText(context.getString(R.string.follow));
            holder.followBtn.setSelected(false);
        }

        // One listener serves both the whole card and the follow ripple. The receiver gets the
        // clicked view and can use it to tell the two apart.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ClickUtils.isFastClick returns true are dropped before they reach
                // the listener.
                if (!ClickUtils.isFastClick()) {
                    if (itemClickListener != null) {
                        // The position is not offset, because headers and designers share one
                        // list. It indexes the same section list the adapter was given.
                        itemClickListener.onItemClick(v, dataSection, viewHolder.getAdapterPosition());
                    }
                }
            }
        };

        // The button's visibility is set on every bind, so a recycled card matches the adapter's
        // setting.
        holder.followBtn.setVisibility(showFollowButton ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(clickListener);
        holder.followRippleView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null or empty section list both report 0 rows, so getItemViewType is never called on a
        // null list.
        return categories != null && !categories.isEmpty() ? categories.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // view type 1 is a designer row, 0 the category header
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.designer_list_item, parent, false);
            viewHolder = new ViewHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.designer_list_category_header, parent, false);
            viewHolder = new CategoryHeaderHolder(view);
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The section's getPosition value is used as the view type. It must be 1 for a designer
        // card or 0 for a category header to get a holder from onCreateViewHolder.
        return categories.get(position).getPosition();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch goes by holder class rather than view type, so each bind method can cast the
        // holder without checking it.
        if (viewHolder instanceof CategoryHeaderHolder) {
            bindCategoryHeader(categories.get(position), viewHolder, position);
        } else if (viewHolder instanceof ViewHolder) {
            bindDesigner(categories.get(position), viewHolder, position);
        }
    }

    /**
     * Holder for a category header row. ButterKnife fills flowLayout, which receives a new tag
     * adapter and click listener on each bind.
     */
    public static class CategoryHeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.flowlayout)  TagFlowLayout flowLayout;

        public CategoryHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for a designer card. ButterKnife fills all seven fields in the constructor, and
     * bindDesigner resets each of them on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_designer_cover)  SimpleDraweeView designerCoverIv;
        @Bind(R.id.img_designer_avatar) SimpleDraweeView designerAvatarIv;
        @Bind(R.id.txt_designer_name)   TextView designerNameTxt;
        @Bind(R.id.txt_designer_label)  TextView designerLabelTxt;
        @Bind(R.id.txt_designer_concept)TextView designerConceptTxt;
        @Bind(R.id.btn_follow)          TextView followBtn;
        @Bind(R.id.ripple_view_follow)  RippleView followRippleView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Turns each Category into one tag view for the flow layout, using the context for inflation.
     */
    static class CategoryTagAdapter extends TagAdapter<Category> {

        Context context;
        public CategoryTagAdapter(List<Category> datas, Context context) {
            super(datas);
            this.context  = context;
        }

        @Override
        public View getView(FlowLayout parent, int position, Category category) {
            // Each tag is a fresh TextView inflated from the white tag layout, showing only the
            // category name.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.designer_list_category_tag_white_view, parent, false);
            textView.setText(category.getName());
            return textView;
        }
    }

    /**
     * Receives the tag's index within its header, the tapped view and the Category it shows.
     */
    public interface CategoryClickListener {
        void onCategoryClick(int position, View view, Category category);
    }
}
