/*
 * Holds one promotion entry: an id, a link and a cover image address. Gson fills it from the JSON
 * keys app_id, link_url and cover_url, and it can travel between Android components as a
 * Parcelable. The Parcel constructor must read the fields in the same order writeToParcel writes
 * them: the int first, then linkUrl, then coverUrl.
 */
package com.garvinex.zuiworld.features.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class AppInfo implements Parcelable {

    @SerializedName(value = "app_id")
    private int appId;

    @SerializedName(value = "link_url")
    private String linkUrl;

    @SerializedName(value = "cover_url")
    private String coverUrl;

    /**
     * Turns the org.json array back into text so Gson can map it. The anonymous TypeToken keeps
     * the List<AppInfo> element type, which erasure would otherwise lose.
     */
    public static List<AppInfo> parseList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<AppInfo>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), listType);
    }

    public int getAppId() {
        return appId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public AppInfo() {
    }

    protected AppInfo(Parcel in) {
        appId = in.readInt();
        linkUrl = in.readString();
        coverUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
        dest.writeString(linkUrl);
        dest.writeString(coverUrl);
    }

    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {

        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }

    };

}
