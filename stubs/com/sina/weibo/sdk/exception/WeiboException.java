package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Weibo SDK error (not served by any registry).
 */
public class WeiboException extends RuntimeException {
}
