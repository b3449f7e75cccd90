package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK sign-in request and response (not served by any registry).
 */
public class SendAuth {

    public static class Req extends BaseReq {
    }

    public static class Resp extends BaseResp {
        public String code;
    }
}
