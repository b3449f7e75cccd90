/*
 * Stateless Rx mapping used in CommentListPresenter2.loadPage to turn a page response into Comment
 * objects by reading its "comments" array through parseComments; one shared instance is reused.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.garvinex.zuiworld.features.comment.model.Comment;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

final class ToCommentListFunc implements Func1<JSONObject, List<Comment>> {

    private static final ToCommentListFunc instance = new ToCommentListFunc();

    private ToCommentListFunc() {
    }

    public static Func1<JSONObject, List<Comment>> getInstance() {
        return instance;
    }

    @Override
    public List<Comment> call(JSONObject json) {
        return CommentListPresenter2.parseComments(json);
    }
}
