/*
 * Groups a designer, a list of categories and an integer position; it offers getters only.
 */
package com.garvinex.zuiworld.features.designer.model;

import java.util.List;

public class DesignerSection {
    Designer designer;
    List<Category> categories;
    int position;

    public Designer getDesigner() {
        return designer;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public int getPosition() {
        return position;
    }
}
