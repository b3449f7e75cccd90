package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK request base (not served by any registry).
 */
public abstract class BaseReq {
}
