/*
 * Keeps items and enabled flags as two parallel lists matched by position. Only setEnabledStates
 * notifies observers, and setItems goes through it, so both kinds of change rebuild an observing
 * FlowTagLayout. The constructor sets the flags without notifying.
 */
package com.garvinex.zuiworld.custom.views.flowlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags showing each item's text; a tag whose enabled state is false can't be checked. The lists
 * given are copied.
 */
public class TagAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items = new ArrayList<>();
    private final List<Boolean> enabledStates = new ArrayList<>();

    /**
     * Only the flags are set here; items stay empty until setItems.
     */
    public TagAdapter(Context context, List<Boolean> enabledStates) {
        this.context = context;
        this.enabledStates.addAll(enabledStates);
    }

    public void setItems(List<T> items, List<Boolean> enabledStates) {
        this.items.clear();
        this.items.addAll(items);
        // The items are replaced first, so the single notification sees both lists updated.
        setEnabledStates(enabledStates);
    }

    public void setEnabledStates(List<Boolean> enabledStates) {
        this.enabledStates.clear();
        this.enabledStates.addAll(enabledStates);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Positions past the end of the flags count as enabled. With 5 items and 3 flags,
        // positions 3 and 4 are enabled.
        return position >= enabledStates.size() || enabledStates.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a TextView. The padding is 8 dp vertically and 16 dp
        // horizontally.
        TextView tag = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        tag.setPadding(padding * 2, padding, padding * 2, padding);
        tag.setGravity(Gravity.CENTER);
        // String.valueOf shows any item through toString, and a null item as "null".
        tag.setText(String.valueOf(items.get(position)));
        return tag;
    }
}
