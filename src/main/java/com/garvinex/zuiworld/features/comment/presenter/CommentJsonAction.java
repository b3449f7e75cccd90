/*
 * Rx next callback that casts each emitted value to an org.json JSONObject and passes it to
 * CommentEditPresenter.onCommentAdded. Any other type fails the cast with ClassCastException.
 * Instances come only from create.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class CommentJsonAction implements Action1 {
    private final CommentEditPresenter presenter;

    private CommentJsonAction(CommentEditPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(CommentEditPresenter presenter) {
        return new CommentJsonAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCommentAdded((JSONObject) o);
    }
}
