/*
 * Feeds a list of strings to a wheel picker, using the same age_wheel_item layout and tempValue
 * text view as AgeWheelAdapter, so both adapters render items the same way.
 */
package com.garvinex.zuiworld.features.user.view.wheel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.wheel.adapter.WheelAdapter;

import java.util.List;

public class StringWheelAdapter extends WheelAdapter {
    
    private List<String> items;
    
    public StringWheelAdapter(Context context, List<String> items, int emptyPadding,int maxTextSize, int minTextSize, int textSize, int textColor ) 
    {
        super(context, R.layout.age_wheel_item, 0, emptyPadding, maxTextSize, minTextSize, textSize, textColor);
        // Stored by reference, so getItemCount and getItemText always reflect the caller's current
        // list.
        this.items = items;
        setTextViewId(R.id.tempValue);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    public View getView(int index, View cachedView, ViewGroup parent) {
        return super.getView(index, cachedView, parent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // Index must lie in 0 to size minus 1, or List.get throws IndexOutOfBoundsException.
        return items.get(index);
    }
    
}
