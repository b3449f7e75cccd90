/*
 * Wraps one public int total; the constructor always overwrites the field's initial 0.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;

public class TotalHolder {
    public int total = 0;

    public TotalHolder(int total) {
        this.total = total;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
