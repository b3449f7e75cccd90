/*
 * Rx Action1 for the request stream's error path. The emitted item is cast to Throwable and handed
 * to the presenter's showError, which stops refreshing and updates the empty view.
 */
package com.garvinex.zuiworld.features.groupbuying.presenter;

import rx.functions.Action1;

final class ErrorAction implements Action1 {

    private final GroupBuyingPresenter presenter;

    private ErrorAction(final GroupBuyingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final GroupBuyingPresenter presenter) {
        return new ErrorAction(presenter);
    }

    @Override
    public void call(final Object o) {
        presenter.showError((Throwable) o);
    }
}
