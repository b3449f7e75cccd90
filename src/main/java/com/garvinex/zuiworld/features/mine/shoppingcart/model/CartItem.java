/*
 * Holds one cart row: a Sku, its quantity and its Supplier, read by Gson from the sku, count and
 * supplier keys, plus local selected and modified flags. As a Parcelable it can pass between
 * Android components, and the Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.garvinex.zuiworld.features.mine.shoppingcart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garvinex.zuiworld.features.product.model.Sku;
import com.garvinex.zuiworld.features.product.model.Supplier;

public class CartItem implements Parcelable {

    /**
     * Rebuilds single items and arrays through the Parcel constructor; ShoppingCart hands it to
     * createTypedArrayList.
     */
    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    @SerializedName("sku")
    private Sku sku;
    @SerializedName("count")
    private int count;
    @SerializedName("supplier")
    private Supplier supplier;
    /**
     * Neither flag has a SerializedName, so Gson matches them by field name; both start as false.
     */
    private boolean modified;
    private boolean selected;

    /**
     * The read order must stay sku, count, supplier, modified, selected to match writeToParcel, or
     * each later read picks up the wrong bytes.
     */
    protected CartItem(Parcel in) {
        sku = in.readParcelable(Sku.class.getClassLoader());
        count = in.readInt();
        supplier = in.readParcelable(Supplier.class.getClassLoader());
        modified = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    public CartItem() {
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSku(Sku sku) {
        this.sku = sku;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isSelected() {
        return selected;
    }

    public Sku getSku() {
        return sku;
    }

    public boolean isModified() {
        return modified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sku, flags);
        dest.writeInt(count);
        dest.writeParcelable(supplier, flags);
        // Each boolean travels as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (modified ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
