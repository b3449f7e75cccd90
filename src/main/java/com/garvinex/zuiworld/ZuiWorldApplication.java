package com.garvinex.zuiworld;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;

/**
 * Process start: the static application context, the settings file and Fresco's image pipeline,
 * which the screens use from their first line.
 */
public class ZuiWorldApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setApplication(this);
        SettingsPrefs.init(this);
        Fresco.initialize(this);
    }
}
