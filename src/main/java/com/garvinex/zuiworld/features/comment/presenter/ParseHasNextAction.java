/*
 * Rx side-effect step used in CommentListPresenter2.loadPage: it reads has_next from the raw page
 * JSON via updateHasNext before the response is mapped to a comment list.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class ParseHasNextAction implements Action1<JSONObject> {
    private final CommentListPresenter2 presenter;

    private ParseHasNextAction(CommentListPresenter2 presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> create(CommentListPresenter2 presenter) {
        return new ParseHasNextAction(presenter);
    }

    @Override
    public void call(JSONObject json) {
        presenter.updateHasNext(json);
    }
}
