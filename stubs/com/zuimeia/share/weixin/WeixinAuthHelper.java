package com.zuimeia.share.weixin;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Stand-in for the maker's WeChat sign-in helper (com.zuimeia.share, no artifact): sends WeChat a
 * SendAuth request; the answer comes back to the app's wxapi.WXEntryActivity.
 */
public class WeixinAuthHelper {
    private static WeixinAuthHelper instance;
    private final IWXAPI api;

    private WeixinAuthHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context, null, false);
    }

    public static synchronized WeixinAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WeixinAuthHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void login() {
        api.sendReq(new SendAuth.Req());
    }
}
