/*
 * Stores a boolean and a String in private fields with no accessors, so the class itself exposes
 * neither value.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;

public class FlagNameRecord {
    private boolean flag;
    private String name;

    public FlagNameRecord(boolean state, String name) {
        this.flag = state;
        this.name = name;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
