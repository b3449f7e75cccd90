/*
 * One line of an order, holding a SKU, its count and prices, and its comment state; Gson parses it
 * from order_skus or skus arrays, and it is carried in Parcels. Setters let callers fill count,
 * price, sku, comment and remark locally. SupplierOrder reads sku and skuCount to build purchase
 * JSON.
 */
package com.garvinex.zuiworld.features.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.common.utils.adapter.BooleanConverter;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.product.model.Sku;

public class OrderSku implements Parcelable {

    @SerializedName("id")
    private int itemId;

    @SerializedName("sku_id")
    private int skuId;

    @SerializedName("booking_id")
    private int bookingId;

    @SerializedName("sku_price")
    private double skuPrice;

    @SerializedName("product_cost")
    private double productCost;

    @SerializedName("discount_price")
    private double discountPrice;

    @SerializedName("discount_num")
    private int discountNum;

    @SerializedName("sku_count")
    private int skuCount;

    @SerializedName("sku")
    private Sku sku;

    /**
     * BooleanConverter parses is_commented in place of Gson's default; false stays when the key is
     * missing.
     */
    @SerializedName("is_commented")
    @JsonAdapter(BooleanConverter.class)
    private boolean isCommented = false;

    @SerializedName("comment")
    private Comment comment;

    private String remark = "";

    /**
     * Rebuilds OrderSku values from a Parcel; Order uses it through createTypedArrayList.
     */
    public static final Creator<OrderSku> CREATOR = new Creator<OrderSku>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public OrderSku createFromParcel(Parcel in) {
            return newOrderSku(in);
        }

        public OrderSku newOrderSku(Parcel in) {
            return new OrderSku(in);
        }

        @Override
        public OrderSku[] newArray(int size) {
            return newOrderSkuArray(size);
        }

        public OrderSku[] newOrderSkuArray(int size) {
            return new OrderSku[size];
        }
    };

    public OrderSku() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * The setters overwrite parsed values in place; nothing recomputes productCost or
     * discountPrice from them.
     */
    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setSku(Sku sku) {
        this.sku = sku;
    }
    public void setRemark(String remark){
        this.remark = remark;
    }

    public void setCommented(boolean isCommented){
        this.isCommented = isCommented;
    }

    public String getRemark(){
        return remark;
    }

    public boolean isCommented(){
        return isCommented;
    }

    /**
     * The read order is skuPrice, skuCount, itemId, productCost, discountPrice, discountNum,
     * skuId, isCommented, comment, sku, bookingId, remark. It differs from the declaration order
     * but must match writeToParcel exactly, or every later value is misread.
     */
    protected OrderSku(Parcel in) {
        skuPrice = in.readDouble();
        skuCount = in.readInt();
        itemId = in.readInt();
        productCost = in.readDouble();
        discountPrice = in.readDouble();
        discountNum = in.readInt();
        skuId = in.readInt();
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        isCommented = in.readByte() != 0;
        comment = in.readParcelable(Comment.class.getClassLoader());
        sku = in.readParcelable(Sku.class.getClassLoader());
        bookingId=in.readInt();
        remark = in.readString();
    }

    public double getSkuPrice() {
        return skuPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public Sku getSku() {
        return sku;
    }
    public Comment getComment(){
        return comment;
    }

    /**
     * The nested comment and sku are written with writeParcelable and read back with their own
     * class loaders.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(skuPrice);
        dest.writeInt(skuCount);
        dest.writeInt(itemId);
        dest.writeDouble(productCost);
        dest.writeDouble(discountPrice);
        dest.writeInt(discountNum);
        dest.writeInt(skuId);
        dest.writeByte((byte) (isCommented ? 1 : 0));
        dest.writeParcelable(comment, flags);
        dest.writeParcelable(sku, flags);
        dest.writeInt(bookingId);
        dest.writeString(remark);
    }
}
