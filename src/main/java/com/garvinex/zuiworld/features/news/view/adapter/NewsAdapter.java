/*
 * Adapter for the news list: it always reports ten items, inflates each row from news_list_item,
 * and binds no data, so every row shows the layout as inflated.
 */
package com.garvinex.zuiworld.features.news.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class NewsAdapter extends RecyclerView.Adapter {
    private Context context;

    public NewsAdapter(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.news_list_item, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    static class NewsViewHolder extends RecyclerView.ViewHolder
    {
        public NewsViewHolder(View itemView)
        {
            super(itemView);
            // ButterKnife.bind wires any @Bind fields of this holder to views inside itemView.
            ButterKnife.bind(this, itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
