package com.garvinex.zuiworld.features.daily.view.contract;

import android.os.Bundle;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.List;

/**
 * Contract for the daily list screen. Compared with the detail screen it adds updateDesigner and
 * hideAll, and has no product sheet or load-failure call.
 */
public interface DailyListView extends BaseView {

    void showDesigner(Designer designer);

    void showTitle(String title);

    void showProducts(List<ProductModel> products);

    void setLoading(boolean pullToRefresh);

    void updateDesigner(Designer designer);

    void showMessage(String message);

    void setFollowState(boolean followState);

    void setCommentVisible(boolean visible);

    void hideAll();

    void hideProgress();

    void showContent();

    void onLoadComplete();

    void openLogin(Bundle extras);
}
