/*
 * Wraps a cart's list of CartItems, built from an org.json object by Gson and passed between
 * components as a Parcelable typed list.
 */
package com.garvinex.zuiworld.features.mine.shoppingcart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShoppingCart implements Parcelable {

    public static final Creator<ShoppingCart> CREATOR = new Creator<ShoppingCart>() {
        @Override
        public ShoppingCart createFromParcel(Parcel in) {
            return new ShoppingCart(in);
        }

        @Override
        public ShoppingCart[] newArray(int size) {
            return new ShoppingCart[size];
        }
    };

    /**
     * Starts empty, and because the class has a no-arg constructor Gson keeps this list when
     * shopping_cart_skus is absent.
     */
    @SerializedName("shopping_cart_skus")
    private List<CartItem> skus = new ArrayList<>();

    protected ShoppingCart(Parcel in) {
        // Mirrors writeTypedList in writeToParcel, with CartItem.CREATOR rebuilding each element.
        skus = in.createTypedArrayList(CartItem.CREATOR);
    }

    public ShoppingCart() {
    }

    /**
     * Reparses the object's text with Gson; a null argument throws NullPointerException at
     * toString, as happens when parseCart finds no shopping_cart key.
     */
    public static ShoppingCart fromJson(JSONObject json) {
        Gson gson = new Gson();
        Type type = new TypeToken<ShoppingCart>() {}.getType();
        return gson.fromJson(json.toString(), type);
    }

    public List<CartItem> getSkus() {
        return skus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(skus);
    }
}
