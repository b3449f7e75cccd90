package com.garvinex.zuiworld.features.common.view.ui;

import android.os.Bundle;

import com.garvinex.zuiworld.base.view.BaseView;

/**
 * Screen contract for a detail page: loading indicator, title, messages, reload and restoring
 * saved state.
 */
public interface DetailView extends BaseView {

    void setLoading(boolean enable);

    void showTitle(String title);

    void showMessage(String message);

    void reload();

    void openLogin(Bundle extras);
}
