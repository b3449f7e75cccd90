/*
 * Forwards each JSON response emitted to it to the presenter's parseHasNext; create binds the
 * presenter, which is the only state this action holds.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class LoadCommentsAction implements Action1 {
    private final CommentDetailPresenter presenter;

    private LoadCommentsAction(CommentDetailPresenter presenter) {
        this.presenter = presenter;
        // Never runs, since Boolean.FALSE unboxes to false.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(CommentDetailPresenter presenter) {
        return new LoadCommentsAction(presenter);
    }

    @Override public void call(Object jsonInfo) {
        presenter.parseHasNext((JSONObject) jsonInfo);
    }
}
