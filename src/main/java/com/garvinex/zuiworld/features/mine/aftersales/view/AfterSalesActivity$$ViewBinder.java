/*
 * Binds AfterSalesActivity's chat entry. bind finds the required view customer_chat_ll in the
 * source, casts it to LinearLayout and stores it in mCustomerChatLl; unbind clears that field.
 */
package com.garvinex.zuiworld.features.mine.aftersales.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class AfterSalesActivity$$ViewBinder<T extends AfterSalesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mCustomerChatLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.customer_chat_ll, "field 'mCustomerChatLl'"), R.id.customer_chat_ll, "field 'mCustomerChatLl'");
    }

    @Override
    public void unbind(T target) {
        target.mCustomerChatLl = null;
    }
}
