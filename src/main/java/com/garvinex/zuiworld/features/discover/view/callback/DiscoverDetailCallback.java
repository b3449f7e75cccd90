package com.garvinex.zuiworld.features.discover.view.callback;

import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * Like DiscoverCallback, with its own names for the load states, and a distinct type; neither can
 * be passed as the other.
 */
public interface DiscoverDetailCallback extends AdapterDataObserver {

    void openLogin(Bundle extras);

    void showMessage(String message);

    void onError(Throwable error, boolean abortPage);

    void setRefreshing(boolean refreshing);

    void setEmptyVisible(boolean visible);
}
