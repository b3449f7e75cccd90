package com.garvinex.zuiworld.features.daily.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * A single stateless instance. It casts its input to JSONObject and returns the result of
 * DailyPresenter3.parseModels.
 */
final class JsonToDetailMapper implements Func1 {

    private static final JsonToDetailMapper INSTANCE = new JsonToDetailMapper();

    private JsonToDetailMapper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return DailyPresenter3.parseModels((JSONObject) o);
    }
}
