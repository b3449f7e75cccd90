/*
 * Holds a shop's name, city and address, which Gson fills from JSON keys of the same names, and
 * travels between Android components as a Parcelable of three strings.
 */
package com.garvinex.zuiworld.features.banner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A designer's shop in a city: its name and street address.
 */
public class OfflineShop implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("city")
    private String city;
    @SerializedName("address")
    private String address;

    /**
     * Reads name, city and address in exactly the order writeToParcel writes them; the Parcel
     * carries no field tags, so changing one side alone would shift values into the wrong fields.
     */
    protected OfflineShop(Parcel in) {
        name = in.readString();
        city = in.readString();
        address = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(city);
        dest.writeString(address);
    }

    public static final Parcelable.Creator<OfflineShop> CREATOR = new Parcelable.Creator<OfflineShop>() {
        @Override
        public OfflineShop createFromParcel(Parcel source) {
            return new OfflineShop(source);
        }

        @Override
        public OfflineShop[] newArray(int size) {
            return new OfflineShop[size];
        }
    };
}
