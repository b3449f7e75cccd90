package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Weibo SDK token store (not served by any registry): keeps the token in
 * SharedPreferences.
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    /**
     * A null context or token throws here, while the Weibo SDK just returns.
     */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("uid", token.getUid())
                .putString("access_token", token.getToken())
                .putLong("expires_time", token.getExpiresTime())
                .commit();
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return new Oauth2AccessToken(prefs.getString("uid", ""), prefs.getString("access_token", ""),
                prefs.getLong("expires_time", 0));
    }
}
