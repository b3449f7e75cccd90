/*
 * Feeds logistics entries to a VerticalStepView, building one step holder per Logistics item with
 * its description and formatted time. getViewHolder inflates and fills a new holder on every call
 * instead of reusing one. It gives the first entry a different text color and a different state
 * value from the rest.
 */
package com.garvinex.zuiworld.features.order.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvinex.library.utils.date.DateFormatter;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.stepview.VerticalStepAdapter;
import com.garvinex.zuiworld.custom.views.stepview.VerticalStepView;
import com.garvinex.zuiworld.features.message.model.Logistics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StepViewAdapter extends VerticalStepAdapter {
    List<Logistics> steps = new ArrayList<>();
    Context context;

    /**
     * Keeps the caller's list by reference; getCount and getViewHolder read it directly.
     */
    public StepViewAdapter(List<Logistics> steps, Context context) {
        this.steps = steps;
        this.context = context;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public VerticalStepView.StepViewHolder getViewHolder(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.logistics_item_view, null);
        ItemHolder holder = new ItemHolder(view);
        holder.mMsgTxt.setText(steps.get(position).getDesc());
        // Position 0 uses R.color.black_60_alpha and every later position black_30_alpha, so the
        // entry at index 0 is drawn differently from the others.
        if(position == 0){
            holder.mMsgTxt.setTextColor(context.getResources().getColor(R.color.black_60_alpha));
        }else{
            holder.mMsgTxt.setTextColor(context.getResources().getColor(R.color.black_30_alpha));
        }
        // getDate is read as milliseconds since the epoch. A value of 1,500,000,000 would land
        // about 17 days after the epoch.
        holder.mDateTimeTxt.setText(DateFormatter.format("yyyy-MM-dd HH:mm:ss", new Date(steps.get(position).getDate())));

        // Position 0 gets state 2 and every other position state 1; what each value means is
        // decided by VerticalStepView.StepViewHolder.setState.
        if(position == 0){
            holder.setState(2);
        }else{
            holder.setState(1);
        }

        return holder;
    }

    /**
     * Binds msg_txt and date_time_txt in the constructor, so both fields are set before
     * getViewHolder writes to them.
     */
    static class ItemHolder extends VerticalStepView.StepViewHolder {
        @Bind(R.id.msg_txt)
        TextView mMsgTxt;
        @Bind(R.id.date_time_txt)
        TextView mDateTimeTxt;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
