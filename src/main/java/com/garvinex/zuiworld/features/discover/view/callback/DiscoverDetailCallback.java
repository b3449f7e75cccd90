package com.garvinex.zuiworld.features.discover.view.callback;

import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

/**
 * Same members as DiscoverCallback, but a distinct type; neither can be passed as the other.
 */
public interface DiscoverDetailCallback extends AdapterDataObserver {

    void restoreState(Bundle savedInstanceState);

    void showMessage(String message);
}
