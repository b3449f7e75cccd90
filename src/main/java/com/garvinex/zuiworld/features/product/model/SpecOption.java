/*
 * Holds the display labels for a product's size, style and color attributes, read by Gson from
 * JSON and carried between Android components through a Parcel. Sku puts these labels in front of
 * its attribute values in the full description.
 */
package com.garvinex.zuiworld.features.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SpecOption implements Parcelable {

    @SerializedName("size_name")
    private String sizeName;

    @SerializedName("style_name")
    private String styleName;

    @SerializedName("color_name")
    private String colorName;

    /**
     * constructor for json deserialization
     */
    @SuppressWarnings("unused")
    public SpecOption() {
    }

    /**
     * Reads size, then color, then style, the order writeToParcel uses instead of declaration
     * order; both methods must change together or the labels end up swapped.
     */
    protected SpecOption(Parcel in) {
        sizeName = in.readString();
        colorName = in.readString();
        styleName = in.readString();
    }

    public static final Creator<SpecOption> CREATOR = new Creator<SpecOption>() {
        @Override
        public SpecOption createFromParcel(Parcel in) {
            return new SpecOption(in);
        }

        @Override
        public SpecOption[] newArray(int size) {
            return new SpecOption[size];
        }
    };

    public String getSizeName() {
        return sizeName;
    }

    public String getColorName() {
        return colorName;
    }


    public String getStyleName() {
        return styleName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sizeName);
        dest.writeString(colorName);
        dest.writeString(styleName);
    }
}
