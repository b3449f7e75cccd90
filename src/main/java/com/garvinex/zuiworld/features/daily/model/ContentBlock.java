/*
 * Describes how one parsed HTML block is rendered: a block kind plus an alignment, built from
 * inline style through parseAlignment and carried between components as a Parcelable. The parcel
 * constructor reads the three values in the same order writeToParcel writes them, so the two must
 * change together.
 */
package com.garvinex.zuiworld.features.daily.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentBlock implements Parcelable {

    private boolean enabled = false;

    public enum BlockType {
        H2, P, IMG_DESC_TAG
    }

    public enum Alignment {
        None, Center
    }

    private BlockType type;
    private Alignment alignment = Alignment.None;

    public ContentBlock() {

    }

    public ContentBlock(BlockType type, Alignment alignment) {
        this.type = type;
        this.alignment = alignment;
    }

    /**
     * Matches only the two exact spellings shown; any other style text, including other spacing or
     * casing, gives None. attrStr must be non-null or contains throws.
     */
    public static Alignment parseAlignment(String attrStr) {
        Alignment alignment = Alignment.None;
        if (attrStr.contains("text-align: center") || attrStr.contains("text-align:center")) {
            alignment = Alignment.Center;
        }
        return alignment;
    }

    public BlockType getType() {
        return type;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(enabled ? (byte) 1 : 0);
        // -1 stands for a null enum; any other value is an ordinal, so the reader depends on the
        // same enum order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.alignment != null ? this.alignment.ordinal() : -1);
    }

    protected ContentBlock(Parcel in) {
        this.enabled = in.readByte() != 0;
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : BlockType.values()[tmpType];
        int tmpAlignment = in.readInt();
        this.alignment = tmpAlignment == -1 ? null : Alignment.values()[tmpAlignment];
    }

    public static final Creator<ContentBlock> CREATOR = new Creator<ContentBlock>() {
        @Override
        public ContentBlock createFromParcel(Parcel source) {
            return new ContentBlock(source);
        }

        @Override
        public ContentBlock[] newArray(int size) {
            return new ContentBlock[size];
        }
    };
}
