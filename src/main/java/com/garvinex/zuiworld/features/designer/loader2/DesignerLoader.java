/*
 * Fetches the designer category tree from the API and stores the JSON response in settings. The
 * request is subscribed on the IO scheduler. The shared SuccessLogger passes the response back to
 * cacheDesignerCategories, while ErrorLogger prints any failure.
 */
package com.garvinex.zuiworld.features.designer.loader2;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

public class DesignerLoader {

    public static void loadDesignerCategories(){
       // Nothing is returned to the caller, and no observeOn is applied, so the callbacks are not
       // moved to the main thread.
       ApiClient.getApiInstance().getDesignerCategories()
               .subscribeOn(Schedulers.io())
               .subscribe(SuccessLogger.getInstance(),ErrorLogger.getInstance());
    }

    /**
     * Stores the whole response object as one string, replacing any earlier cached value.
     */
    static void cacheDesignerCategories(JSONObject object){
        SettingsPrefs.setCachedDesignerCategoriesJson(object.toString());
    }
}
