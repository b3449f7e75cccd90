/*
 * Supplies the user shown on the user info view, taken first from a model in the extras or from
 * saved login data and then from the server. refreshUser shows whatever user is held and then
 * calls loadUser, whose parsed result replaces the held user and is shown again. The presenter
 * registers on the event bus in onCreate and unregisters in onDestroy; login events,
 * user-info-change events and certain activity results all trigger refreshUser.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.bus.event.LoginSuccessEvent;
import com.garvinex.zuiworld.common.bus.event.UserInfoChangedEvent;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.mine.view.contract.MineUserInfoView;
import com.garvinex.zuiworld.features.user.model.UserModel;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserPresenter extends BasePresenter<MineUserInfoView> {

    private UserModel user;
    /**
     * Set when the extras supplied a user; it stops refreshUser from replacing that user with
     * saved login data.
     */
    boolean hasSavedUser = false;

    public UserPresenter(Context context) {
        super(context);
    }

    static void handleLoadError(Throwable t) {

    }

    /**
     * Called on the main thread by UserLoadedAction; the held user is replaced even when no view
     * is attached.
     */
    void showUser(UserModel user) {
        this.user = user;
        if (isViewAttached()) {
            getView().showUserInfo(user);
        }
    }

    /**
     * 从缓存中刷新用户数据
     */
    private void refreshUser() {
        // Saved login data replaces the held user only when someone is logged in and no user came
        // in the extras.
        if (SettingsPrefs.hasLoginUser() && !hasSavedUser) {
            user = SettingsPrefs.getUserInfo();
        }
        // The held user is shown at once, possibly null, before a fresh copy is fetched.
        if (isViewAttached()) {
            getView().showUserInfo(user);
        }

        loadUser();

    }

    static void onUserUpdated() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only successful results for request codes 21 and 22 refresh the user; other codes
            // are ignored.
            if (requestCode == 21 || requestCode == 22) {
                refreshUser();
            }
        }
    }

    @Override
    public void onCreate(Bundle extrasBundle, Bundle savedInstanceState) {
        // Registering here means login and user-info events reach this presenter until onDestroy
        // unregisters it.
        BusHelper.register(this);
        if (extrasBundle != null) {
            UserModel user = (UserModel) extrasBundle.getParcelable("extra_model");
            if (user != null) {
                hasSavedUser = true;
                this.user = user;
            }
        }
        refreshUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
    }

    public void loadUser() {
        // Skips the request when no user is held or the user's uid is negative.
        if (user == null ||
                (user != null && user.getUid() < 0)) return;
        Subscription s = ApiClient.getApiInstance().getUser(user.getUid())
                .subscribeOn(Schedulers.io())
                .map(UserParser.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserLoadedAction.create(this),
                        UserErrorAction.getInstance(),
                        ProductsRefreshAction.getInstance());
        addSubscription(s);
    }

    public UserModel getUser() {
        return user;
    }

    @Subscribe
    public void onLoginSucc(LoginSuccessEvent payload) {
        refreshUser();
    }

    @Subscribe
    public void updateUserInfo(UserInfoChangedEvent payload) {
        refreshUser();
    }

}
