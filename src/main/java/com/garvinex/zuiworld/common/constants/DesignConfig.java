/*
 * Holds the design site's base web address in a public static field that is never final, so any
 * code can change it.
 */
package com.garvinex.zuiworld.common.constants;

import com.dodola.rocoo.Hack;

public class DesignConfig {

    public static String designUrl = "http://design.studio.example/";

    public DesignConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
