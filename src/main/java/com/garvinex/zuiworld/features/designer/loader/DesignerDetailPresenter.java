/*
 * Holds a shop info model and a designer taken from the screen's arguments and exposes them
 * through getters. onCreate reads both under their keys. When a shop info is present and a view is
 * attached, it tells the view to redraw its whole data set.
 */
package com.garvinex.zuiworld.features.designer.loader;

import android.content.Context;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.model.ShopInfo;
import com.garvinex.zuiworld.features.designer.view.contract.CategoryView;

public class DesignerDetailPresenter extends BasePresenter<CategoryView>{

    private ShopInfo model;
    private Designer designer;
    public DesignerDetailPresenter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // With null arguments nothing is read, so both getters return null.
        if (arguments != null) {
            model = arguments.getParcelable("extra_model");
            designer = arguments.getParcelable("extra_designer_model");
            // Only the shop info gates the redraw; a missing designer does not stop it.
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
