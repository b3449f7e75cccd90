/*
 * Holds no fields, so its instances carry nothing beyond their type.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;

public class TriggerPayload {
    public TriggerPayload() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
