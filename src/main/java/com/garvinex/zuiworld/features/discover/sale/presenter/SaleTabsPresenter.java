/*
 * Supplies the sale tab tree from a JSON copy cached in settings, read once in onCreate, and then
 * calls WarnLoader.loadSaleActivityTabs. getTabs returns what was read from that cache; later
 * changes to the cached JSON are not picked up unless onCreate runs again.
 */
package com.garvinex.zuiworld.features.discover.sale.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.discover.loader.WarnLoader;
import com.garvinex.zuiworld.features.discover.sale.model.SaleTabs;
import com.garvinex.zuiworld.features.discover.sale.view.callback.SalesActivityView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleTabsPresenter extends BasePresenter<SalesActivityView> {
    private List<SaleTabs> tabs;

    public SaleTabsPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle extra, Bundle savedState) {
        readCachedTabs();
        WarnLoader.loadSaleActivityTabs();
    }

    private void readCachedTabs() {
        // A fresh list on each read: an empty cache, or malformed JSON that is printed and
        // skipped, leaves getTabs returning an empty list rather than null.
        tabs = new ArrayList<>();
        String tabsJson = SettingsPrefs.getCachedSalesActivityTabsJson();
        if (TextUtils.isEmpty(tabsJson)) {
            tabs.clear();
        } else {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(tabsJson);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObject = null;
            }

            if (jsonObject != null) {
                tabs.addAll(SaleTabs.parseTabs(jsonObject));
            }

        }
    }

    public List<SaleTabs> getTabs() {
        return tabs;
    }
}
