/*
 * Callbacks for a login screen: login and send-code failures, the verify-code error flag, a login
 * progress dialog, and passing the logged-in user and provider either to success or to the
 * complete-info step.
 */
package com.garvinex.zuiworld.features.user.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.user.model.UserModel;

public interface UserDetailView extends BaseView {
    void showLoginError(String message);
    void onLoginSuccess(UserModel model, String provider);
    void showSendCodeError(String message);
    /**
     * Receives the logged-in user together with the login provider.
     */
    void openCompleteUserInfo(UserModel model, String provider);
    void setVerifyCodeError(boolean visible);
    void showLoginProgress();
    void dismissProgressDialog();
}
