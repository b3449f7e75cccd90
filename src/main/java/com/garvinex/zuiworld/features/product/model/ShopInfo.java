/*
 * Holds a shop's name and URL, filled by Gson from the shop_name and shop_url keys or rebuilt from
 * a Parcel so it can travel between Android components.
 */
package com.garvinex.zuiworld.features.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShopInfo implements Parcelable {

    @SerializedName("shop_name")
    private String shopName;
    @SerializedName("shop_url")
    private String shopUrl;

    /**
     * constructor for json deserialization
     */
    @SuppressWarnings("unused")
    public ShopInfo() {
    }

    /**
     * Reads the two strings in the order writeToParcel writes them, name then URL; changing one
     * order without the other swaps the fields.
     */
    protected ShopInfo(Parcel in) {
        shopName = in.readString();
        shopUrl = in.readString();
    }

    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel in) {
            return new ShopInfo(in);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };

    public String getShopName() {
        return shopName;
    }


    public String getShopUrl() {
        return shopUrl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopName);
        dest.writeString(shopUrl);
    }
}
