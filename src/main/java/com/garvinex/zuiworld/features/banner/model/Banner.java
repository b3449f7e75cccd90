/*
 * Holds a display name and a link, which Gson fills from the "name" and "link_url" keys, and
 * travels between Android components as a Parcelable of two strings written and read in the same
 * order.
 */
package com.garvinex.zuiworld.features.banner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A linked entry (a designer's online shop): the name shown and the page it opens.
 */
public class Banner implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("link_url")
    private String linkUrl;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; if either side swaps them,
     * the link ends up in the name.
     */
    protected Banner(Parcel in) {
        name = in.readString();
        linkUrl = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(linkUrl);
    }

    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
