package com.garvinex.zuiworld.features.discover.view.callback;

import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * DiscoverCallback's members plus refreshLikeResult() and the load states; a separate type, not a
 * subtype of it.
 */
public interface DiscoverLoadCallback extends AdapterDataObserver {

    void refreshLikeResult();

    void openLogin(Bundle extras);

    void showMessage(String message);

    void onError(Throwable th, boolean clearList);

    void setRefreshing(boolean refreshing);

    void setEmptyViewVisible(boolean visible);
}
