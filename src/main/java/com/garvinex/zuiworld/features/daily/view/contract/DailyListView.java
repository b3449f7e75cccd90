package com.garvinex.zuiworld.features.daily.view.contract;

import android.os.Bundle;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.List;

/**
 * Contract for the daily list screen. Compared with the detail screen it adds updateDesigner, and
 * has no product sheet call.
 */
public interface DailyListView extends BaseView {

    void showDesigner(Designer designer);

    void showToast(String text);

    void showProducts(List<ProductModel> products);

    void setLoading(boolean pullToRefresh);

    void updateDesigner(Designer designer);

    void showProgressDialog(String message);

    void setEmptyViewVisible(boolean visible);

    void setLiked(boolean liked);

    void showContent();

    void finishPage();

    void showUserAvatar();

    void dismissProgressDialog();

    void openLogin(Bundle extras);
}
