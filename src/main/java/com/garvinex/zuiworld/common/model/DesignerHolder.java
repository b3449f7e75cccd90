/*
 * Wraps a Designer in a package-private field with no getter, so only code in this package can
 * read it.
 */
package com.garvinex.zuiworld.common.model;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.designer.model.Designer;

public class DesignerHolder {
    Designer designer;

    public DesignerHolder(Designer designer) {
        this.designer = designer;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
