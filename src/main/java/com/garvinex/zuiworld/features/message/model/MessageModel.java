package com.garvinex.zuiworld.features.message.model;

import com.a.a.a.c_2;
import com.a.a.f_2;

import java.util.List;

import org.json.JSONObject;

public class MessageModel {

    @c_2(a = "logistics_state")
    private String state;
    @c_2(a = "logistics_supplier")
    private String supplier;
    @c_2(a = "logistics_no")
    private String no;
    @c_2(a = "logistics_infos")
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

    /**
     * Converts through text: the JSONObject is serialized with toString and parsed again, using a
     * new parser on each call.
     */
    public static MessageModel fromJson(JSONObject jsonObject) {
        f_2 gson = new f_2();
        return gson.a(jsonObject.toString(), MessageModel.class);
    }
}
