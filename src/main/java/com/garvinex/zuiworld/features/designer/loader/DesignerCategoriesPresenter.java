/*
 * Builds the designer category list when the presenter is created. It reads cached category JSON
 * from settings and falls back to the bundled asset file when the cache is empty. It parses that
 * JSON into the shared categories list, then calls DesignerLoader.loadDesignerCategories.
 * getCategories returns an empty list until onCreate has run.
 */
package com.garvinex.zuiworld.features.designer.loader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.garvinex.library.utils.clipboard.ClipboardUtils;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.designer.loader2.DesignerLoader;
import com.garvinex.zuiworld.features.designer.model.Category;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerBaseView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DesignerCategoriesPresenter extends BasePresenter<DesignerBaseView> {

    /**
     * Filled only by loadCategories, which appends and never clears, so every onCreate call on the
     * same instance adds another copy of the parsed categories.
     */
    List<Category> categories = new ArrayList<>();

    private void loadCategories() {
        // 1. check cache
        String cache = SettingsPrefs.getCachedDesignerCategoriesJson();

        // A null or empty cache both fall through to the bundled asset copy.
        if (TextUtils.isEmpty(cache)) {
            try {
                // 2. load from assets
                cache = ClipboardUtils.readToString(getContext().getAssets()
                        .open("cache/designer_categories.json"), "utf-8");
            } catch (IOException e) {
                e.printStackTrace();
                // An unreadable asset leaves text that fails JSON parsing below, so the list stays
                // empty instead of the presenter crashing.
                cache = "";
            }
        }

        JSONObject object = null;

        try {
            object = new JSONObject(cache);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // object is still null when parsing failed, and categories then gets nothing.
        if (null != object) {
            categories.addAll(Category.parseFromObject(object));
        }
    }

    public DesignerCategoriesPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle args, Bundle state) {
        loadCategories();
        DesignerLoader.loadDesignerCategories();
    }

    public List<Category> getCategories() {
        return categories;
    }
}
