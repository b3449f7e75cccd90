/*
 * Drives the splash screen. On create it reopens a saved URL in WebViewActivity. loadSplashAd
 * fetches the app_open promotion on an IO thread and delivers the results on the main thread to
 * three action objects: load, error and completion. On success it stores the first app's id and
 * link in SettingsPrefs and saves its cover image to a fixed cache path; with no apps it stores -1
 * as the id. Errors are only printed.
 */
package com.garvinex.zuiworld.features.main.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.utils.ImageSaver;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.main.model.AppInfo;
import com.garvinex.zuiworld.features.main.view.MainView;
import com.zuimeia.ui.webview.WebViewActivity;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresenter<MainView> {

    private Context context;

    public SplashPresenter(Context context) {
        super(context);
        this.context = context;
    }

    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle bundle) {
        // Only a saved state carrying a non-empty URL reopens the web page; a first launch, with a
        // null bundle, does nothing.
        if (savedInstanceState != null && savedInstanceState.containsKey("URL")) {
            url = savedInstanceState.getString("URL");
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.putExtra("URL", url);
                intent.setClass(context, WebViewActivity.class);
                context.startActivity(intent);
            }
        }
    }

    public void loadSplashAd() {
        // Every load targets the same path: adImg.jpg inside the disk cache dir.
        String imagePath = StorageUtils.getDiskCacheDir(getContext()) + File.separator + "adImg.jpg";
        Subscription adSubscription =
                ApiClient.getRawJsonApi().getPromotion("app_open", "nicedesign")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                SplashLoadAction.create(this, imagePath),
                                SplashErrorAction.create(this),
                                NoOpAction.getInstance()
                        );
        addSubscription(adSubscription);
    }

    // region ----load splash ad----
    void handleAppsResponse(String imagePath, JSONObject jsonObject) {
        // optJSONArray returns null when the apps key is missing or is not an array.
        List<AppInfo> apps = AppInfo.parseList(jsonObject.optJSONArray("apps"));
        // Only the first entry is used. A null or empty list stores -1 as the app id and leaves
        // the saved link and image untouched.
        if (apps != null && apps.size() > 0) {
            SettingsPrefs.setAdSplashAppId(apps.get(0).getAppId());
            SettingsPrefs.setAdSplashLinkUrl(apps.get(0).getLinkUrl());
            ImageSaver.saveImage(context, apps.get(0).getCoverUrl(), imagePath);
        } else {
            SettingsPrefs.setAdSplashAppId(-1);
        }
    }

    static void noop() {

    }

    void handleError(Throwable throwable) {
        if (isViewAttached()) {
        }
        throwable.printStackTrace();
    }
}
