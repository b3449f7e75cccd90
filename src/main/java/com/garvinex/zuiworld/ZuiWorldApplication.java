/*
 * Sets up process-wide state once, before any screen runs: the static context holder, the settings
 * store that ApiClient and the login checks read, and Fresco with its main disk cache placed in
 * StorageUtils' cache directory.
 */
package com.garvinex.zuiworld;

import android.app.Application;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;

/**
 * Process start: the static application context, the settings file and Fresco's image pipeline,
 * which the screens use from their first line; its disk cache is the cache folder that Settings
 * measures and clears.
 */
public class ZuiWorldApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setApplication(this);
        SettingsPrefs.init(this);
        // Fresco has to be initialized before any drawee view is inflated, so it is done here at
        // process start.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMainDiskCacheConfig(
                DiskCacheConfig.newBuilder(this).setBaseDirectoryPath(StorageUtils.getCacheDir(this)).build()).build());
    }
}
