/*
 * Lists the most popular designers: createListPresenter supplies a PopularDesignerPresenter,
 * createAdapter wraps its designer list, and loadData logs a pv_statistics page-view event tagged
 * with the most-popular page string.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.content.Context;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.features.designer.loader.DesignerListPresenter;
import com.garvinex.zuiworld.features.designer.loader.PopularDesignerPresenter;
import com.garvinex.zuiworld.features.designer.view.adapter.DesignerAdapter;

import java.util.HashMap;
import java.util.Map;

public class DesignerMostPopularListFragment extends AbsDesignerListFragment {

    @Override
    public DesignerListPresenter createListPresenter(Context context) {
        return new PopularDesignerPresenter(context);
    }

    @Override
    protected DesignerAdapter createAdapter() {
        // Both boolean flags are true here, whereas the followed list passes false, false and the
        // recommended list passes true, false.
        return new DesignerAdapter(getContext(), getDesignerPresenter().getDesigners(), true, true);
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("param_id", AppContext.getContext().getString(R.string.pv_designer_most_popular));
        EventUtils.logEventWithParams("pv_statistics", params);
    }
}
