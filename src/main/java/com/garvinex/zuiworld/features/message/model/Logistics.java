/*
 * Holds one shipment tracking entry, a time value and a description. Gson fills it from the "date"
 * and "desc" keys, and it travels between Android components as a Parcelable.
 */
package com.garvinex.zuiworld.features.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Logistics implements Parcelable {

    @SerializedName("date")
    private long date;
    @SerializedName("desc")
    private String desc;

    public long getDate() {
        return date;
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
        // Writes date and then desc; the Parcel constructor reads them in the same order, so both
        // must change together.
        dest.writeLong(this.date);
        dest.writeString(this.desc);
    }

    public Logistics() {
    }

    protected Logistics(Parcel in) {
        this.date = in.readLong();
        this.desc = in.readString();
    }

    /**
     * Rebuilds entries through the Parcel constructor; the two public helpers only back
     * createFromParcel and newArray.
     */
    public static final Parcelable.Creator<Logistics> CREATOR = new Creator<Logistics>() {

        public Logistics[] createArray(int size) {
            return (new Logistics[size]);
        }

        public Logistics parseParcel(Parcel in) {
            return new Logistics(in);
        }

        @Override
        public Logistics createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public Logistics[] newArray(int size) {
            return createArray(size);
        }
    };
}
