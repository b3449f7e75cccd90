/*
 * Pairs an id and a name filled by Gson with a checked flag for selection state, which the code
 * sets through setChecked. The flag carries no serialized name, so Gson still maps it under its
 * field name when the JSON has one. All three values round-trip through a Parcel in the order id,
 * name, checked.
 */
package com.garvinex.zuiworld.common.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;

public class NamedItem implements Parcelable {

    protected boolean checked = false;

    @SerializedName("id") protected String id;

    @SerializedName("name") protected String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public NamedItem() {
        // Never true; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected NamedItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        this.checked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<NamedItem> CREATOR = new Parcelable.Creator<NamedItem>() {

        {
            // Never true; only references Hack
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // The Parcelable hooks below forward to these two methods.
        public NamedItem createItem(Parcel in) {
            return new NamedItem(in);
        }

        public NamedItem[] createArray(int size) {
            return new NamedItem[size];
        }

        @Override
        public NamedItem createFromParcel(Parcel source) {
            return createItem(source);
        }

        @Override
        public NamedItem[] newArray(int size) {
            return createArray(size);
        }
    };

    @Override
    public String toString() {
        // Returns the bare name, so anything that renders the item with toString shows its name;
        // it returns null when no name is set.
        return name;
    }
}
