/*
 * Runs once per call of fetchPatch: the hot-fix request is subscribed on RxJava's io scheduler, so
 * applyPatch and its blocking download run off the caller's thread. The JSON the server returns is
 * compared as a whole string with the one stored in SettingsPrefs. It is stored again only after
 * RocooFix.applyPatch has returned, so that stored value is the only state carried between
 * fetches.
 */
package com.garvinex.zuiworld.patch;

import android.content.Context;
import android.text.TextUtils;

import com.dodola.rocoo.RocooFix;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

/**
 * Asks the server for a hot-fix patch of this version. Only when it names one that is not the
 * patch applied last is the file downloaded to the app's files dir and handed to RocooFix. No
 * hot-fix library is on the class path: RocooFix is a stand-in in stubs/ that loads nothing.
 */
public class PatchManager {

    private static PatchManager instance;

    /**
     * Lazily created and synchronized, so concurrent first calls still share a single instance.
     */
    public static synchronized PatchManager getInstance() {
        if (instance == null) {
            instance = new PatchManager();
        }
        return instance;
    }

    public void fetchPatch(final Context context) {
        // The error consumer is empty, so a failed request ends silently and nothing is applied or
        // recorded.
        ApiClient.getApiInstance().getHotfix(AppContext.getVersionCode())
                .subscribeOn(Schedulers.io())
                .subscribe(json -> applyPatch(context, json), error -> {
                });
    }

    /**
     * A failed download leaves the patch to the next fetch.
     */
    private void applyPatch(Context context, JSONObject patch) {
        String url = patch.optString("patch_url");
        // The whole JSON text is compared, so any change in the response, even to a field other
        // than patch_url, counts as a new patch.
        if (TextUtils.isEmpty(url) || patch.toString().equals(SettingsPrefs.getLastPatchJson())) {
            return;
        }
        // Every download overwrites the same patch.jar in the app's private files directory.
        File file = new File(context.getFilesDir(), "patch.jar");
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            // Try-with-resources closes the body even on the early return for a non-success
            // status.
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful()) {
                    return;
                }
                BufferedSink sink = Okio.buffer(Okio.sink(file));
                sink.writeAll(body.source());
                sink.close();
            }
        } catch (IOException e) {
            return;
        }
        RocooFix.applyPatch(context, file.getAbsolutePath());
        // Recorded only after the apply call, so a run that returns early records nothing and the
        // same patch is tried again on the next fetch.
        SettingsPrefs.setLastPatchJson(patch.toString());
    }
}
