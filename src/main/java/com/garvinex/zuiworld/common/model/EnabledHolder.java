/*
 * Wraps one boolean in a private field with no setter, so after construction the value can only be
 * read through getEnabled.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;

public class EnabledHolder {
    private boolean enabled;

    public EnabledHolder(boolean enabled) {
        this.enabled = enabled;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean getEnabled() {
        return enabled;
    }
}
