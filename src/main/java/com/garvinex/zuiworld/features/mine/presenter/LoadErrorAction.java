/*
 * Rx error callback for one ArticleListPresenter page request: it keeps the requested page so that
 * onLoadError can tell the view whether the first page or a later page failed.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import rx.functions.Action1;

final class LoadErrorAction implements Action1 {
    private final ArticleListPresenter presenter;
    private final int page;

    private LoadErrorAction(final ArticleListPresenter presenter, final int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(final ArticleListPresenter presenter, final int page) {
        return new LoadErrorAction(presenter, page);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadError(page, (Throwable) o);
    }
}
