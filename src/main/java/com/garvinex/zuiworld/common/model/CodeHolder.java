/*
 * Wraps one public int that callers can read or overwrite directly after construction.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;

public class CodeHolder {
    public int code;

    public CodeHolder(int code) {
        this.code = code;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
