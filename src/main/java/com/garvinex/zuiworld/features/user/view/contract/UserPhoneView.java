package com.garvinex.zuiworld.features.user.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.user.model.UserModel;

/**
 * View contract told when the profile is saved and when the avatar is uploaded; it also shows
 * failure messages.
 */
public interface UserPhoneView extends BaseView {
    void onProfileSaved(UserModel user);

    void showMessage(String message);

    void onAvatarUploaded();
}
