/*
 * A view contract that receives a list of picture models, a designer for detail or info display,
 * and the refreshing state.
 */
package com.garvinex.zuiworld.features.designer.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.features.designer.model.Designer;

import java.util.List;

public interface DesignerListView extends BaseView {
    public void showDesignerList(List<PictureModel> datas);

    void showDesignerDetail(Designer model);

    void showDesignerInfo(Designer model);

    void setRefreshing(boolean isrefresing);

}
