/*
 * One row of a discover feed holding a product, a brand group, a product block or a promo, plus a
 * caller-chosen integer type, an optional tag and nested child items. Each constructor fills one
 * payload and its type, and the promo constructor picks the type itself. The Parcel constructor
 * and writeToParcel must keep the same field order.
 */
package com.garvinex.zuiworld.features.discover.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

public class FeedItem implements Parcelable {

    private Tag tag;

    @SerializedName("product")
    private ProductModel product;

    private Brand group;

    private ProductBlock block;

    /**
     * Filled only by Gson or the parcel; no constructor sets it.
     */
    @SerializedName("publish_at")
    private long publishAt;

    private PromoInfo ad;

    /**
     * Stays 0 unless a constructor or setType changes it; the promo constructor uses 4 or 5.
     */
    private int type = 0;

    /**
     * Starts as an empty list, so getChildren returns a list even if setChildren is never called.
     */
    private List<FeedItem> children = new ArrayList<FeedItem>();

    public FeedItem() {
    }

    public FeedItem(ProductBlock block, int type) {
        this.block = block;
        this.type = type;
    }

    public FeedItem(Brand group, int type) {
        this.group = group;
        this.type = type;
    }

    /**
     * The type comes from the promo: a null background image gives 5, and any image gives 4. The
     * promo must be non-null, because its getter is called at once.
     */
    public FeedItem(PromoInfo ad) {
        this.ad = ad;
        if (this.ad.getAdBgImage() == null) {
            /**
             * 无图的广告位置
             */
            this.type = 5;
        } else {
            /**
             * 有图的广告位置
             */
            this.type = 4;
        }
    }

    public Brand getGroup() {
        return group;
    }

    public FeedItem(ProductModel product, int type) {
        this.product = product;
        this.type = type;
    }

    public void setChildren(List<FeedItem> children) {
        this.children = children;
    }


    public void setTag(Tag tag) {
        this.tag = tag;
    }

    /**
     * Reads product, publishAt, tag, group, type, ad, block, then children, matching
     * writeToParcel. Each nested Parcelable is loaded with its own class's loader.
     */
    protected FeedItem(Parcel in) {
        product = in.readParcelable(ProductModel.class.getClassLoader());
        publishAt = in.readLong();
        tag = in.readParcelable(Tag.class.getClassLoader());
        group = in.readParcelable(Brand.class.getClassLoader());
        type = in.readInt();
        ad = in.readParcelable(PromoInfo.class.getClassLoader());
        block = in.readParcelable(ProductBlock.class.getClassLoader());
        // Children use FeedItem.CREATOR, so nested rows are rebuilt recursively.
        children = in.createTypedArrayList(FeedItem.CREATOR);
    }

    public void setType(int type) {
        this.type = type;

    }

    public int getType() {
        return type;
    }

    public Tag getTag() {
        return tag;
    }

    public ProductModel getProduct() {
        return product;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PromoInfo getAd() {
        return ad;
    }

    public List<FeedItem> getChildren() {
        return children;
    }

    public ProductBlock getBlock() {
        return block;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(product, flags);
        dest.writeLong(publishAt);
        dest.writeParcelable(tag, flags);
        dest.writeParcelable(group, flags);
        dest.writeInt(type);
        dest.writeParcelable(ad, flags);
        dest.writeParcelable(block, flags);
        dest.writeTypedList(children);
    }

    public static final Creator<FeedItem> CREATOR = new Creator<FeedItem>() {
        @Override
        public FeedItem createFromParcel(Parcel in) {
            return new FeedItem(in);
        }

        @Override
        public FeedItem[] newArray(int size) {
            return new FeedItem[size];
        }
    };

}
