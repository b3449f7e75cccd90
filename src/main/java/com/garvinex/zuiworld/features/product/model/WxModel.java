/*
 * Holds a seller's name, avatar url and WeChat id, read by Gson and passed between screens as a
 * Parcelable of three strings.
 */
package com.garvinex.zuiworld.features.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat contact of a product's seller, shown in the "I want to buy" dialog.
 */
public class WxModel implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("avatar_url")
    private String avatarUri;
    @SerializedName("wx_id")
    private String wxId;

    /**
     * This protected constructor is the only one declared, so shown code gets instances through
     * Gson or CREATOR; it must keep writeToParcel's order of name, avatar, WeChat id.
     */
    protected WxModel(Parcel in) {
        name = in.readString();
        avatarUri = in.readString();
        wxId = in.readString();
    }

    public static final Creator<WxModel> CREATOR = new Creator<WxModel>() {
        @Override
        public WxModel createFromParcel(Parcel in) {
            return new WxModel(in);
        }

        @Override
        public WxModel[] newArray(int size) {
            return new WxModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getWxId() {
        return wxId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(avatarUri);
        dest.writeString(wxId);
    }
}
