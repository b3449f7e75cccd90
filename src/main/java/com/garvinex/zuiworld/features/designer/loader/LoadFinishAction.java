package com.garvinex.zuiworld.features.designer.loader;

import rx.functions.Action0;

/**
 * Adapts DesignerListPresenter to an Rx completion callback; when the stream completes it calls
 * resetLoading so the presenter can accept the next load.
 */
final class LoadFinishAction implements Action0 {

    private final DesignerListPresenter presenter;

    private LoadFinishAction(DesignerListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(DesignerListPresenter presenter) {
        return new LoadFinishAction(presenter);
    }

    @Override
    public void call() {
        presenter.resetLoading();
    }
}
