/*
 * Callbacks for a screen that shows a user model and toast messages, with a refreshing indicator
 * turned on and off by separate calls.
 */
package com.garvinex.zuiworld.features.user.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.user.model.UserModel;

public interface UserRefreshView extends BaseView {
    void showUser(UserModel userModel);

    void showToast(String message);

    void showRefreshing();

    void hideRefreshing();
}
