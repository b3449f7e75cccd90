/*
 * Contract for a comment detail screen: user messages, hiding the loading state, refresh state,
 * login redirection, load errors and toggling load-more, on top of the adapter change
 * notifications of AdapterDataObserver.
 */
package com.garvinex.zuiworld.features.comment.view.contract;

import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

public interface CommentDetailView extends AdapterDataObserver {

    void showToast(String toast);

    void showAlert(String alert);

    void hideLoading();

    void openLogin(Bundle extras);

    void setRefreshing(boolean refreshing);

    void showLoadError(Throwable error, boolean pullToRefresh);

    void setLoadMoreEnabled(boolean enabled);

}
