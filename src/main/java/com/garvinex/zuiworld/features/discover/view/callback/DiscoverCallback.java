/*
 * Discover screen operations on top of AdapterDataObserver: opening login with extras, showing
 * messages and errors, and toggling the refresh indicator and the empty view.
 */
package com.garvinex.zuiworld.features.discover.view.callback;

import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

public interface DiscoverCallback extends AdapterDataObserver {

    void openLogin(Bundle extras);

    void showMessage(String message);

    void showError(Throwable e, boolean pullToRefresh);

    void setRefreshing(boolean refreshing);

    void setEmptyViewVisible(boolean visible);
}
