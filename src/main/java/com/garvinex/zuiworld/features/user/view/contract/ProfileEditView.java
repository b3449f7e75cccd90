package com.garvinex.zuiworld.features.user.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;

/**
 * View side of the mobile binding: messages, the bound-to-another-user tips, errors, the
 * verify-code error, the bind result, keyboard and dialog.
 */
public interface ProfileEditView extends BaseView {

    void showMessage(String message);

    /**
     * Both flags are set together in one call.
     */
    void setBoundToOtherUser(boolean boundToOther, boolean checked);

    void showError(String s);

    void setVerifyCodeError(boolean wrongCode);

    void setSaveVisible(boolean visible);

    void hideKeyboard();

    void dismissDialog();
}
