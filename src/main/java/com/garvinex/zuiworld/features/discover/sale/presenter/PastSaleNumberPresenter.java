/*
 * Keeps the count of past sales passed in the launch extras and gives it to the view as text.
 */
package com.garvinex.zuiworld.features.discover.sale.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.BasePresenter;

public class PastSaleNumberPresenter extends BasePresenter<Object> {


    private int pastSaleNumber;

    public PastSaleNumberPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle extra, Bundle savedState) {
        if (extra != null) {
            if(extra.containsKey("extra_past_sale_activity_number")) {
                pastSaleNumber = extra.getInt("extra_past_sale_activity_number");
            }
        }
    }

    public String getNumberText() {
        // Gives the decimal form, so 12 becomes "12"; with no extras or no such key the field
        // stays 0 and this returns "0".
        return pastSaleNumber + "";
    }
}
