/*
 * Promotion entry with titles, body text, a confirm label and colour, a background picture and a
 * link. It is parsed in bulk from a JSON array and parcelled. getConfirmBtnColor turns the stored
 * colour string into a packed int.
 */
package com.garvinex.zuiworld.features.discover.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.adapter.ImageAdapter;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class PromoInfo implements Parcelable {

    @SerializedName("product")
    String product;

    @SerializedName("type_title")
    String typeTitle;

    @SerializedName("title")
    String title;

    @SerializedName("content")
    String content;

    @SerializedName("confirm_txt")
    String confirmText;

    /**
     * Deserialized through ImageAdapter; FeedItem treats a null here as the imageless promo case.
     */
    @JsonAdapter(ImageAdapter.class)
    @SerializedName("ad_bg_img_url")
    PictureModel adBgImage;

    @SerializedName("link_url")
    String linkUrl;

    /**
     * Kept as the raw JSON string and parsed again on every getConfirmBtnColor call.
     */
    @SerializedName("confirm_btn_color")
    String confirmBtnColor;


    public PromoInfo() {
    }

    /**
     * Reads product, typeTitle, title, content, confirmText, adBgImage, then linkUrl, matching the
     * write order in writeToParcel.
     */
    protected PromoInfo(Parcel in) {
        product = in.readString();
        typeTitle = in.readString();
        title = in.readString();
        content = in.readString();
        confirmText = in.readString();
        adBgImage = in.readParcelable(PictureModel.class.getClassLoader());
        linkUrl = in.readString();
    }

    /**
     * Maps every element of the array to a PromoInfo in one Gson call; an empty array gives an
     * empty list.
     */
    public static List<PromoInfo> parseList(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<PromoInfo>>(){}.getType();
        return gson.fromJson(jsonArray.toString(), type);
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public String getTitle() {
        return title;
    }

    public PictureModel getAdBgImage() {
        return adBgImage;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * A null or empty string returns -1. Otherwise Color.parseColor handles strings such as
     * #FF0000, giving 0xFFFF0000, and throws IllegalArgumentException for text it cannot parse.
     */
    public int getConfirmBtnColor() {
        return !TextUtils.isEmpty(confirmBtnColor) ?
                Color.parseColor(confirmBtnColor) : -1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(product);
        parcel.writeString(typeTitle);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(confirmText);
        parcel.writeParcelable(adBgImage, i);
        parcel.writeString(linkUrl);
    }

    /**
     * newArray and createFromParcel delegate to the create and createArray helpers below.
     */
    public static final Parcelable.Creator<PromoInfo> CREATOR = new Parcelable.Creator<PromoInfo>() {
        public PromoInfo create(Parcel in) {
            return new PromoInfo(in);
        }

        public PromoInfo[] createArray(int size) {
            return new PromoInfo[size];
        }

        @Override
        public PromoInfo[] newArray(int i) {
            return createArray(i);
        }

        @Override
        public PromoInfo createFromParcel(Parcel in) {
            return create(in);
        }
    };
}
