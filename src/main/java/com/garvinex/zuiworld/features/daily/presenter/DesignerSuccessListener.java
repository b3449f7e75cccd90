/*
 * Action that keeps a designer and its list position. It passes both, together with the emitted
 * object cast to Throwable, to DailyPresenter.onUnfollowError.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import com.garvinex.zuiworld.features.designer.model.Designer;

import rx.functions.Action1;

final class DesignerSuccessListener implements Action1 {
    private final DailyPresenter presenter;
    private final Designer item;
    private final int position;

    private DesignerSuccessListener(DailyPresenter presenter, Designer item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    public static Action1 of(DailyPresenter presenter, Designer item, int position) {
        return new DesignerSuccessListener(presenter, item, position);
    }

    /**
     * Because of the cast, only a Throwable can be passed in here. Any other emitted object fails
     * with ClassCastException.
     */
    @Override
    public void call(Object o) {
        presenter.onUnfollowError(item, position, (Throwable) o);
    }
}
