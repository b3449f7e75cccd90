/*
 * Forwards each emitted JSON response to the presenter's onDeleteSucceeded; create binds the
 * presenter, the only state this action keeps.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class LoadRepliesAction implements Action1 {
    private final CommentDetailPresenter presenter;

    private LoadRepliesAction(CommentDetailPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(CommentDetailPresenter presenter) {
        return new LoadRepliesAction(presenter);
    }

    /**
     * The value is cast to JSONObject, so the source must emit org.json objects.
     */
    @Override public void call(Object jsonInfo) {
        presenter.onDeleteSucceeded((JSONObject) jsonInfo);
    }
}
