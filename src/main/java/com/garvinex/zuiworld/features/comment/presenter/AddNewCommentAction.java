/*
 * Rx success callback for a posted comment: it passes the server's JSON to
 * CommentListPresenter2.onReplySent, which parses it and inserts the comment at the top of the
 * list.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class AddNewCommentAction implements Action1<JSONObject> {
    private final CommentListPresenter2 presenter;

    private AddNewCommentAction(CommentListPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> create(CommentListPresenter2 presenter) {
        return new AddNewCommentAction(presenter);
    }

    @Override
    public void call(JSONObject json) {
        presenter.onReplySent(json);
    }
}
