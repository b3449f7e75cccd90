package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK app registration (not served by any registry). The app key, redirect
 * URL and scope go to the Weibo service in the real SDK; there is no service here.
 */
public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
