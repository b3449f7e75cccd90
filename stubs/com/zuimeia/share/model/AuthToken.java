package com.zuimeia.share.model;

/**
 * Stand-in for the maker's third-party sign-in token (com.zuimeia.share, no artifact): the user id,
 * access token and expiry a QQ, Weibo or WeChat sign-in yields.
 */
public class AuthToken {
    private final String uid;
    private final String accessToken;
    private final String expiresIn;

    public AuthToken(String uid, String accessToken, String expiresIn) {
        this.uid = uid;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }
}
