package com.garvinex.zuiworld.features.comment.view.contract;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.view.BaseView;

/**
 * Shows the comment popup at point x, y and is told about load completion and input focus changes.
 */
public interface CommentPopupView extends BaseView {
    void showPopupMenu(AdapterDataObserver.ChangeType changeType, int x, int y);

    void onLoadFinished();

    void onInputFocus();

    void onInputBlur();
}
