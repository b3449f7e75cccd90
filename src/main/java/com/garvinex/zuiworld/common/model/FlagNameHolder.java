/*
 * Pairs a boolean and a String in private fields set once by the constructor and read back through
 * getFlag and getName; the name is stored without a null check.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;

public class FlagNameHolder {
    private boolean flag;
    private String name;

    public FlagNameHolder(boolean state, String name) {
        this.flag = state;
        this.name = name;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }
}
