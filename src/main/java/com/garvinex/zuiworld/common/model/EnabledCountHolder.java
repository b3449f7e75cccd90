/*
 * Pairs a public boolean with a public int count, both set by the constructor; the constructor
 * always replaces the false initializer.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;

public class EnabledCountHolder {
    public boolean enabled = false;
    public int count;

    public EnabledCountHolder(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
