/*
 * Builds the Retrofit services lazily and caches them for one base URL. Both getters re-read the
 * api_base_url setting and rebuild the pair only when it differs from the URL last built, so a
 * changed server takes effect on the next call. The two services share one OkHttp client, whose
 * interceptor adds the token header to each request.
 */
package com.garvinex.zuiworld.api;

import android.net.Uri;
import android.text.TextUtils;

import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.converter.ApiConverterFactory;
import com.garvinex.zuiworld.converter.JsonConverterFactory;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The server's ApiService at the api_base_url setting, rebuilt when the setting changes. Every
 * request carries "Authorization: Token <token>" while a user is logged in.
 */
public class ApiClient {

    /**
     * URL the cached services were built for; it is null until the first call, so the first getter
     * always builds.
     */
    private static String baseUrl;
    private static ApiService apiInstance;
    private static ApiService rawJsonApi;

    /**
     * Responses are unwrapped from the result/data envelope.
     */
    public static synchronized ApiService getApiInstance() {
        followBaseUrl();
        return apiInstance;
    }

    /**
     * Responses come back whole, without the envelope.
     */
    public static synchronized ApiService getRawJsonApi() {
        followBaseUrl();
        return rawJsonApi;
    }

    /**
     * Qiniu uploads go to the host of the api_base_url setting.
     */
    public static UploadManager getUploadManager() {
        Uri uri = Uri.parse(SettingsPrefs.getApiBaseUrl());
        // A new UploadManager is made on every call; useHttps is true only for an "https" scheme
        // in any letter case, and the zone gets the setting's single host[:port] authority.
        return new UploadManager(new Configuration.Builder().useHttps("https".equalsIgnoreCase(uri.getScheme()))
                .zone(new FixedZone(new String[]{uri.getAuthority()})).build());
    }

    private static void followBaseUrl() {
        String url = SettingsPrefs.getApiBaseUrl();
        if (url.equals(baseUrl)) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // The token is read when each request is sent, not when the client is built, so
            // logging in or out needs no rebuild.
            String token = SettingsPrefs.getLoginUserToken();
            if (SettingsPrefs.hasLoginUser() && !TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("Authorization", "Token " + token).build();
            }
            return chain.proceed(request);
        }).build();
        apiInstance = create(url, client, ApiConverterFactory.create());
        rawJsonApi = create(url, client, JsonConverterFactory.create());
        // Assigned last, so if building throws, the next call compares against the old URL and
        // tries again.
        baseUrl = url;
    }

    private static ApiService create(String url, OkHttpClient client, Converter.Factory converter) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(converter)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
