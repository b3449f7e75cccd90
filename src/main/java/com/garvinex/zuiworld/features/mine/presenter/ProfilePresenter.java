/*
 * Holds the user that a profile view displays. onCreate takes it from the extra_model parcel in
 * the extras and falls back to the saved login info when that parcel is absent; getUser returns
 * it. No network request is made here.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.mine.view.contract.MineDataView;
import com.garvinex.zuiworld.features.user.model.UserModel;

public class ProfilePresenter extends BasePresenter<MineDataView> {
    private UserModel user;

    public ProfilePresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle extrasBundle, Bundle savedInstanceState) {
        if (extrasBundle != null) {
            user = (UserModel) extrasBundle.getParcelable("extra_model");
        }
        if (user == null) {
            user = SettingsPrefs.getUserInfo();
        }
    }

    public UserModel getUser() {
        return user;
    }
}
