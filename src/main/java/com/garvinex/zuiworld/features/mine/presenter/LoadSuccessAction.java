/*
 * Rx success callback for one ArticleListPresenter page request: it carries the page number so
 * onLoadSuccess knows whether to replace the list (page 1) or append the parsed articles.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import java.util.List;

import rx.functions.Action1;

final class LoadSuccessAction implements Action1 {
    private final ArticleListPresenter presenter;
    private final int page;

    private LoadSuccessAction(final ArticleListPresenter presenter, final int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(final ArticleListPresenter presenter, final int page) {
        return new LoadSuccessAction(presenter, page);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadSuccess(page, (List) o);
    }
}
