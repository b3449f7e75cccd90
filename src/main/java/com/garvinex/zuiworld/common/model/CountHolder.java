/*
 * Wraps one public int count; the constructor always overwrites the field's initial 0.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;

public class CountHolder {
    public int count = 0;

    public CountHolder(int count) {
        this.count = count;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
