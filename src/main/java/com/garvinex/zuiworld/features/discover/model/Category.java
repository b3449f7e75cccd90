/*
 * Category tree node parsed from a JSON payload, where each category may nest sub-categories of
 * the same type. It is parcelled recursively, after the NamedItem superclass state.
 */
package com.garvinex.zuiworld.features.discover.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garvinex.zuiworld.common.model2.NamedItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Category extends NamedItem implements Parcelable {

    @SerializedName("sub_categories")
    List<Category> subCategories;

    public Category() {
    }

    protected Category(Parcel in) {
        // Superclass state is read first because writeToParcel writes it first.
        super(in);
        // createTypedArrayList rebuilds each child with Category.CREATOR, so nested trees of any
        // depth round-trip.
        subCategories = in.createTypedArrayList(Category.CREATOR);
    }

    public static List<Category> parseCategories(JSONObject jsonObject) {
        // optJSONArray returns null when the key is absent or is not an array, so the payload must
        // carry a categories array before toString is called below.
        JSONArray jsonArray = jsonObject.optJSONArray("categories");
        Gson gson = new Gson();
        Type type = new TypeToken<List<Category>>(){}.getType();
        // A TypeToken for List of Category lets Gson fill the nested sub_categories lists in the
        // same pass.
        return gson.fromJson(jsonArray.toString(), type);
    }

    public List<Category> getSubCategories() {
        return subCategories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(subCategories);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
