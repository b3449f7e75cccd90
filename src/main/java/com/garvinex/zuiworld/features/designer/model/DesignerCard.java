/*
 * Wraps a designer with its product list and an expanded flag for a card that can be expanded. It
 * is carried as a Parcelable, with the designer nested inside it as its own Parcelable.
 */
package com.garvinex.zuiworld.features.designer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.List;

public class DesignerCard implements Parcelable {

    /**
     * Defaults to false until setExpanded is called. It is kept when the card is parceled.
     */
    private boolean expanded;
    private Designer designer;
    private List<ProductModel> products;

    public Designer getDesigner() {
        return designer;
    }

    public void setDesigner(Designer designer) {
        this.designer = designer;
    }

    public void setProducts(List<ProductModel> products) {
        this.products = products;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public List<ProductModel> getProducts() {
        return products;
    }

    public DesignerCard() {
    }

    protected DesignerCard(Parcel in) {
        // The designer is written with writeParcelable and read back with Designer's class loader
        // so its CREATOR can be found. The order is designer, expanded byte, then products,
        // matching writeToParcel.
        designer = in.readParcelable(Designer.class.getClassLoader());
        expanded = in.readByte() != 0;
        products = in.createTypedArrayList(ProductModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(designer, flags);
        dest.writeByte(expanded ? (byte) 1 : (byte) 0);
        dest.writeTypedList(products);
    }

    public static final Parcelable.Creator<DesignerCard> CREATOR = new Parcelable
            .Creator<DesignerCard>() {
        @Override
        public DesignerCard createFromParcel(Parcel source) {
            return new DesignerCard(source);
        }

        @Override
        public DesignerCard[] newArray(int size) {
            return new DesignerCard[size];
        }

    };
}
