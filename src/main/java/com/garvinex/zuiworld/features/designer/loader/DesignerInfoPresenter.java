/*
 * Shows a shop's info. onCreate reads a ShopInfo from the arguments under extra_model and hands it
 * to the view only if a view is already attached; otherwise the info is just stored.
 */
package com.garvinex.zuiworld.features.designer.loader;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.features.designer.model.ShopInfo;
import com.garvinex.zuiworld.features.designer.view.contract.ShopInfoView;

public class DesignerInfoPresenter extends BasePresenter<ShopInfoView> {

    private ShopInfo info;

    public DesignerInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle args, Bundle state) {

        if (null != args) {
            info = args.getParcelable("extra_model");
            if (info != null && isViewAttached()) {
                getView().showShopInfo(info);
            }
        }
    }
}
