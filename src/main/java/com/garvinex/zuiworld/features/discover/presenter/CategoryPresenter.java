/*
 * Keeps a list of product categories for the discover screen. onCreate first fills the list
 * synchronously from the JSON saved in SettingsPrefs, or from the bundled asset when nothing is
 * saved. It then starts a network fetch whose result is only written back to SettingsPrefs. The
 * fresh data therefore reaches getCategories only on a later onCreate, not in the current one.
 */
package com.garvinex.zuiworld.features.discover.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.garvinex.library.common.utils.StreamUtils;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.discover.model.Category;
import com.garvinex.zuiworld.features.discover.view.callback.DiscoverBaseCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class CategoryPresenter extends BasePresenter<DiscoverBaseCallback> {
    List<Category> categories;

    public CategoryPresenter(final Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // The cached load runs first and blocks, so getCategories has data as soon as onCreate
        // returns, before the request finishes.
        loadCachedCategories();
        loadCategoriesFromNetwork();
    }

    // Uses the stored categories, falling back to the bundled asset.
    private void loadCachedCategories() {
        // A new list is made on each call; if both sources fail it stays empty rather than null.
        categories = new ArrayList<>();
        String fileContent = SettingsPrefs.getCachedCategoriesJson();
        if (TextUtils.isEmpty(fileContent)) {
            try {
                fileContent = StreamUtils
                        .readStream(getContext().getAssets().open("cache/categories.json"), "utf-8");
            } catch (IOException e) {
                e.printStackTrace();
                // An empty string makes the JSONObject constructor below throw, which leaves json
                // null and the list empty.
                fileContent = "";
            }
        }

        JSONObject json = null;
        try {
            json = new JSONObject(fileContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (json != null) {
            categories.addAll(Category.parseCategories(json));
        }
    }

    private void loadCategoriesFromNetwork() {
        Observable<JSONObject> o = ApiClient.getApiInstance().getProductCategories();
        // There is no observeOn here, so cacheCategories runs on the io thread. Errors are only
        // printed, and the cache keeps its old value.
        addSubscription(o.subscribeOn(Schedulers.io())
                        .subscribe(json -> cacheCategories(json), throwable -> throwable.printStackTrace())
        );
    }

    // Stores the fetched categories for the next start.
    static void cacheCategories(final JSONObject json) {
        SettingsPrefs.setCachedCategoriesJson(json.toString());
    }

    public List<Category> getCategories() {
        return categories;
    }
}
