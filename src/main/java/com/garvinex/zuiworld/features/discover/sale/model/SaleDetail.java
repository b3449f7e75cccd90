/*
 * Extends a sale activity with the products sold in it, built from one JSON object by parse and
 * carried between components as a Parcelable. Its parcel holds the parent's six fields first and
 * the typed product list after them, so the read and write sides must keep that order.
 */
package com.garvinex.zuiworld.features.discover.sale.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class SaleDetail extends SaleActivity implements Parcelable{

    @SerializedName("products")
    private List<ProductModel> products;

    public SaleDetail() {
    }
    /**
     * Gson maps the inherited keys and the products array in a single pass; if the object has no
     * products key, getProducts returns null.
     */
    public static SaleDetail parse(JSONObject object) {
        Gson gson = new Gson();
        Type type = new TypeToken<SaleDetail>() {
        }.getType();

        SaleDetail sales = gson.fromJson(object.toString(), type);
        return sales;
    }

    public List<ProductModel> getProducts() {
        return products;
    }

    public static final Creator<SaleDetail> CREATOR = new Creator() {
        public SaleDetail createFromParcel(Parcel source) {
            return new SaleDetail(source);
        }

        public SaleDetail[] newArray(int size) {
            return new SaleDetail[size];
        }
    };

    /**
     * The sale's own fields come first, then the product list. It must match what writeToParcel
     * writes.
     */
    protected SaleDetail(Parcel in) {
        super(in);
        this.products = in.createTypedArrayList(ProductModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.products);
    }
}
