/*
 * Wraps one public int value, assigned in the constructor with no range check.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;

public class ValueHolder {
    public int value;

    public ValueHolder(int value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
