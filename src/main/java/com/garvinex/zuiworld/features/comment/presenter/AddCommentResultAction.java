/*
 * Rx success callback that hands the upload-token response from the server to
 * CommentEditPresenter.onTokenReceived, which stores the token and starts uploading the first
 * queued picture.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class AddCommentResultAction implements Action1<JSONObject> {
    private final CommentEditPresenter presenter;

    private AddCommentResultAction(CommentEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> create(CommentEditPresenter presenter) {
        return new AddCommentResultAction(presenter);
    }

    @Override
    public void call(JSONObject json) {
        presenter.onTokenReceived(json);
    }
}
