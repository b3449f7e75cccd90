/*
 * Wraps an OrderSku in a private field set only by the constructor; getOrder returns that same
 * reference, not a copy.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.order.model.OrderSku;

public class OrderHolder {
    private OrderSku order;

    public OrderHolder(OrderSku order) {
        this.order = order;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public OrderSku getOrder() {
        return order;
    }
}
