/*
 * View contract that adds one thing to BaseView: receiving a UserModel to display.
 */
package com.garvinex.zuiworld.features.setting.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.user.model.UserModel;

public interface UserSettingView extends BaseView
{
	void showUser(UserModel user);
}
