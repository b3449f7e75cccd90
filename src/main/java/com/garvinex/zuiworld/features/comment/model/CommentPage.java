/*
 * Pairs a total count with a list of comments and carries both between screens as a Parcelable.
 * The list is written and read with Comment's CREATOR, so each comment travels in full, replies
 * included.
 */
package com.garvinex.zuiworld.features.comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The first comments of an article or product with the total count, which may be larger than the
 * number carried.
 */
public class CommentPage implements Parcelable {

    private int total;
    /**
     * Null until setComments is called; writeTypedList accepts null and createTypedArrayList then
     * returns null, so a page parcelled before that keeps a null list.
     */
    private List<Comment> comments;

    public CommentPage() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    protected CommentPage(Parcel in) {
        total = in.readInt();
        comments = in.createTypedArrayList(Comment.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeTypedList(comments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentPage> CREATOR = new Creator<CommentPage>() {
        @Override
        public CommentPage createFromParcel(Parcel in) {
            return new CommentPage(in);
        }

        @Override
        public CommentPage[] newArray(int size) {
            return new CommentPage[size];
        }
    };
}
