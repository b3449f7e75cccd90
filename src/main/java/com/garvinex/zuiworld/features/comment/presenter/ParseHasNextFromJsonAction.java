/*
 * Rx callback that holds a CommentListPresenter and passes each JSON response it receives to that
 * presenter's updateHasNext; it does no other work of its own.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class ParseHasNextFromJsonAction implements Action1<JSONObject> {
    private final CommentListPresenter presenter;

    private ParseHasNextFromJsonAction(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> create(CommentListPresenter presenter) {
        return new ParseHasNextFromJsonAction(presenter);
    }

    @Override
    public void call(JSONObject json) {
        presenter.updateHasNext(json);
    }
}
