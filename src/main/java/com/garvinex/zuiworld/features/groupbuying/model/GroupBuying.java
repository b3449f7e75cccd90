/*
 * Holds one group-buying booking as the server sends it, with its product, and lets it travel
 * between Android components. parseList turns a JSON array into a list of these objects through
 * Gson, matching the serialized names on the fields. writeToParcel and the Parcel constructor copy
 * every field in one fixed order, and CREATOR rebuilds instances from that stream. getProgress and
 * getStatus derive display values from the raw fields.
 */
package com.garvinex.zuiworld.features.groupbuying.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class GroupBuying implements Parcelable {

    @SerializedName(value = "product")
    private ProductModel product;

    @SerializedName(value = "status")
    private String status;

    @SerializedName(value = "target_vol")
    private int targetVol;

    @SerializedName(value = "current_vol")
    private int currentVol;

    @SerializedName(value = "finish_at")
    private long finishAt;

    @SerializedName(value = "id")
    private int bookingId;

    private long fetchedAt;

    /**
     * 团购类型
     */
    public enum Status {
        NORMAL, FAIL, SUCCESS, INSTATISTICS
    }

    public GroupBuying() {
    }

    public ProductModel getProduct() {
        return product;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public int getTargetVol() {
        return targetVol;
    }

    public int getCurrentVol() {
        return currentVol;
    }

    public long getFinishAt() {
        return finishAt;
    }

    public int getBookingId() {
        return bookingId;
    }

    /**
     * Percentage of the target reached, using integer arithmetic: 15 of 40 gives 1500 / 40 = 37.
     * Returning 0 when either count is 0 keeps a zero target from dividing by zero.
     */
    public int getProgress() {
        if (currentVol == 0 || targetVol == 0) {
            return 0;
        } else {
            return currentVol * 100 / targetVol;
        }
    }

    /**
     * Upper-cases the raw status before the enum lookup, so "success" becomes SUCCESS. Any text
     * that matches no constant makes valueOf throw IllegalArgumentException.
     */
    public Status getStatus() {
        return Status.valueOf(status.toUpperCase());
    }

    public static List<GroupBuying> parseList(final JSONArray jsonArray) {
        final Gson gson = new Gson();
        // An anonymous TypeToken subclass keeps the List element type, which a plain List.class
        // would lose, so Gson builds GroupBuying objects instead of generic maps.
        final Type type = new TypeToken<List<GroupBuying>>() {
        }.getType();
        final List<GroupBuying> bookings = gson.fromJson(jsonArray.toString(), type);
        return bookings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The order here must match the Parcel constructor exactly, because a Parcel is read back
        // by position, not by name.
        dest.writeParcelable(this.product, flags);
        dest.writeString(this.status);
        dest.writeInt(this.targetVol);
        dest.writeInt(this.currentVol);
        dest.writeLong(this.finishAt);
        dest.writeInt(this.bookingId);
        dest.writeLong(this.fetchedAt);
    }

    protected GroupBuying(final Parcel in) {
        this.product = in.readParcelable(ProductModel.class.getClassLoader());
        this.status = in.readString();
        this.targetVol = in.readInt();
        this.currentVol = in.readInt();
        this.finishAt = in.readLong();
        this.bookingId = in.readInt();
        this.fetchedAt = in.readLong();
    }

    public static final Parcelable.Creator<GroupBuying> CREATOR =
            new Parcelable.Creator<GroupBuying>() {
                public GroupBuying createFromParcel(final Parcel source) {
                    return new GroupBuying(source);
                }

                public GroupBuying[] newArray(final int size) {
                    return new GroupBuying[size];
                }
            };
}
