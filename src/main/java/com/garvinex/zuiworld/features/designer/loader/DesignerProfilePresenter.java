/*
 * Keeps the shop info and the designer passed in through the arguments and returns them from
 * getters. onCreate reads both and asks an attached view to redraw everything when a shop info
 * came with them.
 */
package com.garvinex.zuiworld.features.designer.loader;

import android.content.Context;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.model.ShopInfo;
import com.garvinex.zuiworld.features.designer.view.contract.FollowView;

public class DesignerProfilePresenter extends BasePresenter<FollowView> {

    private ShopInfo model;
    private Designer designer;
    public DesignerProfilePresenter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // With null arguments neither field is set, so both getters return null.
        if (arguments != null) {
            model = arguments.getParcelable("extra_model");
            designer = arguments.getParcelable("extra_designer_model");
            // The redraw depends only on the shop info; a null designer alone does not prevent it.
            if (model != null && isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public Designer getDesigner() {
        return designer;
    }

    public ShopInfo getModel() {
        return model;
    }
}
