/*
 * Groups an int id, an Order and a String name in public mutable fields; the constructor stores
 * the Order reference as given, without copying it or checking for null.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.order.model.Order;

public class OrderEntry {
    public int id;
    public Order info;
    public String name;

    public OrderEntry(int id, Order info, String name) {
        this.id = id;
        this.info = info;
        this.name = name;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
