/*
 * Models one purchasable variant of a product: its color, style and size, prices, stock, images,
 * discount data, supplier and owning product. Gson fills it from JSON, with custom adapters for
 * the image list and the discount flag. The Parcel constructor and writeToParcel carry it between
 * Android components. The two description methods build display text from the non-empty variant
 * attributes, and the full form pairs each value with the label held in the SpecOption from
 * parameter_names.
 */
package com.garvinex.zuiworld.features.product.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.adapter.BooleanConverter;
import com.garvinex.zuiworld.common.utils.adapter.ImageListAdapter;

import java.util.List;

public class Sku implements Parcelable {

    /**
     * The images key is decoded through ImageListAdapter instead of Gson's default list handling.
     */
    @JsonAdapter(value = ImageListAdapter.class)
    @SerializedName("images")
    private List<PictureModel> images;

    @SerializedName("color")
    private String color;

    @SerializedName("style")
    private String style;

    @SerializedName("size")
    private String size;

    @SerializedName("sku_id")
    private int skuId;

    @SerializedName("price")
    private double price;

    @SerializedName("booking_price")
    private double bookingPrice;

    @SerializedName("stock_num")
    private int stockNum;

    @SerializedName("ship_cost")
    private double shipCost;

    @SerializedName("tax")
    private double tax;

    @SerializedName("is_foreign")
    private int isForeign;

    @SerializedName("product")
    private ProductModel product;

    /**
     * Label names for the color, style and size attributes, read by getFullDescription.
     */
    @SerializedName("parameter_names")
    private SpecOption parameterNames;

    /**
     * The is_discount value is read through BooleanConverter instead of as a plain JSON boolean.
     */
    @JsonAdapter(value = BooleanConverter.class)
    @SerializedName("is_discount")
    private boolean isDiscount;

    @SerializedName("discount_price")
    private double discountPrice;

    @SerializedName("discount_title")
    private String discountTitle;

    @SerializedName("supplier")
    private Supplier supplier;

    @SerializedName("discount_tips")
    private String discountTips;

    @SerializedName("product_id")
    private int productId;

    /**
     * constructor for json deserialization
     */
    @SuppressWarnings("unused")
    public Sku() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which differs from declaration
     * order. Any field that is added or moved must change in both methods the same way. The
     * boolean comes back from a single byte, where non-zero means true.
     */
    protected Sku(Parcel in) {
        stockNum = in.readInt();
        skuId = in.readInt();
        productId = in.readInt();
        color = in.readString();
        price = in.readDouble();
        style = in.readString();
        images = in.createTypedArrayList(PictureModel.CREATOR);
        size = in.readString();
        shipCost = in.readDouble();
        tax = in.readDouble();
        isForeign = in.readInt();
        product = in.readParcelable(ProductModel.class.getClassLoader());
        parameterNames = in.readParcelable(SpecOption.class.getClassLoader());
        isDiscount = in.readByte() != 0;
        discountPrice = in.readDouble();
        discountTitle = in.readString();
        discountTips = in.readString();
        supplier = in.readParcelable(Supplier.class.getClassLoader());
        bookingPrice = in.readDouble();
    }

    public static final Creator<Sku> CREATOR = new Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel in) {
            return new Sku(in);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };

    public String getDiscountTips() {
        return discountTips;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountTitle() {
        return discountTitle;
    }

    public SpecOption getParameterNames() {
        return parameterNames;
    }

    /**
     * Null becomes an empty string, so the description builders can test with TextUtils.isEmpty
     * and concatenate without printing null; getStyle and getSize do the same.
     */
    public String getColor() {
        return color == null ? "" : color;
    }


    public double getPrice() {
        return price;
    }


    public String getStyle() {
        return style == null ? "" : style;
    }

    public String getSize() {
        return size == null ? "" : size;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getStockNum() {
        return stockNum;
    }

    public List<PictureModel> getImages() {
        return images;
    }

    public double getBookingPrice() {
        return bookingPrice;
    }

    public ProductModel getProduct() {
        return product;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a label and value pair for each non-empty attribute, in color, style, size order,
     * with three spaces after color and style. For example, color Red and size M with labels
     * Colour and Size give "Colour Red   Size M", and color alone keeps its trailing spaces.
     * parameterNames must be non-null whenever any attribute is non-empty.
     */
    public String getFullDescription() {
        String prop = "";
        if (!TextUtils.isEmpty(getColor())) {
            prop += getParameterNames().getColorName() + " " + getColor() + "   ";
        }
        if (!TextUtils.isEmpty(getStyle())) {
            prop += getParameterNames().getStyleName() + " " + getStyle() + "   ";
        }
        if (!TextUtils.isEmpty(getSize())) {
            prop += getParameterNames().getSizeName() + " " + getSize();
        }
        return prop;
    }

    /**
     * Joins the non-empty attribute values with single spaces and no labels, so Red and M give
     * "Red M"; when all three are empty it returns an empty string.
     */
    public String getShortDescription() {
        String prop = "";
        if (!TextUtils.isEmpty(getColor())) {
            prop += getColor() + " ";
        }
        if (!TextUtils.isEmpty(getStyle())) {
            prop += getStyle() + " ";
        }
        if (!TextUtils.isEmpty(getSize())) {
            prop += getSize();
        }
        return prop;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stockNum);
        dest.writeInt(skuId);
        dest.writeInt(productId);
        dest.writeString(color);
        dest.writeDouble(price);
        dest.writeString(style);
        dest.writeTypedList(images);
        dest.writeString(size);
        dest.writeDouble(shipCost);
        dest.writeDouble(tax);
        dest.writeInt(isForeign);
        dest.writeParcelable(product, flags);
        dest.writeParcelable(parameterNames, flags);
        // Each boolean goes into the Parcel as one byte, 1 or 0, matching the readByte check in
        // the Parcel constructor.
        dest.writeByte((byte) (isDiscount ? 1 : 0));
        dest.writeDouble(discountPrice);
        dest.writeString(discountTitle);
        dest.writeString(discountTips);
        dest.writeParcelable(supplier, flags);
        dest.writeDouble(bookingPrice);
    }
}
