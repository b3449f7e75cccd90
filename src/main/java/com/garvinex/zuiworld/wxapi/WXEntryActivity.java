/*
 * Activity that the WeChat SDK launches with results. onCreate creates and registers the API, then
 * hands the launching intent to handleIntent, which calls back onResp. A successful share logs an
 * analytics event, shows a toast and posts a FlagNameRecord with the transaction. An auth result
 * posts a FlagNameHolder: true with the code on success, or false with an empty string on failure.
 * The activity finishes after each response.
 */
package com.garvinex.zuiworld.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.library.utils.log.Logger;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.FlagNameHolder;
import com.garvinex.zuiworld.common.model.FlagNameRecord;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    public WXEntryActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Passing this activity as the handler routes the result to onResp, the only place where
        // finish is called.
        wxApi.handleIntent(getIntent(), this);
    }

    /**
     * Incoming requests are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp instanceof SendMessageToWX.Resp) {//分享返回
                MobclickAgent.onEvent(getApplicationContext(), "share_via_weixin_succ");
                ToastUtils.show(this, R.string.errcode_success);
                BusHelper.getBus().post(new FlagNameRecord(true, resp.transaction));
            } else if (resp instanceof SendAuth.Resp) {// 微信登陆返回
                Logger.debug("WXEntryActivity", "微信 授权成功");
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                BusHelper.getBus().post(new FlagNameHolder(true, authResp.code));
            }
        } else {
            // A failed share posts nothing; only a failed auth is reported on the bus.
            if (resp instanceof SendAuth.Resp) {//登陆返回失败
                Logger.debug("WXEntryActivity", "微信 授权失败");
                BusHelper.getBus().post(new FlagNameHolder(false, ""));
            }
        }
        // Runs whether or not the response type matched, so the activity closes after each handled
        // response.
        finish();
    }

}
