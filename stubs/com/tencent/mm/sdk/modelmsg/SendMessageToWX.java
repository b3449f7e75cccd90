package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK share response (not served by any registry).
 */
public class SendMessageToWX {

    public static class Resp extends BaseResp {
    }
}
