/*
 * Describes one picker entry: its content uri, thumbnail uri, bucket and image ids, pixel size and
 * whether the user has ticked it. Identity rests on the uri alone, so lists and sets of MediaItem
 * find, remove and de-duplicate entries by uri, whatever their selected flag or size. The whole
 * state, selected included, travels as a Parcelable.
 */
package com.garvinex.zuiworld.features.comment.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device image of the picker, or (type 0) the "take photo / add" cell. Two items are equal when
 * their uris are.
 */
public class MediaItem implements Parcelable {

    private int type;
    private Uri uri;
    private Uri thumbnailUri;
    private long bucketId;
    private long imageId;
    private int width;
    private int height;
    private boolean selected;

    /**
     * The no-argument constructor makes type 1; type 0 comes only from callers that pass it
     * explicitly.
     */
    public MediaItem() {
        this(1);
    }

    public MediaItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null uri into "null", so two items without a uri, such as two
        // type 0 cells, count as equal instead of throwing NullPointerException.
        return o instanceof MediaItem && String.valueOf(uri).equals(String.valueOf(((MediaItem) o).uri));
    }

    @Override
    public int hashCode() {
        // Hashes the same string that equals compares, so equal items always land in the same hash
        // bucket.
        return String.valueOf(uri).hashCode();
    }

    /**
     * Reads in writeToParcel's order; the Uri fields go through readParcelable, so a null uri
     * survives the round trip.
     */
    protected MediaItem(Parcel in) {
        type = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
        thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        bucketId = in.readLong();
        imageId = in.readLong();
        width = in.readInt();
        height = in.readInt();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(thumbnailUri, flags);
        dest.writeLong(bucketId);
        dest.writeLong(imageId);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
