/*
 * Holds one sale activity as sent by the server: title, image, a count, an id, and a description
 * with its background color. Gson fills the fields from JSON through their serialized keys, either
 * a whole list at once in parseList or through subclasses. The same fields travel between Android
 * components through the Parcelable constructor and writeToParcel, which must read and write them
 * in one fixed order.
 */
package com.garvinex.zuiworld.features.discover.sale.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class SaleActivity implements Parcelable{
    @SerializedName("name")
    protected String name;
    @SerializedName("image")
    protected String image;
    @SerializedName("number")
    protected int number;
    @SerializedName("id")
    protected int id;
    @SerializedName("desc_bg_color")
    protected String descBgColor;
    @SerializedName("desc")
    protected String desc;

    public String getImage() {

        // Null and empty both come back as an empty string, so callers never receive null here;
        // the description and its color follow the same rule.
        return TextUtils.isEmpty(image) ? "" : image;
    }

    public int getNumber() {
        return number;
    }

    public int getId() {
        return id;
    }

    public static final Creator<SaleActivity> CREATOR = new Creator() {
        public SaleActivity createFromParcel(Parcel source) {
            return new SaleActivity(source);
        }

        public SaleActivity[] newArray(int size) {
            return new SaleActivity[size];
        }
    };

    /**
     * Reads name, image, number, id, descBgColor and desc in exactly the order writeToParcel
     * writes them; SaleDetail calls this first and reads its own data after it.
     */
    protected SaleActivity(Parcel in) {
        this.name = in.readString();
        this.image = in.readString();
        this.number = in.readInt();
        this.id = in.readInt();
        this.descBgColor = in.readString();
        this.desc = in.readString();
    }

    public SaleActivity() {
    }

    public static List<SaleActivity> parseList(JSONArray jsonArray) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // SaleActivity objects; keys absent from an element leave strings null and ints 0.
        Type type = new TypeToken<List<SaleActivity>>() {
        }.getType();
        List<SaleActivity> sale = gson.fromJson(jsonArray.toString(), type);
        return sale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescBgColor() {
        return TextUtils.isEmpty(descBgColor)? "" : descBgColor;
    }

    public String getDesc() {

        return TextUtils.isEmpty(desc)? "" : desc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeInt(this.number);
        dest.writeInt(this.id);
        dest.writeString(this.descBgColor);
        dest.writeString(this.desc);
    }
}
