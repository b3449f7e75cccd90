/*
 * An RxJava Func1 that maps a JSON response to whatever the presenter's static parseComments
 * returns, with no presenter instance involved.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Func1;

final class ParseCommentsFunc implements Func1 {
    /**
     * The function holds no state, so getInstance hands out this one shared instance.
     */
    private static final ParseCommentsFunc INSTANCE = new ParseCommentsFunc();

    private ParseCommentsFunc() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object jsonInfo) {
        return CommentDetailPresenter.parseComments((JSONObject) jsonInfo);
    }
}
