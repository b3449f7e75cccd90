/*
 * Holds a supplier's id, name, description and its foreign and designer flags, read by Gson from
 * JSON and passed between Android components through a Parcel; only the id and the foreign flag
 * have getters.
 */
package com.garvinex.zuiworld.features.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Supplier implements Parcelable {

    @SerializedName("id")
    private int supplierId;

    @SerializedName("name")
    private String supplierName;

    @SerializedName("desc")
    private String description;

    @SerializedName("is_foreign")
    private boolean foreign;

    @SerializedName("is_designer")
    private boolean designer;

    /**
     * constructor for json deserialization
     */
    @SuppressWarnings("unused")
    public Supplier() {
    }

    public int getSupplierId() {
        return supplierId;
    }

    public boolean isForeign() {
        return foreign;
    }

    /**
     * Reads in the order writeToParcel writes: the id, the description, the two flags as single
     * bytes, then the name last, so both methods must keep this sequence in step.
     */
    protected Supplier(Parcel in) {
        supplierId = in.readInt();
        description = in.readString();
        foreign = in.readByte() != 0;
        designer = in.readByte() != 0;
        supplierName = in.readString();
    }

    public static final Creator<Supplier> CREATOR = new Creator<Supplier>() {
        @Override
        public Supplier createFromParcel(Parcel in) {
            return new Supplier(in);
        }

        @Override
        public Supplier[] newArray(int size) {
            return new Supplier[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(supplierId);
        dest.writeString(description);
        // Each flag takes one byte, 1 for true and 0 for false, read back as non-zero means true.
        dest.writeByte((byte) (foreign ? 1 : 0));
        dest.writeByte((byte) (designer ? 1 : 0));
        dest.writeString(supplierName);
    }
}
