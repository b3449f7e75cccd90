/*
 * Describes one content section: an id, a type string and its list of categories. Gson fills it
 * from the JSON keys "id", "type" and "categories". It is carried as a Parcelable.
 */
package com.garvinex.zuiworld.features.designer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentSection implements Parcelable{

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;
    @SerializedName("categories")
    private List<Category> categories;

    public String getType() {
        return type;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public ContentSection() {
    }


    /**
     * Reads in the same order writeToParcel writes: id, type, then the categories list. Changing
     * either side alone would shift every later field.
     */
    protected ContentSection(Parcel in) {
        id = in.readString();
        type = in.readString();
        categories = in.createTypedArrayList(Category.CREATOR);
    }

    public static final Parcelable.Creator<ContentSection> CREATOR = new Parcelable
            .Creator<ContentSection>() {
        @Override
        public ContentSection createFromParcel(Parcel source) {
            return new ContentSection(source);
        }

        @Override
        public ContentSection[] newArray(int size) {
            return new ContentSection[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeTypedList(categories);
    }
}
