/*
 * Runs the launch screen: it requests permissions, defers preloading and a user sync to a posted
 * task, registers for push, then decides where to go next. Once permission is recorded,
 * navigateNext sends a first-time user to the guide video. Otherwise it waits 1.5 s and either
 * opens MainActivity or shows the ad image stored at adImagePath with a countdown. An ad tap, a
 * skip or the end of the countdown each opens MainActivity and finishes, and the ad tap also
 * passes the link URL. Returning from the app settings page rechecks READ_PHONE_STATE before
 * moving on.
 */
package com.garvinex.zuiworld.features.main.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.SimpleActivity;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.ChannelUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.designer.loader2.DesignerLoader;
import com.garvinex.zuiworld.features.discover.loader.DiscoverLoader;
import com.garvinex.zuiworld.features.discover.loader.WarnLoader;
import com.garvinex.zuiworld.features.message.helper.UnreadBadgeLoader;
import com.garvinex.zuiworld.patch.PatchManager;

import java.io.File;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

import permissions.dispatcher.PermissionRequest;

public class SplashActivity extends SimpleActivity implements View.OnClickListener {

    @Bind(R.id.stub_web_view)
    ViewStub mViewStub;
    @Bind(R.id.splash_bg_iv)
    ImageView mSplashBgIv;
    @Bind(R.id.ad_splash_sdv)
    SimpleDraweeView mAdSplashSdv;
    @Bind(R.id.splash_ad_past_tv)
    TextView mSplashAdPastTv;
    @Bind(R.id.ad_splash_fl)
    FrameLayout mAdSplashFl;

