/*
 * Declares what a presenter can ask of the daily detail screen: showing the designer, products and
 * user avatar, loading and progress dialogs, the empty view, like state, login and closing the
 * page. It also updates the product sheet by change type and item range.
 */
package com.garvinex.zuiworld.features.daily.view.contract;

import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.List;

/**
 * Contract for the daily detail screen. Unlike the list screen, it also reports product-sheet
 * changes.
 */
public interface DailyDetailView extends BaseView {

    void showDesigner(Designer designer);

    void showToast(String text);

    void showProducts(List<ProductModel> products);

    void setLoading(boolean pullToRefresh);

    void showProgressDialog(String message);

    void setEmptyViewVisible(boolean visible);

    void setLiked(boolean liked);

    void finishPage();

    void showContent();

    /**
     * type comes from AdapterDataObserver, and start with count marks the affected items, so a
     * start of 2 with a count of 3 covers items 2 to 4.
     */
    void showProductSheet(AdapterDataObserver.ChangeType type, int start, int count);

    void showUserAvatar();

    void dismissProgressDialog();

    void openLogin(Bundle extras);
}
