/*
 * Represents one notification message. fromJsonArray fills a list of them with Gson, using the
 * snake_case keys on the fields and a BooleanConverter for is_read. Messages can also be passed
 * between components as a Parcelable. getCategory maps the type string to 0 for reply_comment, 1
 * for system and -1 for anything else.
 */
package com.garvinex.zuiworld.features.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.garvinex.zuiworld.common.utils.adapter.BooleanConverter;
import com.garvinex.zuiworld.features.comment.model.Comment;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class Message2 implements Parcelable {
    /**
     * Has no SerializedName, so Gson matches it by the field name "code"; here it is only carried
     * through the parcel.
     */
    private int code;
    @SerializedName("id")
    public String id;

    @SerializedName("source_user")
    com.garvinex.zuiworld.features.user.model.UserModel sourceUser;

    @SerializedName("comment")
    Comment comment;

    @SerializedName("link_url")
    String linkUrl;

    @SerializedName("content")
    String content;

    @SerializedName("publish_at")
    long publishAt;

    @SerializedName("is_read")
    @JsonAdapter(BooleanConverter.class)
    boolean isRead;

    @SerializedName("type")
    String type = "";

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Comment getComment() {
        return comment;
    }

    public static List<Message2> fromJsonArray(JSONArray jsonArray) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<Message2> type at runtime, so
        // Gson builds Message2 elements rather than plain maps.
        Type type = new TypeToken<List<Message2>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), type);
    }

    public boolean isRead() {
        return isRead;
    }

    public int getCategory() {
        if ("reply_comment".equals(type)) return 0;
        if ("system".equals(type)) return 1;
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // Write order is code, id, source user, comment, link, content, publish time, the read
        // flag as one byte, then type. The Parcel constructor must read in exactly this order.
        parcel.writeInt(this.code);
        parcel.writeString(id);
        parcel.writeParcelable(sourceUser, flags);
        parcel.writeParcelable(comment, flags);
        parcel.writeString(linkUrl);
        parcel.writeString(content);
        parcel.writeLong(publishAt);
        parcel.writeByte(isRead ? (byte) 1 : (byte) 0);
        parcel.writeString(type);
    }

    protected Message2(Parcel parcel) {
        code = parcel.readInt();
        id = parcel.readString();
        // Each nested Parcelable is read with its own class's loader so its type can be resolved
        // when it is unparcelled.
        sourceUser = parcel.readParcelable(com.garvinex.zuiworld.features.user.model.UserModel.class.getClassLoader());
        comment = parcel.readParcelable(Comment.class.getClassLoader());
        linkUrl = parcel.readString();
        content = parcel.readString();
        publishAt = parcel.readLong();
        // Any non-zero byte counts as read, matching the 1/0 written by writeToParcel.
        isRead = parcel.readByte() != 0;

        type = parcel.readString();
    }

    public com.garvinex.zuiworld.features.user.model.UserModel getSourceUser() {
        return sourceUser;
    }


    public String getContent() {
        return content;
    }

    public long getPublishAt() {
        return publishAt;
    }

    public Message2() {
    }

    public static final Parcelable.Creator<Message2> CREATOR = new Creator<Message2>() {

        public Message2[] createArray(int size) {
            return (new Message2[size]);
        }

        public Message2 parseParcel(Parcel in) {
            return new Message2(in);
        }

        @Override
        public Message2 createFromParcel(Parcel source) {
            return parseParcel(source);
        }

        @Override
        public Message2[] newArray(int size) {
            return createArray(size);
        }
    };

}
