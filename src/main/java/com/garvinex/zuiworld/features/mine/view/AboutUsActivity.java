/*
 * Shows an about screen with entries for WeChat, Weibo and a website. It plugs into BaseActivity
 * by overriding the layout, title and setup hooks, and it creates and registers a WeChat API
 * client in initWxApi. Clicks on the logos and titles arrive through the annotations that
 * AboutUsActivity$$ViewBinder binds. The WeChat handler needs wxApi to be set already.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garvinex.base.util.clipboard.ClipboardUtils;
import com.garvinex.base.util.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.activity.BaseActivity;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.zuimeia.ui.webview.WebViewActivity;

public class AboutUsActivity extends BaseActivity {


    @Bind(R.id.imageView_weixin_logo)
    ImageView mWeixinImg;

    @Bind(R.id.imageView_weibo_logo)
    ImageView mWeiboImg;

    @Bind(R.id.imageView_garvinex_logo)
    ImageView mZuiWebImg;

    @Bind(R.id.textView_weixin_title)
    ZUINormalTextView mWeixinTxt;

    @Bind(R.id.textView_weibo_title)
    ZUINormalTextView mWeiboTxt;

    @Bind(R.id.textView_garvinex_title)
    ZUINormalTextView mZuiWebTxt;

    @Bind(R.id.textView_about_ui)
    ZUINormalTextView mAboutUsTxt;

    /**
     * Stays null until initWxApi runs, and onClickWeiXin uses it without a null check.
     */
    IWXAPI wxApi;


    @Override
    protected int getLayoutId() {
        return 2130968601;
    }

    @Override
    protected void initWxApi() {
        String appId = "YOUR_WECHAT_APP_ID";
        // The same app id is used both to create the client and to register it.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), appId, false);
        wxApi.registerApp(appId);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getTitleText() {
        return getString(2131165258);
    }

    /**
     * Leaves through finishActivity instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        finishActivity();
    }


    @OnClick({R.id.imageView_weixin_logo, R.id.textView_weixin_title})
    void onClickWeiXin() {
        // The account text is copied before the install check, so it reaches the clipboard even
        // when a toast is shown instead of the dialog.
        ClipboardUtils.copyText("exampleaccount", getActivityContext());
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(getActivityContext(), 2131165292);
            return;
        }

        showWeiXinDialog();

    }

    /**
     * Both Weibo views open the in-app WebViewActivity and pass the page address under the "URL"
     * extra key; the website handler below does the same with a different address.
     */
    @OnClick({R.id.imageView_weibo_logo, R.id.textView_weibo_title})
    void onClickWeibo() {
        Intent intent = new Intent(getActivityContext(), WebViewActivity.class);
        intent.putExtra("URL", "http://weibo.com/u/0000000000");
        startActivity(intent);
    }

    @OnClick({R.id.imageView_garvinex_logo, R.id.textView_garvinex_title})
    void onClickZuiWebSite() {
        Intent intent = new Intent(getActivityContext(), WebViewActivity.class);
        intent.putExtra("URL", "http://site.example/");
        startActivity(intent);
    }

    private void showWeiXinDialog() {
        android.support.v7.a.t builder = new android.support.v7.a.t(this);
        builder.b(getString(2131165289));
        builder.a(getString(2131165288), new WeiXinDialogListener(this));
        builder.b(getString(2131165277), null);
        builder.c();

    }


}
