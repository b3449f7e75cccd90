package com.garvinex.zuiworld.features.common.view.ui;

import android.os.Bundle;

import com.garvinex.zuiworld.base.view.BaseView;

/**
 * Screen contract for a detail page: the mark state, toasts, the progress dialog and opening the
 * login.
 */
public interface DetailView extends BaseView {

    void setMarked(boolean marked);

    void showToast(String text);

    void showMessage(String message);

    void dismissProgressDialog();

    void openLogin(Bundle extras);
}
