/*
 * Order record that Gson parses from server JSON and that Android passes between components as a
 * Parcelable. fromJson and fromJsonArray turn org.json values into Orders through their string
 * form, and nested address, logistics, sku, comment, order_skus and booking values become their
 * own model types. The Parcel constructor and writeToParcel must keep the same field order.
 * getStatusText maps the raw status code to a localized string, and updatedAt and checked are set
 * locally through setters and also travel in the parcel.
 */
package com.garvinex.zuiworld.features.order.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.adapter.BooleanConverter;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying;
import com.garvinex.zuiworld.features.message.model.Logistics;
import com.garvinex.zuiworld.features.mine.address.Address;
import com.garvinex.zuiworld.features.product.model.Sku;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Order implements Parcelable
{
    /**
     * Android uses CREATOR to rebuild Orders from a Parcel; createFromParcel and newArray only
     * delegate to newOrder and newOrderArray.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>()
    {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public Order createFromParcel(Parcel in)
        {
            return newOrder(in);
        }

        public Order newOrder(Parcel in)
        {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size)
        {
            return newOrderArray(size);
        }

        public Order[] newOrderArray(int size)
        {
            return new Order[size];
        }
        
    };

    @SerializedName("order_no")
    private String orderNo;

    @SerializedName("status")
    private String status;

    @SerializedName("pay_method")
    private String payMethod;

    /**
     * Amounts are kept as double exactly as the JSON gives them; no method here adds them up or
     * rounds them.
     */
    @SerializedName("cost")
    private double cost;

    @SerializedName("product_cost")
    private double productCost;

    @SerializedName("tax")
    private double tax;

    @SerializedName("ship_cost")
    private double shipCost;

    @SerializedName("sku_price")
    private double skuPrice;

    /**
     * createdAt is a raw long from the JSON; nothing here converts its unit.
     */
    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("sku_count")
    private int skuCount;

    @SerializedName("address")
    private Address address;

    @SerializedName("current_logistics_info")
    private Logistics currentLogisticsInfo;

    @SerializedName("sku")
    private Sku sku;

    @SerializedName("pay_order_info")
    private String payOrderInfo;

    @SerializedName("tip")
    private String tip;

    /**
     * BooleanConverter parses this field in place of Gson's default boolean handling; the
     * initializer leaves false when the key is absent.
     */
    @SerializedName("is_commented")
    @JsonAdapter(BooleanConverter.class)
    private boolean isCommented = false;

    @SerializedName("discount_price")
    private double discountPrice;

    @SerializedName("discount_num")
    private int discountNum;

    @SerializedName("discount_title")
    private String discountTitle;

    @SerializedName("comment")
    private Comment comment;

    /**
     * Each entry is parsed as an OrderSku, whose own Parcelable form is used when the order is
     * parceled.
     */
    @SerializedName("order_skus")
    private List<OrderSku> orderSkus;

    @SerializedName("booking")
    private GroupBuying booking;

    private long updatedAt;
    private boolean checked = false;


    public Order()
    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    /**
     * Goes through jsonObject.toString() so that Gson parses the text; a null jsonObject throws
     * NullPointerException, and each call builds a new Gson.
     */
    public static Order fromJson(JSONObject jsonObject)
    {
        Gson gson = new Gson();
        Type type = new TypeToken<Order>()
        {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }.getType();
        return gson.fromJson(jsonObject.toString(), type);
    }

    public static List<Order> fromJsonArray(JSONArray jsonArray)
    {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<Order> type at runtime, so Gson
        // builds Order elements and not plain maps.
        Type type = new TypeToken<List<Order>>()
        {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }.getType();
        return gson.fromJson(jsonArray.toString(), type);
    }


    public GroupBuying getBooking()
    {
        return booking;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: the strings, the five
     * amounts, createdAt, skuCount, the nested parcelables, and the two flags as bytes with 0
     * meaning false. Changing one side without the other shifts every later read.
     */
    protected Order(Parcel in)
    {
        orderNo = in.readString();
        status = in.readString();
        payMethod = in.readString();
        cost = in.readDouble();
        productCost = in.readDouble();
        tax = in.readDouble();
        shipCost = in.readDouble();
        skuPrice = in.readDouble();
        createdAt = in.readLong();
        skuCount = in.readInt();
        address = in.readParcelable(Address.class.getClassLoader());
        currentLogisticsInfo = in.readParcelable(Logistics.class.getClassLoader());
        sku = in.readParcelable(Sku.class.getClassLoader());
        payOrderInfo = in.readString();
        tip = in.readString();
        isCommented = in.readByte() != 0;
        discountPrice = in.readDouble();
        discountNum = in.readInt();
        discountTitle = in.readString();
        comment = in.readParcelable(Comment.class.getClassLoader());
        // createTypedArrayList uses OrderSku.CREATOR, matching writeTypedList on the write side.
        orderSkus = in.createTypedArrayList(OrderSku.CREATOR);
        booking = in.readParcelable(GroupBuying.class.getClassLoader());
        updatedAt = in.readLong();
        checked = in.readByte() != 0;
    }

    /**
     * Maps the raw status code to a localized label; for example, "pay_success" gives the
     * order_status_ready string. A code with no case yields an empty string, and a null status
     * makes the string switch throw NullPointerException.
     */
    public String getStatusText(Context context)
    {
        String statusText = "";
        switch (status)
        {
            case "init":
                statusText = context.getString(R.string.order_status_no_pay);
                break;
            case "cancel":
                statusText = context.getString(R.string.order_status_cancel);
                break;
            case "pay_success":
                statusText = context.getString(R.string.order_status_ready);
                break;
            case "delivered":
                statusText = context.getString(R.string.order_status_dilivered);
                break;
            case "confirmed":
                statusText = context.getString(R.string.order_status_confirm);
                break;
            case "close":
                statusText = context.getString(R.string.order_status_close);
                break;
            case "group_booking":
                statusText = context.getString(R.string.order_status_group_booking);
                break;
            case "group_booking_statistics":
                statusText = context.getString(R.string.order_status_group_statistics);
                break;
            case "group_booking_fail":
                statusText = context.getString(R.string.order_status_group_statistics);
                break;
        }
        return statusText;
    }

    public void setUpdatedAt(long updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    /**
     * Changes only the local code; getStatusText reflects the new value on its next call.
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setChecked(boolean checked)
    {
        this.checked = checked;
    }

    public long getUpdatedAt()
    {
        return updatedAt;
    }

    public boolean isChecked()
    {
        return checked;
    }

    public double getDiscountPrice()
    {
        return discountPrice;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public int getDiscountNum()
    {
        return discountNum;
    }

    public String getDiscountTitle()
    {
        return discountTitle;
    }

    public String getOrderNo()
    {
        return orderNo;
    }

    public String getStatus()
    {
        return status;
    }

    public String getPayOrderInfo()
    {
        return payOrderInfo;
    }

    public String getPayMethod()
    {
        return payMethod;
    }

    public double getCost()
    {
        return cost;
    }

    public double getProductCost()
    {
        return productCost;
    }

    public double getShipCost()
    {
        return shipCost;
    }

    public long getCreatedAt()
    {
        return createdAt;
    }

    public int getSkuCount()
    {
        return skuCount;
    }

    public Address getAddress()
    {
        return address;
    }

    public Logistics getCurrentLogisticsInfo()
    {
        return currentLogisticsInfo;
    }

    public String getTip()
    {
        return tip;
    }

    public List<OrderSku> getOrderSkus()
    {
        return orderSkus;
    }

    /**
     * Each boolean goes out as one byte, 1 for true and 0 for false, and the read constructor
     * treats any nonzero byte as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(orderNo);
        dest.writeString(status);
        dest.writeString(payMethod);
        dest.writeDouble(cost);
        dest.writeDouble(productCost);
        dest.writeDouble(tax);
        dest.writeDouble(shipCost);
        dest.writeDouble(skuPrice);
        dest.writeLong(createdAt);
        dest.writeInt(skuCount);
        dest.writeParcelable(address, flags);
        dest.writeParcelable(currentLogisticsInfo, flags);
        dest.writeParcelable(sku, flags);
        dest.writeString(payOrderInfo);
        dest.writeString(tip);
        dest.writeByte((byte) (isCommented ? 1 : 0));
        dest.writeDouble(discountPrice);
        dest.writeInt(discountNum);
        dest.writeString(discountTitle);
        dest.writeParcelable(comment, flags);
        dest.writeTypedList(orderSkus);
        dest.writeParcelable(booking, flags);
        dest.writeLong(updatedAt);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
