/*
 * Supplies a list header that shows every category as a tappable tag in a flow layout and forwards
 * tag taps to an OnTagClickListener. Each bind builds a CategoryTagAdapter over the categories
 * list and installs a click handler that reads the listener field at tap time. Because of that,
 * setOnTagClickListener works whether it is called before or after binding. hasItems reports false
 * for a null or empty list.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.header.HeaderCreator;
import com.garvinex.zuiworld.features.designer.model.Category;

import java.util.List;

public class CategoryHeaderCreator implements HeaderCreator {
    List<Category> categories;
    private Context context;
    OnTagClickListener listener;

    public CategoryHeaderCreator(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.designer_list_category_header, parent, false);
        return new CategoryHeaderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder w, int position) {
        CategoryHeaderHolder holder = (CategoryHeaderHolder) w;
        // Tag positions index the same categories list that the click handler below reads from.
        CategoryTagAdapter tagAdapter = new CategoryTagAdapter(categories, context);
        holder.flowLayout.setAdapter(tagAdapter);
        holder.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Here position is the tapped tag's index, not the header's adapter position.
                if (listener != null) {
                    Log.e("CategoryHeaderCreator", "onTagClick: categories.get(position) = " + categories.get(position));
                    listener.onTagClick(position, view, categories.get(position));
                }
                // Returning true marks the tap as handled even when no listener is set.
                return true;
            }
        });
    }

    public void setOnTagClickListener(OnTagClickListener listener){
        this.listener = listener;
    }

    /**
     * Only a non-null list with at least one category counts as having items.
     */
    @Override
    public boolean hasItems() {
        return categories != null && !categories.isEmpty();
    }

    public static class CategoryHeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.flowlayout)
        TagFlowLayout flowLayout;

        public CategoryHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Turns each Category into one tag view showing the category name.
     */
    public static class CategoryTagAdapter extends TagAdapter<Category> {
        Context context;

        public CategoryTagAdapter(List<Category> list, Context context) {
            super(list);
            this.context = context;
        }

        @Override
        public View getView(FlowLayout parent, int position, Category category) {
            // Each tag is inflated from a single-view layout, and the cast fails if that layout's
            // root is not a TextView.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(
                    R.layout.designer_list_category_tag_white_view, parent, false);
            textView.setText(category.getName());
            return textView;
        }
    }

    /**
     * Receives the tapped tag's position, its view and the Category at that position in the
     * header's list.
     */
    public interface OnTagClickListener{
        void onTagClick(int position, View view, Category category);
    }
}
