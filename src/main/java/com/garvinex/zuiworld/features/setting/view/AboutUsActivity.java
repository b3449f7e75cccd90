/*
 * Shows the about-us page and handles its three contact actions. The weixin pair copies a fixed
 * string to the clipboard, then shows a toast when the weixin app is absent or asks before opening
 * it. The weibo and website pairs each open WebViewActivity with a URL extra. The weixin API
 * handle is created and registered in initViews, so that must run before any weixin tap.
 */
package com.garvinex.zuiworld.features.setting.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garvinex.library.utils.clipboard.ClipboardUtils;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.TitleBarActivity;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.zuimeia.ui.webview.WebViewActivity;

public class AboutUsActivity  extends TitleBarActivity {
    @Bind(R.id.weixin_img)
    ImageView mWeixinImg;
    @Bind(R.id.weibo_img)
    ImageView mWeiboImg;
    @Bind(R.id.zui_web_img)
    ImageView mZuiWebImg;
    @Bind(R.id.weixin_txt)
    ZUINormalTextView mWeixinTxt;
    @Bind(R.id.weibo_txt)
    ZUINormalTextView mWeiboTxt;
    @Bind(R.id.zui_web_txt)
    ZUINormalTextView mZuiWebTxt;
    @Bind(R.id.about_us_txt)
    ZUINormalTextView mAboutUsTxt;

    /**
     * Set in initViews; onClickWeiXin and the dialog's confirm button both use it.
     */
    private IWXAPI weixinApi;

    public AboutUsActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_us_activity;
    }

    @Override
    protected void initViews() {
        weixinApi = WXAPIFactory.createWXAPI(getApplicationContext(), "", false);
        weixinApi.registerApp("");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected String getTitleText() {
        return  getString(R.string.about_us);
    }

    @Override
    public void onBackPressed() {
        // Back press calls goBack instead of the superclass handling.
        goBack();
    }

    @OnClick({ R.id.weixin_img, R.id.weixin_txt })
    void onClickWeiXin() {
        ClipboardUtils.copyToClipboard("", getContext());
        // The copy happens first in both branches; only the follow-up differs, a toast when the
        // app is missing and otherwise a confirm dialog.
        if (!weixinApi.isWXAppInstalled()){
            ToastUtils.showShortToast(getContext(), R.string.copy_weixin_id_succ);
        }else{
            showWeixinDialog();
        }
    }

    private void showWeixinDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.confirm_goto_weixin_msh));
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener(){
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            public void onClick(DialogInterface dialogInterface, int i){
                // Runs only after the user confirms, so leaving the app is never immediate.
                weixinApi.openWXApp();
            }
        });
        // A null listener means cancel just dismisses the dialog.
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }


    @OnClick({ R.id.weibo_img, R.id.weibo_txt })
    void onClickWeibo() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // The target page reads its address from the "URL" extra key.
        intent.putExtra("URL", "");
        startActivity(intent);
    }

    @OnClick({ R.id.zui_web_img, R.id.zui_web_txt })
    void onClickZuiWebSite() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("URL", "");
        startActivity(intent);
    }
}
