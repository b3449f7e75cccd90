/*
 * Holds one logistics entry that Gson fills from the JSON keys desc, name, img_url and id, and
 * carries it between Android components as a Parcelable. The Parcel constructor reads the four
 * fields in the order writeToParcel writes them: description, name, image URL, then id.
 */
package com.garvinex.zuiworld.features.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LogisticsInfo implements Parcelable {
    @SerializedName(value = "desc") private String description;
    @SerializedName(value = "name") private String name;
    @SerializedName(value = "img_url") private String imageUrl;
    @SerializedName(value = "id") private int id;

    public LogisticsInfo() {
    }

    /**
     * Parcel values are read back by position, not by name, so any reordering here must also be
     * made in writeToParcel.
     */
    protected LogisticsInfo(Parcel in) {
        description = in.readString();
        name = in.readString();
        imageUrl = in.readString();
        id = in.readInt();
    }

    public static final Creator<LogisticsInfo> CREATOR = new Creator<LogisticsInfo>() {
        @Override
        public LogisticsInfo createFromParcel(Parcel in) {
            return new LogisticsInfo(in);
        }

        @Override
        public LogisticsInfo[] newArray(int size) {
            return new LogisticsInfo[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeInt(id);
    }
}
