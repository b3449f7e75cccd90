/*
 * Bridges an RxJava success callback to the presenter after a reply is created: create binds the
 * presenter and comment, and call passes them with the JSON response to onReplyCreated.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.comment.model.Comment;

import org.json.JSONObject;

import rx.functions.Action1;

final class CommentResponseAction implements Action1 {
    private final CommentDetailPresenter presenter;
    private final Comment comment;

    private CommentResponseAction(CommentDetailPresenter presenter, Comment comment) {
        this.presenter = presenter;
        this.comment = comment;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(CommentDetailPresenter presenter, Comment comment) {
        return new CommentResponseAction(presenter, comment);
    }

    /**
     * The emitted value must be an org.json JSONObject; any other type throws ClassCastException
     * here.
     */
    @Override public void call(Object jsonInfo) {
        presenter.onReplyCreated(comment, (JSONObject) jsonInfo);
    }
}
