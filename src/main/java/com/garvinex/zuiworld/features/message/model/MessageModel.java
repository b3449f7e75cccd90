/*
 * Carries a shipment's state, carrier, tracking number and list of Logistics entries. fromJson
 * builds it by turning a JSONObject back into text and parsing its logistics_* keys with Gson.
 */
package com.garvinex.zuiworld.features.message.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class MessageModel {

    @SerializedName("logistics_state")
    private String state;
    @SerializedName("logistics_supplier")
    private String supplier;
    @SerializedName("logistics_no")
    private String no;
    @SerializedName("logistics_infos")
    private List<Logistics> infos;

    public String getState() {
        return state;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getNo() {
        return no;
    }

    public List<Logistics> getInfos() {
        return infos;
    }

    public static MessageModel fromJson(JSONObject jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), MessageModel.class);
    }
}
