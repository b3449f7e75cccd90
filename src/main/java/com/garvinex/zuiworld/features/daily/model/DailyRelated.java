/*
 * Wraps one referenced article for a related-articles row, with a flag marking the first such row;
 * DailyItem.buildRelatedItems sets first only at index 0.
 */
package com.garvinex.zuiworld.features.daily.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DailyRelated implements Parcelable {

    /**
     * article may be null when read from a parcel whose writer had none.
     */
    private DailyModel article;
    private boolean first;

    public void setArticle(DailyModel article) {
        this.article = article;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isFirst() {
        return first;
    }

    public DailyModel getArticle() {
        return article;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.article, flags);
        // Read back in the same order by the parcel constructor: article first, then first as a
        // byte where non-zero means true.
        dest.writeByte(first ? (byte) 1 : 0);
    }

    public DailyRelated() {
    }

    protected DailyRelated(Parcel in) {
        this.article = in.readParcelable(DailyModel.class.getClassLoader());
        this.first = in.readByte() != 0;
    }

    public static final Creator<DailyRelated> CREATOR = new Creator<DailyRelated>() {
        @Override
        public DailyRelated createFromParcel(Parcel source) {
            return new DailyRelated(source);
        }

        @Override
        public DailyRelated[] newArray(int size) {
            return new DailyRelated[size];
        }
    };
}
