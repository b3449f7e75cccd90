/*
 * The static opener takes no arguments and has an empty body, so no feedback screen opens, unlike
 * the real SDK.
 */
package com.alibaba.sdk.android.feedback.impl;

/**
 * Stand-in for the Alibaba feedback SDK (not served by any registry). Its feedback screen is a web
 * page of the feedback service, which is not here, so opening it does nothing.
 */
public class FeedbackAPI {

    public static void openFeedbackActivity() {
    }
}
