package com.garvinex.zuiworld.features.user.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;

/**
 * View side of nickname editing: loading, button states, save visibility, keyboard and dialog.
 */
public interface ProfileEditView extends BaseView {

    void showNickname(String nickname);

    /**
     * Both button flags are set together in one call.
     */
    void updateButtons(boolean enableSale, boolean enableReset);

    void showError(String s);

    void setLoading(boolean loading);

    void setSaveVisible(boolean visible);

    void hideKeyboard();

    void dismissDialog();
}
