/*
 * A group of products with one picture, parsed from JSON by Gson and carried through Parcels.
 */
package com.garvinex.zuiworld.features.discover.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.adapter.ImageAdapter;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class ProductBlock implements Parcelable {

    @SerializedName("products")
    private List<ProductModel> products;

    /**
     * The image field goes through ImageAdapter instead of Gson's default mapping, so the accepted
     * JSON shape for it is whatever that adapter reads.
     */
    @JsonAdapter(ImageAdapter.class)
    @SerializedName("image")
    private PictureModel image;

    public ProductBlock() {
    }

    /**
     * Reads the products list and then the image, the same order writeToParcel uses. Products are
     * rebuilt with ProductModel.CREATOR.
     */
    protected ProductBlock(Parcel in) {
        products = in.createTypedArrayList(ProductModel.CREATOR);
        image = in.readParcelable(PictureModel.class.getClassLoader());
    }

    /**
     * Sends the JSONObject through its string form so Gson can apply the field annotations and the
     * image adapter. Absent keys leave products or image null.
     */
    public static ProductBlock fromJson(JSONObject jsonObject) {
        Gson gson = new Gson();
        Type type = new TypeToken<ProductBlock>() {
        }.getType();
        return gson.fromJson(jsonObject.toString(), type);
    }

    public List<ProductModel> getProducts() {
        return products;
    }

    public PictureModel getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(products);
        dest.writeParcelable(image, flags);
    }

    public static final Creator<ProductBlock> CREATOR = new Creator<ProductBlock>() {
        @Override
        public ProductBlock createFromParcel(Parcel in) {
            return new ProductBlock(in);
        }

        @Override
        public ProductBlock[] newArray(int size) {
            return new ProductBlock[size];
        }
    };
}
