/*
 * A text label with a long timestamp, set by callers and carried through Parcels.
 */
package com.garvinex.zuiworld.features.discover.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Tag implements Parcelable {

    /**
     * Declared ahead of the fields; parceling depends only on the read and write order, not on
     * field order.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
    private String label;
    private long timestamp;

    /**
     * Reads label and then timestamp, the same order writeToParcel writes them.
     */
    protected Tag(Parcel in) {
        label = in.readString();
        timestamp = in.readLong();
    }

    public Tag() {
    }

    public String getLabel() {
        return label;
    }

    /**
     * Accepts any long, with no unit check or range check.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeLong(timestamp);
    }
}
