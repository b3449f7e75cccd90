package com.zuimeia.share.client;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the maker's share client (com.zuimeia.share, no artifact) over the QQ, WeChat and
 * Weibo share services. None of them is here: Weibo is never authorized, and every share is
 * reported as the service reports a share the user backs out of, through the caller's callback's
 * onError (callers that pass no callback hear nothing).
 */
public class ShareClient {
    private static final ShareClient INSTANCE = new ShareClient();

    public enum SharePlatform {
        QQ, Qzone, WeixinFriend, WeixinTimeline, Weibo
    }

    public static ShareClient getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isWeiboAuthorized() {
        return false;
    }

    public void shareToQQ(Activity activity, String title, String description, String url, String imageUrl,
                          ShareCallback callback) {
        cancelled(SharePlatform.QQ, callback);
    }

    public void shareToQQ(Activity activity, String title, String description, String url, String imageUrl,
                          String imagePath, ShareCallback callback) {
        cancelled(SharePlatform.QQ, callback);
    }

    public void shareToQzone(Activity activity, String title, String description, String url, String imageUrl,
                             String imagePath, ShareCallback callback) {
        cancelled(SharePlatform.Qzone, callback);
    }

    public void shareToWeixinFriend(String imagePath, String title, String description, String url,
                                    ShareCallback callback) {
        cancelled(SharePlatform.WeixinFriend, callback);
    }

    public void shareToWeixinTimeline(String imagePath, String title, String description, String url,
                                      ShareCallback callback) {
        cancelled(SharePlatform.WeixinTimeline, callback);
    }

    public void shareToWeibo(String content, Bitmap image, ShareCallback callback) {
        cancelled(SharePlatform.Weibo, callback);
    }

    private static void cancelled(SharePlatform platform, ShareCallback callback) {
        if (callback != null) {
            callback.onError(platform);
        }
    }
}
