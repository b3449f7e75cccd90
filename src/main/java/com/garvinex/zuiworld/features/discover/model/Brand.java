/*
 * Brand model holding an id, name and description, built from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package com.garvinex.zuiworld.features.discover.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class Brand implements Parcelable {

    @SerializedName("id")
    int id;

    @SerializedName("name")
    String name;

    @SerializedName("desc")
    String desc;

    public Brand() {
    }

    /**
     * Reads name, desc, then id, the exact order writeToParcel writes them; changing one side
     * without the other scrambles the values.
     */
    protected Brand(Parcel in) {
        name = in.readString();
        desc = in.readString();
        id = in.readInt();
    }

    /**
     * Turns the JSONObject back into text and lets Gson map keys through the SerializedName
     * annotations. Unknown keys are ignored, and missing ones leave the defaults 0 or null.
     */
    public static Brand fromJson(JSONObject jsonObject){
        Gson gson = new Gson();
        Type type = new TypeToken<Brand>(){}.getType();
        return gson.fromJson(jsonObject.toString(), type);
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeInt(id);
    }

    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
