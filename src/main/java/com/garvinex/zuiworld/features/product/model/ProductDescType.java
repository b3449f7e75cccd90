/*
 * Holds one description-type entry that Gson fills from desc, name, image_url and id, and passes
 * it through Parcels as three strings followed by an int. Its image key is image_url, while the
 * logistics entry uses img_url. Only description and image URL have getters, but name and id are
 * still written to and read from the Parcel.
 */
package com.garvinex.zuiworld.features.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductDescType implements Parcelable {
    @SerializedName(value = "desc") private String description;
    @SerializedName(value = "name") private String name;
    @SerializedName(value = "image_url") private String imageUrl;
    @SerializedName(value = "id") private int id;

    public ProductDescType() {
    }

    protected ProductDescType(Parcel in) {
        description = in.readString();
        name = in.readString();
        imageUrl = in.readString();
        id = in.readInt();
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public static final Creator<ProductDescType> CREATOR = new Creator<ProductDescType>() {
        @Override
        public ProductDescType createFromParcel(Parcel in) {
            return new ProductDescType(in);
        }

        @Override
        public ProductDescType[] newArray(int size) {
            return new ProductDescType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, with the strings first and id last.
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeInt(id);
    }
}
