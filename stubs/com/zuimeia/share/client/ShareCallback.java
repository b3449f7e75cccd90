package com.zuimeia.share.client;

/**
 * Stand-in for the maker's share result callback (com.zuimeia.share, no artifact).
 */
public interface ShareCallback {
    void onSuccess(ShareClient.SharePlatform platform);

    void onError(ShareClient.SharePlatform platform);
}
