package com.garvinex.zuiworld.features.designer.loader;

import rx.functions.Action1;

/**
 * Adapts DesignerListPresenter's error handling to an Rx error callback by capturing the presenter
 * and the page being loaded.
 */
final class LoadErrorAction implements Action1<Throwable> {

    private final DesignerListPresenter presenter;

    private final int page;

    private LoadErrorAction(DesignerListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<Throwable> create(DesignerListPresenter presenter, int page) {
        return new LoadErrorAction(presenter, page);
    }

    @Override
    public void call(Throwable t) {
        // Forwards the failure together with the page number captured when the action was created,
        // so the presenter knows which page failed.
        presenter.onError(page, t);
    }
}
