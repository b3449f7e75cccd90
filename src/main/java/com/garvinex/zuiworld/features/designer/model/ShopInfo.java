/*
 * Holds shop data: an image and list for offline shops, and an image and list of Banner entries
 * for online shops. parse builds it from a JSON object with Gson using the keys "shop_image",
 * "shops", "online_shop_image" and "online_shops". It is carried as a Parcelable.
 */
package com.garvinex.zuiworld.features.designer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garvinex.zuiworld.features.banner.model.Banner;
import com.garvinex.zuiworld.features.banner.model.OfflineShop;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class ShopInfo implements Parcelable {


    @SerializedName("shop_image")
    private String shopImage;
    @SerializedName("shops")
    private List<OfflineShop> shops;
    @SerializedName("online_shop_image")
    private String onlineShopImage;
    @SerializedName("online_shops")
    private List<Banner> onlineShops;


    public static ShopInfo parse(JSONObject jsonObject) {

        Gson gson = new Gson();
        // The TypeToken here only yields ShopInfo.class. A list key missing from the JSON leaves
        // that field null, since no default is set.
        Type type = new TypeToken<ShopInfo>() {
        }.getType();
        return gson.fromJson(jsonObject.toString(), type);
    }

    public ShopInfo() {
    }

    /**
     * The reading order (offline image, offline shops, online image, online shops) must stay the
     * same as in writeToParcel. Each list is rebuilt with its element type's CREATOR.
     */
    protected ShopInfo(Parcel in) {
        shopImage = in.readString();
        shops = in.createTypedArrayList(OfflineShop.CREATOR);
        onlineShopImage = in.readString();
        onlineShops = in.createTypedArrayList(Banner.CREATOR);
    }

    public static final Parcelable.Creator<ShopInfo> CREATOR = new Parcelable
            .Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel source) {
            return new ShopInfo(source);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }

    };

    public String getShopImage() {
        return shopImage;
    }

    public List<OfflineShop> getShops() {
        return shops;
    }

    public String getOnlineShopImage() {
        return onlineShopImage;
    }

    public List<Banner> getOnlineShops() {
        return onlineShops;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopImage);
        dest.writeTypedList(shops);
        dest.writeString(onlineShopImage);
        dest.writeTypedList(onlineShops);
    }
}
