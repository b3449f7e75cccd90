/*
 * Groups order lines by supplier. Gson parses lists of them from JSON, and toGsonString writes
 * every field back. toJson and toJsonWithBooking build a compact body holding only supplier ids,
 * sku ids and counts. Each of the four statics takes or returns a whole list, while an instance
 * holds the per-supplier amounts, a tip and the OrderSku lines.
 */
package com.garvinex.zuiworld.features.order.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.product.model.Supplier;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupplierOrder {

    @SerializedName("supplier_id")
    private int supplierId;
    @SerializedName("tip")
    private String tip = "";
    @SerializedName("discount_num")
    private int discountNum;
    @SerializedName("discount_price")
    private double discountPrice;
    @SerializedName("ship_cost")
    private double shipCost;
    @SerializedName("coast")
    private double coast;
    @SerializedName("product_cost")
    private double productCost;
    /**
     * Starts as an empty list, so an order built with the no-arg constructor serializes with an
     * empty skus array.
     */
    @SerializedName("skus")
    private List<OrderSku> skus = new ArrayList<>();
    @SerializedName("supplier")
    private Supplier supplier;

    public SupplierOrder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    /**
     * Builds [{supplier_id, skus:[{sku_id, sku_count}]}] one supplier at a time; for example,
     * supplier 7 with two lines gives one object whose skus array has two entries. Each OrderSku
     * needs a non-null sku, and a null list throws. On JSONException the stack trace is printed
     * and an empty string is returned.
     */
    public static String toJson(List<SupplierOrder> list) {
        String buyDate = "";
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject buyObj = new JSONObject();
                buyObj.put("supplier_id", list.get(i).getSupplierId());
                JSONArray buyOrderArray = new JSONArray();
                List<OrderSku> orderSkus = list.get(i).getSkus();
                for (int j = 0; j < orderSkus.size(); j++) {
                    JSONObject skuObj = new JSONObject();
                    skuObj.put("sku_id", orderSkus.get(j).getSku().getSkuId());
                    skuObj.put("sku_count", orderSkus.get(j).getSkuCount());
                    buyOrderArray.put(skuObj);
                }
                buyObj.put("skus", buyOrderArray);
                jsonArray.put(buyObj);
            }
            buyDate = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buyDate;
    }

    /**
     * Same shape as toJson, plus booking_id on every sku entry; the single bookingId argument goes
     * on each entry, and the bookingId field of each OrderSku is not read.
     */
    public static String toJsonWithBooking(List<SupplierOrder> list,int bookingId) {
        String buyDate = "";
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject buyObj = new JSONObject();
                buyObj.put("supplier_id", list.get(i).getSupplierId());
                JSONArray buyOrderArray = new JSONArray();
                List<OrderSku> orderSkus = list.get(i).getSkus();
                for (int j = 0; j < orderSkus.size(); j++) {
                    JSONObject skuObj = new JSONObject();
                    skuObj.put("sku_id", orderSkus.get(j).getSku().getSkuId());
                    skuObj.put("sku_count", orderSkus.get(j).getSkuCount());
                    skuObj.put("booking_id",bookingId);
                    buyOrderArray.put(skuObj);
                }
                buyObj.put("skus", buyOrderArray);
                jsonArray.put(buyObj);
            }
            buyDate = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buyDate;
    }

    /**
     * The TypeToken subclass keeps List<SupplierOrder> at runtime, so Gson builds typed elements,
     * including the OrderSku lines and the nested Supplier.
     */
    public static List<SupplierOrder> fromJson(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<SupplierOrder>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }.getType();

        return gson.fromJson(jsonArray.toString(), type);
    }

    /**
     * Unlike toJson, this writes every non-transient field under its serialized key, including the
     * amounts, the tip and full OrderSku objects with their remark.
     */
    public static String toGsonString(List<SupplierOrder> supplierOrders) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<SupplierOrder>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }.getType();

        return gson.toJson(supplierOrders, type);
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public int getDiscountNum() {
        return discountNum;
    }

    public double getShipCost() {
        return shipCost;
    }

    public double getProductCost() {
        return productCost;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getCoast() {
        return coast;
    }

    public List<OrderSku> getSkus() {
        return skus;
    }
}
