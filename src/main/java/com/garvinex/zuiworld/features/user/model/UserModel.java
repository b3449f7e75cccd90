/*
 * Holds one user's profile and activity counters, filled either from API JSON by Gson or from an
 * Android Parcel. fromJson turns an org.json object back into text and lets Gson map each
 * @SerializedName key onto its field. writeToParcel and the Parcel constructor carry all eighteen
 * fields in one fixed order. Static helpers map the gender codes M and F, and any other code, to
 * localized labels and back.
 */
package com.garvinex.zuiworld.features.user.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.adapter.BooleanConverter;

import org.json.JSONObject;

public class UserModel implements Parcelable {

    @SerializedName(value = "id")
    private int uid;
    @SerializedName(value = "username")
    private String username = "";
    @SerializedName(value = "avatar_url")
    private String avatarUrl = "";
    @SerializedName(value = "sign")
    private String sign = "";
    private int snsUid;
    @SerializedName(value = "gender")
    private String gender = "";
    @SerializedName(value = "phone")
    private String phone = "";
    /**
     * Defaults to 0 when the key is absent. The Parcel code and toString are its only readers
     * here.
     */
    @SerializedName(value = "birthday")
    private long birthday = 0;
    @SerializedName(value = "email")
    private String email = "";
    @SerializedName(value = "favor_article_num")
    private int favorArticleNum;
    @SerializedName(value = "like_article_num")
    private int likeArticleNum;
    @SerializedName(value = "follow_designer_num")
    private int followDesignerNum;
    @SerializedName(value = "mark_product_num")
    private int markProductNum;
    /**
     * is_reg here and is_admin below are read through BooleanConverter instead of Gson's default
     * boolean handling.
     */
    @SerializedName(value = "is_reg")
    @JsonAdapter(value = BooleanConverter.class)
    private boolean regBefore;
    /**
     * Unlike the other string fields, this one and simpleAge have no empty-string default. They
     * stay null when their key is absent, and toString then prints null.
     */
    @SerializedName(value = "constellation")
    private String constellation;
    @SerializedName(value = "simple_age")
    private String simpleAge;
    @SerializedName(value = "shopping_count")
    private int shoppingCount;

    @SerializedName(value = "is_admin")
    @JsonAdapter(value = BooleanConverter.class)
    private boolean admin;

    /**
     * Gson builds the object through this no-argument constructor, so the field initializers run
     * and keys missing from the JSON keep those defaults.
     */
    public UserModel() {
    }

    /**
     * Serializes the JSONObject to a string and parses it again, with a new Gson on each call.
     * JSON keys with no matching field are ignored, and a null argument throws
     * NullPointerException at toString.
     */
    public static UserModel fromJson(JSONObject jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), UserModel.class);
    }

    public int getUid() {
        return uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getShoppingCount() {
        return shoppingCount;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isAdmin() {
        return admin;
    }

    public String getUsername() {
        return username;
    }
    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so the content bitmask is 0.
        return 0;
    }

    public int getLikeArticleNum() {
        return likeArticleNum;
    }

    public void setSimpleAge(String simple_age) {
        this.simpleAge = simple_age;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isRegBefore() {
        return regBefore;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    public String getSign() {
        return sign;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getSimpleAge() {
        return simpleAge;
    }

    public String getEmail() {
        return email;
    }

    public int getFavorArticleNum() {
        return favorArticleNum;
    }

    public int getFollowDesignerNum() {
        return followDesignerNum;
    }

    public int getMarkProductNum() {
        return markProductNum;
    }

    /**
     * Calls equals on the literal, so a null gender returns false instead of throwing.
     */
    public boolean isFemale() {
        return "F".equals(gender);
    }

    /**
     * A switch on a String calls hashCode, so a null gender throws NullPointerException. Every
     * code other than M and F falls to the secrecy label; for example, F returns the woman string.
     */
    public static String toGenderText(Context context, String gender) {
        switch (gender) {
            case "M":
                return context.getString(R.string.man);
            case "F":
                return context.getString(R.string.woman);
            default:
                return context.getString(R.string.secrecy);
        }
    }

    /**
     * Inverse of toGenderText by exact comparison with the localized man and woman strings. A null
     * or unmatched label yields N; for example, the secrecy label from toGenderText("N") maps back
     * to N.
     */
    public static String toGenderCode(Context context, String text) {
        if (context.getString(R.string.man).equals(text)) {
            return "M";
        } else if (context.getString(R.string.woman).equals(text)) {
            return "F";
        } else {
            return "N";
        }
    }

    @Override
    public String toString() {
        return "UserModel{" +
                "uid=" + uid +
                ", username='" + username + '\'' +
                ", avatar_url='" + avatarUrl + '\'' +
                ", sign='" + sign + '\'' +
                ", sns_uid=" + snsUid +
                ", gender='" + gender + '\'' +
                ", phone='" + phone + '\'' +
                ", birthday=" + birthday +
                ", email='" + email + '\'' +
                ", favorArticleNum=" + favorArticleNum +
                ", likeArticleNum=" + likeArticleNum +
                ", followDesignerNum=" + followDesignerNum +
                ", markProductNum=" + markProductNum +
                ", mIsRegBefore=" + regBefore +
                ", constellation='" + constellation + '\'' +
                ", simple_age='" + simpleAge + '\'' +
                ", mIsAdmin=" + admin +
                '}';
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding or moving a field on only one side shifts every later value. Each boolean
     * comes back from one byte, where nonzero means true.
     */
    protected UserModel(Parcel in) {
        uid = in.readInt();
        username = in.readString();
        avatarUrl = in.readString();
        sign = in.readString();
        snsUid = in.readInt();
        gender = in.readString();
        phone = in.readString();
        birthday = in.readLong();
        email = in.readString();
        favorArticleNum = in.readInt();
        likeArticleNum = in.readInt();
        followDesignerNum = in.readInt();
        markProductNum = in.readInt();
        regBefore = in.readByte() != 0;
        constellation = in.readString();
        simpleAge = in.readString();
        shoppingCount = in.readInt();
        admin = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild single UserModel objects and
     * arrays from a Parcel.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    /**
     * The flags argument is not consulted. Each boolean is written as one byte, 1 or 0, which the
     * Parcel constructor reads back with readByte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(username);
        dest.writeString(avatarUrl);
        dest.writeString(sign);
        dest.writeInt(snsUid);
        dest.writeString(gender);
        dest.writeString(phone);
        dest.writeLong(birthday);
        dest.writeString(email);
        dest.writeInt(favorArticleNum);
        dest.writeInt(likeArticleNum);
        dest.writeInt(followDesignerNum);
        dest.writeInt(markProductNum);
        dest.writeByte((byte) (regBefore ? 1 : 0));
        dest.writeString(constellation);
        dest.writeString(simpleAge);
        dest.writeInt(shoppingCount);
        dest.writeByte((byte) (admin ? 1 : 0));
    }
}
