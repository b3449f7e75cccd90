/*
 * Rx next callback that casts each emitted value to an org.json JSONObject and passes it to
 * CommentListPresenter.updateHasNext. Any other type fails the cast with ClassCastException.
 * Instances come only from create.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class CommentJsonAction2 implements Action1 {
    private final CommentListPresenter presenter;

    private CommentJsonAction2(CommentListPresenter presenter) {
        this.presenter = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(CommentListPresenter presenter) {
        return new CommentJsonAction2(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.updateHasNext((JSONObject) o);
    }
}
