/*
 * Rx mapping function that casts an emitted JSONObject and returns the result of the static
 * CommentListPresenter.parseComments. getInstance always returns the one shared INSTANCE, which
 * holds no per-call state.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Func1;

final class CommentJsonFunc implements Func1 {

    private static final CommentJsonFunc INSTANCE = new CommentJsonFunc();

    private CommentJsonFunc() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return CommentListPresenter.parseComments((JSONObject) o);
    }
}
