/*
 * A named tab that can hold its own child tabs, forming a tree that Gson builds from a JSON
 * object's tabs array and that is parcelled recursively. The NamedItem part of the parcel comes
 * first and the child list after it, and each child is read back through this same CREATOR.
 */
package com.garvinex.zuiworld.features.discover.sale.model;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garvinex.zuiworld.common.model2.NamedItem;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaleTabs extends NamedItem {
    public static final Creator<SaleTabs> CREATOR = new Creator() {
        public SaleTabs createFromParcel(Parcel source) {
            return new SaleTabs(source);
        }

        public SaleTabs[] newArray(int size) {
            return new SaleTabs[size];
        }
    };
    @SerializedName("tabs")
    List<SaleTabs> tabs;


    public SaleTabs() {

    }

    protected SaleTabs(Parcel in) {
        super(in);
        this.tabs = in.createTypedArrayList(CREATOR);
    }

    public static List<SaleTabs> parseTabs(JSONObject jsonObject) {
        // optJSONArray takes the array under the tabs key; Gson then fills any nested tabs arrays
        // inside each element the same way.
        JSONArray jsonArray = jsonObject.optJSONArray("tabs");
        Gson gson = new Gson();
        Type type = new TypeToken<List<SaleTabs>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), type);

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.tabs);
    }
}
