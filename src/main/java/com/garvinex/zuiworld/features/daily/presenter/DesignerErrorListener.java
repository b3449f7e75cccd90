/*
 * Error action for a designer follow request. It keeps the designer and its list position and
 * passes both, with the Throwable, to DailyPresenter.onFollowError.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import com.garvinex.zuiworld.features.designer.model.Designer;

import rx.functions.Action1;

final class DesignerErrorListener implements Action1 {
    private final DailyPresenter presenter;
    private final Designer item;
    /**
     * Index of item captured at subscribe time and passed on unchanged.
     */
    private final int position;

    private DesignerErrorListener(DailyPresenter presenter, Designer item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    public static Action1 of(DailyPresenter presenter, Designer item, int position) {
        return new DesignerErrorListener(presenter, item, position);
    }

    @Override
    public void call(Object o) {
        presenter.onFollowError(item, position, (Throwable) o);
    }
}
