/*
 * Presenter for the settings screen. It reports the size of the app cache directory as formatted
 * text and clears the image pipeline's disk caches on a background thread. After a successful
 * result for request code 21 or 22 it pushes the stored login user to the view.
 */
package com.garvinex.zuiworld.features.setting.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.garvinex.library.common.storage.FileSizeUtils;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.setting.view.contract.UserSettingView;

import java.io.File;

public class SettingPresenter extends BasePresenter<UserSettingView> {

    public SettingPresenter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle persistentState) {
    }

    /**
     * Shows the saved user info, only when a view is attached and a user is logged in.
     */
    private void refreshCacheSize() {
        if (isViewAttached() && SettingsPrefs.hasLoginUser())
            getView().showUser(SettingsPrefs.getUserInfo());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK&&(requestCode==21||requestCode==22)){
            refreshCacheSize();
        }
    }

    /**
     * Returns "0" when no cache directory is found; otherwise it sums the directory's size and
     * formats it for display.
     */
    public String getCacheSize() {
        File cacheDir = StorageUtils.getCacheDir(getContext());
        String cacheSize = "0";
        if (cacheDir != null) {
            long totalSize = StorageUtils.getDirSize(cacheDir);
            cacheSize = FileSizeUtils.formatFileSize(getContext(), totalSize);
        }
        return cacheSize;
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // AsyncTask.execute runs the runnable on the shared serial background executor, keeping
        // disk deletion off the calling thread.
        AsyncTask.execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearDiskCaches();
            }
        });
    }
}
