/*
 * Supplies grid cells for a list of Category objects to an AdapterView, inflating
 * designer_categories_grid_item for new cells and reusing recycled ones through a ViewHolder kept
 * in each cell's tag. getCount, getItem and getView all read the caller's list, and the position
 * doubles as the item id. Each getView call binds only the category name to its cell.
 */
package com.garvinex.zuiworld.features.designer.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.designer.model.Category;

import java.util.List;

public class DesignerCategoriesAdapter extends BaseAdapter {

    /**
     * Held by reference exactly as passed to the constructor, with no copy, so the caller's list
     * is the one counted and shown.
     */
    List<Category> categories;
    Context context;

    public DesignerCategoriesAdapter(List<Category> categories, Context context) {
        this.categories = categories;
        this.context = context;
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled cell. The inflate passes attachToRoot
        // false because the AdapterView attaches the cell itself, and the child views are cached
        // in the tag so reuse skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.designer_categories_grid_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.icon_img);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            // A recycled cell carries the ViewHolder set in the branch above, because that branch
            // is the only place this adapter creates cells.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Category item = categories.get(position);
        viewHolder.nameView.setText(item.getName());
        return convertView;
    }

    /**
     * Caches one cell's child views; one instance lives in the tag of each inflated cell.
     */
    static class ViewHolder {
        SimpleDraweeView iconView;
        TextView nameView;

        ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
