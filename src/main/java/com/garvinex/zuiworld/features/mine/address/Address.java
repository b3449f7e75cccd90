/*
 * Holds one address record, filled by Gson from JSON under the keys its @SerializedName
 * annotations give, and passed between Android components as a Parcelable. fromJson and
 * listFromJson turn org.json values back into text and parse that with Gson. writeToParcel and the
 * Parcel constructor move the same fourteen fields in one fixed order. The selected flag is
 * neither serialized nor parcelled, so it lives only in the instance it was set on.
 */
package com.garvinex.zuiworld.features.mine.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.adapter.BooleanConverter;
import com.garvinex.zuiworld.common.utils.adapter.ImageAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Address implements Parcelable {
    @SerializedName("username")
    private String username;
    /**
     * The is_default value is read through BooleanConverter rather than Gson's built-in boolean
     * handling.
     */
    @JsonAdapter(BooleanConverter.class)
    @SerializedName("is_default")
    private boolean isDefault;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("region")
    private String region;

    /**
     * transient makes Gson skip this field, and writeToParcel leaves it out, so a parsed or
     * unparcelled copy starts with selected false.
     */
    private transient boolean selected;

    @SerializedName("id_card")
    private String idCard;

    @SerializedName("detail")
    private String detail;

    @SerializedName("phone")
    private String phone;

    /**
     * The JSON "id" key is stored here as userId and has a getter but no setter.
     */
    @SerializedName("id")
    private String userId;

    /**
     * Both id card images are read through ImageAdapter into PictureModel objects.
     */
    @JsonAdapter(ImageAdapter.class)
    @SerializedName("id_card_front")
    private PictureModel idCardFront;

    @JsonAdapter(ImageAdapter.class)
    @SerializedName("id_card_back")
    private PictureModel idCardBack;

    @SerializedName("id_card_check_status")
    private String idCardCheckStatus;

    @SerializedName("id_card_check_msg")
    private String idCardCheckMsg;

    @SerializedName("has_found")
    private int hasFound;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * Province, city and region getters return an empty string for null, so callers can join them
     * without checks, while the other string getters may return null.
     */
    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region == null ? "" : region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The write order must match the Parcel constructor's read order exactly, so a new field has
     * to go in at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.username);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeString(this.idCard);
        dest.writeString(this.detail);
        // The boolean is written as a byte, 1 for true and 0 for false.
        dest.writeByte(isDefault ? (byte) 1 : (byte) 0);
        dest.writeString(this.phone);
        dest.writeString(userId);
        dest.writeParcelable(this.idCardFront, flags);
        dest.writeParcelable(this.idCardBack, flags);
        dest.writeString(this.idCardCheckStatus);
        dest.writeString(this.idCardCheckMsg);
        dest.writeInt(this.hasFound);
    }

    /**
     * A null JSONObject gives null; otherwise the object is turned into text and parsed again by
     * Gson.
     */
    public static Address fromJson(JSONObject json) {
        return json == null ? null : new Gson().fromJson(json.toString(),
                new TypeToken<Address>() {
                }.getType());
    }

    /**
     * The array must be non-null, because toString is called on it with no check.
     */
    public static List<Address> listFromJson(JSONArray array) {
        return new Gson().fromJson(
                array.toString(),
                new TypeToken<List<Address>>() {
                }.getType());
    }

    public Address() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them, and any mismatch would shift every later
     * value into the wrong field.
     */
    protected Address(Parcel in) {
        this.username = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.region = in.readString();
        this.idCard = in.readString();
        this.detail = in.readString();
        // Any non-zero byte reads back as true.
        this.isDefault = in.readByte() != 0;
        this.phone = in.readString();
        this.userId = in.readString();
        // PictureModel's class loader lets readParcelable find that class's CREATOR when it
        // rebuilds the nested images.
        this.idCardFront = in.readParcelable(PictureModel.class.getClassLoader());
        this.idCardBack = in.readParcelable(PictureModel.class.getClassLoader());
        this.idCardCheckStatus = in.readString();
        this.idCardCheckMsg = in.readString();
        this.hasFound = in.readInt();
    }

    /**
     * The Parcelable framework uses this CREATOR to rebuild Address objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
