package com.garvinex.zuiworld.features.daily.view.contract;

import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.List;

/**
 * Contract for the daily detail screen. Unlike the list screen, it also reports product-sheet
 * changes and load failure.
 */
public interface DailyDetailView extends BaseView {

    void showDesigner(Designer designer);

    void showTitle(String title);

    void showProducts(List<ProductModel> products);

    void setLoading(boolean pullToRefresh);

    void showMessage(String message);

    void setFollowState(boolean followState);

    void setCommentVisible(boolean visible);

    void hideProgress();

    void showContent();

    /**
     * Describes a product-list change as a change type plus a range, given by a start index and an
     * item count.
     */
    void showProductSheet(AdapterDataObserver.ChangeType type, int start, int count);

    void onLoadComplete();

    void onLoadFailed();

    void openLogin(Bundle extras);
}
