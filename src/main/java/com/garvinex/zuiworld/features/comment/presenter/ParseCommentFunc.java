/*
 * Stateless Rx mapping from a comment-page JSON response to a list of Comment objects; the parsing
 * is delegated to HotCommentPresenter.parseComments, and one shared instance is handed out.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.garvinex.zuiworld.features.comment.model.Comment;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

final class ParseCommentFunc implements Func1<JSONObject, List<Comment>> {

    private static final ParseCommentFunc instance = new ParseCommentFunc();

    private ParseCommentFunc() {
    }

    public static Func1<JSONObject, List<Comment>> getInstance() {
        return instance;
    }

    @Override
    public List<Comment> call(JSONObject json) {
        return HotCommentPresenter.parseComments(json);
    }
}
