package com.garvinex.zuiworld.features.product.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Shared success handler for the config request. It passes the JSONObject to saveWxDescription,
 * which stores its "value" string.
 */
final class WxDescTipAction implements Action1 {
    private static final WxDescTipAction instance = new WxDescTipAction();

    private WxDescTipAction() {
        // never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        BuyPresenter.saveWxDescription((JSONObject) o);
    }
}
