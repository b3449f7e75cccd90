/*
 * View contract for showing a user's profile; UserCenterActivity treats a null user as not logged
 * in.
 */
package com.garvinex.zuiworld.features.mine.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.user.model.UserModel;

public interface MineUserInfoView extends BaseView {
    void showUserInfo(UserModel user);
}
