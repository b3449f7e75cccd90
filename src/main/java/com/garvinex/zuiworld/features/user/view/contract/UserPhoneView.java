package com.garvinex.zuiworld.features.user.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.user.model.UserModel;

/**
 * View contract that shows a user and phone number and clears the form.
 */
public interface UserPhoneView extends BaseView {
    void showUser(UserModel user);

    void showPhone(String phone);

    void resetForm();
}
