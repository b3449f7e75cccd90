/*
 * Holds a named designer category together with its nested sub-categories. It is filled from JSON
 * by Gson and carried between components as a Parcelable. The name part is read and written by
 * NamedItem's parcel code, and this class adds the sub-category list after it.
 */
package com.garvinex.zuiworld.features.designer.model;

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


    /**
     * Gson parses the array's string form; the anonymous TypeToken keeps the List<Category>
     * element type at runtime.
     */
    public static List<Category> parseList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Category>>() {}.getType();
        return gson.fromJson(jsonArray.toString(), type);
    }

    public static List<Category> parseFromObject(JSONObject object) {
        // Expects the list under the "categories" key of the given object.
        JSONArray jsonArray = object.optJSONArray("categories");
        Gson gson = new Gson();
        Type type = new TypeToken<List<Category>>() {}.getType();
        return gson.fromJson(jsonArray.toString(), type);
    }

    public Category() {
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    protected Category(Parcel in) {
        // The superclass fields must be read first, because writeToParcel writes them before the
        // list.
        super(in);
        // Uses this class's own CREATOR, so sub-categories nest to any depth.
        subCategories = in.createTypedArrayList(CREATOR);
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

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable
            .Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }

    };
}
