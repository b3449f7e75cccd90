/*
 * Models one comment as Gson reads it from the API and as it travels in Intents as a Parcelable.
 * fromJson and fromJsonArray go through the org.json object's text and Gson, so the
 * @SerializedName keys and the two @JsonAdapter converters decide how each field is filled.
 * Comments nest: parentComment and every entry of bottomComments are themselves Comment objects,
 * written and read recursively through the same CREATOR.
 */
package com.garvinex.zuiworld.features.comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.adapter.BooleanConverter;
import com.garvinex.zuiworld.common.utils.adapter.ImageListAdapter;
import com.garvinex.zuiworld.features.product.model.Sku;
import com.garvinex.zuiworld.features.user.model.UserModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on an article or product, a reply (parent_comment set) or an order evaluation
 * (is_evaluation, with images and the evaluated sku).
 */
public class Comment implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("content")
    private String content;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("author")
    private UserModel author;
    @SerializedName("parent_comment")
    private Comment parentComment;
    @SerializedName("bottom_comments")
    private List<Comment> bottomComments = new ArrayList<>();
    @SerializedName("bottom_comment_count")
    private int bottomCommentCount;
    @SerializedName("images")
    @JsonAdapter(ImageListAdapter.class)
    private List<PictureModel> images = new ArrayList<>();
    @SerializedName("sku")
    private Sku sku;
    /**
     * is_evaluation is read through BooleanConverter rather than by Gson's plain boolean reading.
     */
    @SerializedName("is_evaluation")
    @JsonAdapter(BooleanConverter.class)
    private boolean evaluation;

    public Comment() {
    }

    /**
     * Turns the JSONObject back into text and lets Gson rebuild it; a null jsonObject throws
     * NullPointerException.
     */
    public static Comment fromJson(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(), Comment.class);
    }

    /**
     * A missing array (null) gives an empty list.
     */
    public static List<Comment> fromJsonArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the full element type List<Comment>, which Gson
        // needs; with List.class alone the items would not become Comment objects.
        return new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Comment>>() {
        }.getType());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public UserModel getAuthor() {
        return author;
    }

    public void setAuthor(UserModel author) {
        this.author = author;
    }

    public Comment getParentComment() {
        return parentComment;
    }

    public void setParentComment(Comment parentComment) {
        this.parentComment = parentComment;
    }

    public List<Comment> getBottomComments() {
        return bottomComments;
    }

    public void setBottomComments(List<Comment> bottomComments) {
        this.bottomComments = bottomComments;
    }

    public int getBottomCommentCount() {
        return bottomCommentCount;
    }

    public void setBottomCommentCount(int bottomCommentCount) {
        this.bottomCommentCount = bottomCommentCount;
    }

    public List<PictureModel> getImages() {
        return images;
    }

    public Sku getSku() {
        return sku;
    }

    public boolean isEvaluation() {
        return evaluation;
    }

    /**
     * Reads in the exact order writeToParcel writes. bottomComments is rebuilt with this class's
     * own CREATOR, so nested replies unparcel recursively, and evaluation comes back from one
     * byte, any nonzero value meaning true.
     */
    protected Comment(Parcel in) {
        id = in.readInt();
        content = in.readString();
        createdAt = in.readLong();
        author = in.readParcelable(UserModel.class.getClassLoader());
        parentComment = in.readParcelable(Comment.class.getClassLoader());
        bottomComments = in.createTypedArrayList(CREATOR);
        bottomCommentCount = in.readInt();
        images = in.createTypedArrayList(PictureModel.CREATOR);
        sku = in.readParcelable(Sku.class.getClassLoader());
        evaluation = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeLong(createdAt);
        dest.writeParcelable(author, flags);
        // author, parentComment and sku may be null here: writeParcelable writes a null marker
        // that readParcelable turns back into null.
        dest.writeParcelable(parentComment, flags);
        dest.writeTypedList(bottomComments);
        dest.writeInt(bottomCommentCount);
        dest.writeTypedList(images);
        dest.writeParcelable(sku, flags);
        dest.writeByte((byte) (evaluation ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