    /**
     * Number shown in the skip text, counted down from 3 by the ticks in startCountDown.
     */
    private int remainingSeconds;
    private CountDownTimer countDownTimer;
    private String adImagePath;
    private Uri adImageUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void initViews() {
        PermissionHelper.requestPermissions(this);
        ChannelUtils.initUmeng(getContext());
        // Posting runs the preloads, the user sync and the patch fetch on the activity's handler
        // after initViews returns.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                initModules();
                loadAdConfig();
                // 获取补丁信息
                PatchManager.getInstance().fetchPatch(getContext().getApplicationContext());
            }
        });

        //初始化小米推送
        if (SettingsPrefs.hasLoginUser()) {
            // The push alias is tied to the logged-in user's uid. The subscription topic is the
            // app version name and is set for every user.
            com.xiaomi.mipush.sdk.MiPushClient.setAlias(this, "USER:" + (SettingsPrefs.getUserInfo().getUid()), null);
        }
        com.xiaomi.mipush.sdk.MiPushClient.subscribe(this, AppContext.getVersionName(), null);

        adImagePath = StorageUtils.getStorageDir(getContext()) + File.separator + "adImg.jpg";
        adImageUri = Uri.parse("file://" + adImagePath);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        mAdSplashSdv.setOnClickListener(this);
        mSplashAdPastTv.setOnClickListener(this);
    }

    public void onBackClick(View view) {
    }


    /**
     * Records the permission flag first, because navigateNext returns at once while it is unset.
     */
    void onAgreed() {
        SettingsPrefs.setHasRequestPermission(true);
        navigateNext();
    }

    void forceExit() {
        System.exit(0);
    }

    void requestPermission() {
        showPermissionRequest();
    }


    /**
     * The dialog cannot be cancelled, so it stays until a button is pressed. onActivityResult
     * shows it again while READ_PHONE_STATE is still denied.
     */
    private void showPermissionRequest() {
        new AlertDialog.Builder(this).setPositiveButton(getString(R.string.permission_dialog_confirm), ActivityCancelListener.create(this))
                .setNegativeButton(getString(R.string.permission_dialog_cancel), DefaultDialogListener.getInstance()).setCancelable(false)
                .setMessage(getString(R.string.permission_dialog_content)).show();
    }

    void showPermissionMessage(PermissionRequest callback) {
        showPermissionDialog(R.string.permission_dialog_content, callback);
    }

    /**
     * Rationale dialog for a pending permission request. Calling proceed on the callback continues
     * the system request and cancel drops it, which is what onPermissionAccepted and
     * onPermissionRejected do.
     */
    private void showPermissionDialog(int permissionResId, PermissionRequest callback) {
        new AlertDialog.Builder(this).setPositiveButton(getResources().getString(R.string.permission_allow), RationaleDialogListener.create(callback))
                .setNegativeButton(getResources().getString(R.string.permission_refuse), DenyDialogListener.create(callback)).setCancelable(false)
                .setMessage(permissionResId).show();
    }

    static void onPermissionRejected(PermissionRequest callback, DialogInterface dialog, int which) {
        callback.cancel();
    }

    static void onPermissionAccepted(PermissionRequest callback, DialogInterface dialog, int which) {
        callback.proceed();
    }

    static void exitApp(DialogInterface dialog, int which) {
        System.exit(0);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results on to PermissionHelper.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UnreadBadgeLoader.loadUnreadCount();
    }

    /**
     * Example: with permission recorded and the guide seen, an ad id of -1 opens MainActivity
     * after 1500 ms. Any other ad id instead starts the countdown and swaps the background for the
     * ad frame. If the guide has not been seen, the user goes to GuideVideoActivity at once.
     */
    private void navigateNext() {
        if (!SettingsPrefs.getHasRequestPermission()) {
            return;
        }
        if (SettingsPrefs.hasSeenGuideVideo()) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (SettingsPrefs.getAdSplashAppId() == -1) {
                        startActivity(new Intent(getContext(), MainActivity.class));
                        finish();
                    } else {
                        startCountDown();
                        mAdSplashSdv.setImageURI(adImageUri);
                        mSplashBgIv.setVisibility(View.GONE);
                        mAdSplashFl.setVisibility(View.VISIBLE);
                    }
                }
            }, 1500);
        } else {
            // Set before starting the guide so it is shown only once.
            SettingsPrefs.setHasSeenGuideVideo(true);
            startActivity(new Intent(getContext(), GuideVideoActivity.class));
            finish();
        }
    }

    private void initModules() {
        DesignerLoader.loadDesignerCategories();
        DiscoverLoader.loadProductCategories();
        DiscoverLoader.loadDailyProductAds();
        WarnLoader.loadSaleActivityTabs();
    }

    private void loadAdConfig() {
        // 刷新登录用户信息
        if (SettingsPrefs.hasLoginUser()) {
            // Runs the sync on the io scheduler. A result goes to UserInfoAction, which saves it,
            // and an error goes to ErrorLogAction, which prints it.
            ApiClient.getApiInstance().syncUser().subscribeOn(Schedulers.io())
                    .subscribe(UserInfoAction.getInstance(), ErrorLogAction.getInstance());
        }
    }

    /**
     * Uses a 4000 ms timer with 1000 ms ticks. Each tick writes the current remainingSeconds, 3
     * first, then decrements it, and onFinish opens MainActivity.
     */
    private void startCountDown() {
        remainingSeconds = 3;
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSplashAdPastTv.setText(String.format(getString(R.string.pass_seconds), remainingSeconds));
                remainingSeconds--;
            }

            @Override
            public void onFinish() {
                startActivity(new Intent(getContext(), MainActivity.class));
                finish();
            }
        };
        countDownTimer.start();
    }

    /**
     * Both paths cancel the countdown so that its onFinish cannot start MainActivity a second time
     * after this finish.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_splash_sdv:
                countDownTimer.cancel();
                Intent intent = new Intent();
                // The ad's link URL travels to MainActivity in the URL extra.
                intent.putExtra("URL", SettingsPrefs.getAdSplashLinkUrl());
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.splash_ad_past_tv:
                countDownTimer.cancel();
                startActivity(new Intent(getContext(), MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the system details page for this package. Request code 100 is the one onActivityResult
     * handles.
     */
    final void openAppSettings(DialogInterface dialogInterface, int i) {
        Context context = this.getContext();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 100:
                if (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionRequest();
                    break;
                }
                // 倒计时只在展示广告后才会创建
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // If the guide was already seen, this opens MainActivity with the ad link extra.
                // Otherwise onAgreed records permission and navigateNext shows the guide.
                if (SettingsPrefs.hasSeenGuideVideo()) {
                    intent = new Intent();
                    intent.putExtra("URL", SettingsPrefs.getAdSplashLinkUrl());
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    onAgreed();
                }
                break;
        }
    }

    // 供 UserInfoAction 调用
    static void saveUserInfo(JSONObject jsonObject) {
        SettingsPrefs.setLoginUserInfo(jsonObject.toString());
        String value = jsonObject.optString("token");
        if (!TextUtils.isEmpty(value)) {
            SettingsPrefs.setLoginUserToken(value);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
