package com.garvinex.zuiworld.features.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Option lists offered for a product. Each list holds plain strings and may be null when the
 * server omits the key.
 */
public class ProductParameters implements Parcelable {
    @SerializedName(value = "styles") private List<String> styles;
    @SerializedName(value = "sizes") private List<String> sizes;
    @SerializedName(value = "colors") private List<String> colors;

    public ProductParameters() {
    }

    /**
     * writeStringList(null) writes a marker that createStringArrayList turns back into null, so a
     * missing list stays null after unparcelling rather than becoming empty.
     */
    protected ProductParameters(Parcel in) {
        styles = in.createStringArrayList();
        sizes = in.createStringArrayList();
        colors = in.createStringArrayList();
    }

    public static final Creator<ProductParameters> CREATOR = new Creator<ProductParameters>() {
        @Override
        public ProductParameters createFromParcel(Parcel in) {
            return new ProductParameters(in);
        }

        @Override
        public ProductParameters[] newArray(int size) {
            return new ProductParameters[size];
        }
    };

    /**
     * All three getters return the internal lists themselves, so callers that modify them change
     * this object.
     */
    public List<String> getStyles() {
        return styles;
    }

    public List<String> getColors() {
        return colors;
    }

    public List<String> getSizes() {
        return sizes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(styles);
        dest.writeStringList(sizes);
        dest.writeStringList(colors);
    }
}
