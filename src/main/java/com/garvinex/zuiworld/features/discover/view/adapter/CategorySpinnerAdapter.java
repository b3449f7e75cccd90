/*
 * Shows a list of NamedItem values as spinner rows in a RecyclerView. onCreateViewHolder inflates
 * spinner_list_item into a SpinnerHolder. onBindViewHolder writes each item's toString into the
 * holder's text view, marks the text selected when the item is checked, and forwards row taps to
 * the inherited itemListener. getItems returns the very list given to the constructor, so the
 * adapter and its caller share one list.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.model2.NamedItem;
import com.garvinex.zuiworld.custom.views.spinner.SpinnerAdapter;

import java.util.List;

public class CategorySpinnerAdapter<T extends NamedItem> extends SpinnerAdapter<T> {

    List<T> items;

    Context context;

    public CategorySpinnerAdapter (List<T> items, Context context) {

        this.items = items;

        this.context = context;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final SpinnerHolder viewHolder = (SpinnerHolder)holder;

        NamedItem item = items.get(position);

        viewHolder.typeTxt.setText(items.get(position).toString());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps with no listener set are dropped. The item and index are read from
                // getAdapterPosition at click time rather than from the bound position, so a row
                // that moved after binding reports its current index.
                if (itemListener != null)
                    itemListener.onItemClick(v, items.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
            }
        });

        // Selection mirrors isChecked on every bind, so a reused holder never keeps the previous
        // item's selected state.
        viewHolder.typeTxt.setSelected(item.isChecked());
    }

    public SpinnerHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.spinner_list_item, parent, false);

        return new SpinnerHolder(view);
    }

    @Override
    public List<T> getItems() {

        return items;
    }

    public static class SpinnerHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.type_txt)
        TextView typeTxt;

        public SpinnerHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
