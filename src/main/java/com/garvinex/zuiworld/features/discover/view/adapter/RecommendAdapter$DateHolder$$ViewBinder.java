/*
 * Fills the single date TextView of RecommendAdapter.DateHolder from the view with id date_txt
 * under a source, and nulls it in unbind.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class RecommendAdapter$DateHolder$$ViewBinder<T extends RecommendAdapter.DateHolder> implements ButterKnife.ViewBinder<T> {
    public RecommendAdapter$DateHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Throws, naming dateTxt, if the id is absent or is not a TextView.
        target.dateTxt = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.date_txt, "field 'dateTxt'"), R.id.date_txt, "field 'dateTxt'")));
    }

    @Override
    public void unbind(T target) {
        target.dateTxt = null;
    }
}
