/*
 * Feeds a list of strings to a wheel picker, rendering each item in the age_wheel_item layout,
 * with the base adapter pointed at the tempValue text view for the item text.
 */
package com.garvinex.zuiworld.features.user.view.wheel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.wheel.adapter.WheelAdapter;

import java.util.List;

public class AgeWheelAdapter extends WheelAdapter
{
	private List<String> items;
	
	public AgeWheelAdapter(Context context, List<String> items, int emptyPadding,int maxTextSize, int minTextSize, int textSize, int textColor ) 
	{
		super(context, R.layout.age_wheel_item, 0, emptyPadding, maxTextSize, minTextSize, textSize, textColor);
		// The list is stored by reference, so later changes to the caller's list show up in the
		// count and texts.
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
