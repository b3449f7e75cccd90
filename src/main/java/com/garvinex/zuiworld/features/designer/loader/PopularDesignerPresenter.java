/*
 * Paged designer list whose pages come from the most-favored designers request, 30 per page.
 * Loading, paging and merging are all inherited from DesignerListPresenter.
 */
package com.garvinex.zuiworld.features.designer.loader;

import android.content.Context;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerFullView;

import org.json.JSONObject;

import rx.Observable;

public class PopularDesignerPresenter extends DesignerListPresenter<DesignerFullView> {

    public PopularDesignerPresenter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<JSONObject> requestPage(int page) {
        // Page numbers come from DesignerListPresenter and start at 1.
        return ApiClient.getApiInstance().getMostFavoredDesigners(page, 30);
    }
}
