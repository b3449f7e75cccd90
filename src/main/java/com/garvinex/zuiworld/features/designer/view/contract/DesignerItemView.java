/*
 * A view contract for showing one designer at a list position and for opening login with the given
 * extras.
 */
package com.garvinex.zuiworld.features.designer.view.contract;

import android.os.Bundle;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.designer.model.Designer;

public interface DesignerItemView extends BaseView {
    void showDesignerItem(Designer model,int pos);

    void openLogin(Bundle extras);
}
