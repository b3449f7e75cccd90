/*
 * Wraps an int that is set once in the constructor and then only readable through getValue, since
 * the field is private.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;

public class ValueGetterHolder {
    private int value;

    public ValueGetterHolder(int value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getValue() {
        return value;
    }
}
