/*
 * Error callback for a follow request. It keeps the presenter, designer and list position from
 * followAt. When the request fails it calls rollbackFollow, which undoes the optimistic follow and
 * count increase and redraws that row.
 */
package com.garvinex.zuiworld.features.designer.loader;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.designer.model.Designer;

import rx.functions.Action1;

final class FollowErrorAction implements Action1 {
    private final DesignerFollowPresenter presenter;
    private final Designer designer;
    private final int position;

    private FollowErrorAction(DesignerFollowPresenter presenter, Designer designer, int position) {
        this.presenter = presenter;
        this.designer = designer;
        this.position = position;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(DesignerFollowPresenter presenter, Designer designer, int position) {
        return new FollowErrorAction(presenter, designer, position);
    }

    @Override
    public void call(Object error) {
        // The cast holds because an RxJava error callback always receives a Throwable.
        presenter.rollbackFollow(designer, position, (Throwable) error);
    }
}
