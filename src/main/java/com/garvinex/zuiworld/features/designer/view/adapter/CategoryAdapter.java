/*
 * Renders a list of content sections, each as a type title above a grid of that section's
 * categories, and reports taps on a grid cell to a category listener. Each bind builds a new grid
 * adapter over the section's categories. It also adds a click handler that captures the section,
 * so a tapped cell index maps back to the Category at the same index in that section's list.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.custom.views.FixHeightGridView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.features.designer.model.Category;
import com.garvinex.zuiworld.features.designer.model.ContentSection;

import java.util.List;

/**
 * Category Adapter
 */
public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * These package-visible fields are read on every bind; categories supplies both the row count
     * and the section for each row.
     */
    Context context;
    List<ContentSection> categories;
    ItemClickListener<Category> listener;

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.designer_category_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder w, int position) {
        Holder holder = (Holder) w;
        final ContentSection section = categories.get(position);
        holder.typeNameTxt.setText(section.getType());
        // A new grid adapter is made on every bind, so a recycled holder shows only the current
        // section's categories.
        DesignerCategoriesAdapter categoriesAdapter = new DesignerCategoriesAdapter(section.getCategories(), context);
        holder.gridView.setAdapter(categoriesAdapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, not at bind time, so it may be assigned after
                // rows are bound.
                if (listener != null) {
                    // Here position is the tapped grid cell's index, shadowing the row position,
                    // and it indexes the same list the grid adapter was given.
                    Category category = section.getCategories().get(position);
                    listener.onItemClick(view, category, position);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.type_name_txt)
        ZUINormalTextView typeNameTxt;
        @Bind(R.id.grid_view)
        FixHeightGridView gridView;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
