/*
 * Holds one article as decoded from server JSON by Gson, with field names mapped through
 * SerializedName and two flags and the image decoded by custom JsonAdapter classes. fromJson and
 * listFromJson convert org.json objects to text and let Gson rebuild the model, and the getters
 * feed DailyItem.buildItems. The class is also Parcelable: writeToParcel and the parcel
 * constructor walk every field in one shared order, so adding a field means adding it at the same
 * position in both.
 */
package com.garvinex.zuiworld.features.daily.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.adapter.BooleanConverter;
import com.garvinex.zuiworld.common.utils.adapter.ImageAdapter;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.user.model.UserModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyModel implements Parcelable {

    /**
     * Gson fills fields by reflection through these SerializedName keys, so a field name can
     * change freely but the key must match the server's JSON.
     */
    @SerializedName("id")
    private int articleId;

    @SerializedName("title")
    private String title;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("web_url")
    private String webUrl;

    @SerializedName("favor_user_num")
    private int favorUserNum;

    @SerializedName("like_user_num")
    private int likeUserNum;

    @SerializedName("comment_num")
    private int commentNum;

    @SerializedName("content")
    private String content;

    @SerializedName("publish_at")
    private long publishAt;

    @SerializedName("author")
    private UserModel author;

    /**
     * is_liked goes through BooleanConverter instead of Gson's default boolean handling; a missing
     * key leaves the field false.
     */
    @JsonAdapter(value = BooleanConverter.class)
    @SerializedName("is_liked")
    private boolean liked;

    @JsonAdapter(value = BooleanConverter.class)
    @SerializedName("is_favored")
    private boolean favored;

    @JsonAdapter(value = ImageAdapter.class)
    @SerializedName("image_url")
    private PictureModel imageUrl;

    /**
     * These lists stay null when the JSON omits the key; DailyItem checks for null before using
     * designers, referArticles and comments.
     */
    @SerializedName("designers")
    private List<Designer> designers;

    /**
     * Nested entries use this same class, so related articles carry their own fields and may
     * themselves hold further nested articles.
     */
    @SerializedName("refer_articles")
    private List<DailyModel> referArticles;

    @SerializedName("refer_products")
    private List<ProductModel> referProducts;

    @SerializedName("comments")
    private List<Comment> comments;

    @SerializedName("web_view_url")
    private String webViewUrl;

    @SerializedName("products")
    private List<ProductModel> products;

    public List<ProductModel> getProducts() {
        return products;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public List<ProductModel> getReferProducts() {
        return referProducts;
    }

    public void setLikeUserNum(int likeUserNum) {
        this.likeUserNum = likeUserNum;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<DailyModel> getReferArticles() {
        return referArticles;
    }

    public List<Designer> getDesigners() {
        return designers;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isLiked() {
        return liked;
    }

    public String getContent() {
        return content;
    }

    public long getPublishAt() {
        return publishAt;
    }

    public int getLikeUserNum() {
        return likeUserNum;
    }

    public boolean isFavored() {
        return favored;
    }

    public UserModel getAuthor() {
        return author;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public PictureModel getImage() {
        return imageUrl;
    }

    /**
     * Never returns null or empty: a missing or empty webUrl is replaced by a fixed default
     * address.
     */
    public String getWebUrl() {
        return TextUtils.isEmpty(webUrl) ? "http://web.example/app.html" : webUrl;
    }

    @Override
    public String toString() {
        // Labels follow their own naming, e.g. favorUserNum prints as markUserNum and imageUrl as
        // avatarImg; webViewUrl and products are not printed, and the full HTML content is
        // included.
        return "DailyModel{" +
                "id=" + articleId +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", markUserNum=" + favorUserNum +
                ", likeUserNum=" + likeUserNum +
                ", commentCount=" + commentNum +
                ", content='" + content + '\'' +
                ", publishAt=" + publishAt +
                ", author=" + author +
                ", isLiked=" + liked +
                ", isMarked=" + favored +
                ", avatarImg=" + imageUrl +
                ", mDesignerModels=" + designers +
                ", relatedDaily=" + referArticles +
                ", relatedProduct=" + referProducts +
                ", mCommentModels=" + comments +
                '}';
    }

    public DailyModel() {
    }

    /**
     * Serializes the JSONObject back to text and parses it with a fresh Gson on each call; the
     * TypeToken yields the plain DailyModel type. A null jsonObject throws NullPointerException at
     * toString.
     */
    public static DailyModel fromJson(JSONObject jsonObject) {
        Gson gson = new Gson();
        Type type = new TypeToken<DailyModel>() {
        }.getType();
        return gson.fromJson(jsonObject.toString(), type);
    }

    /**
     * Same round trip for an array; the TypeToken carries the List element type, which Gson needs
     * to build DailyModel entries instead of generic maps.
     */
    public static List<DailyModel> listFromJson(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<DailyModel>>() {
        }.getType();
        return gson.fromJson(jsonArray.toString(), type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the parcel layout; the parcel constructor must read the same types in the
        // same sequence, e.g. writeLong for publishAt must be matched by readLong or every later
        // field shifts.
        dest.writeInt(this.articleId);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.webUrl);
        dest.writeInt(this.favorUserNum);
        dest.writeInt(this.likeUserNum);
        dest.writeInt(this.commentNum);
        dest.writeString(this.content);
        dest.writeLong(this.publishAt);
        dest.writeParcelable(this.author, flags);
        // Booleans go as one byte each, 1 or 0, and are read back as true for any non-zero byte.
        dest.writeByte(liked ? (byte) 1 : (byte) 0);
        dest.writeByte(favored ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.imageUrl, flags);
        // writeTypedList stores -1 for a null list, which createTypedArrayList turns back into
        // null, so a missing list stays missing after the round trip.
        dest.writeTypedList(this.designers);
        dest.writeTypedList(this.referArticles);
        dest.writeTypedList(this.referProducts);
        dest.writeTypedList(this.comments);
        dest.writeString(this.webViewUrl);
        dest.writeTypedList(this.products);
    }

    protected DailyModel(Parcel in) {
        this.articleId = in.readInt();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.webUrl = in.readString();
        this.favorUserNum = in.readInt();
        this.likeUserNum = in.readInt();
        this.commentNum = in.readInt();
        this.content = in.readString();
        this.publishAt = in.readLong();
        this.author = in.readParcelable(UserModel.class.getClassLoader());
        this.liked = in.readByte() != 0;
        this.favored = in.readByte() != 0;
        this.imageUrl = in.readParcelable(PictureModel.class.getClassLoader());
        this.designers = in.createTypedArrayList(Designer.CREATOR);
        // Nested related articles are rebuilt with this class's own CREATOR, recursing through the
        // same constructor.
        this.referArticles = in.createTypedArrayList(DailyModel.CREATOR);
        this.referProducts = in.createTypedArrayList(ProductModel.CREATOR);
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        this.webViewUrl = in.readString();
        this.products = in.createTypedArrayList(ProductModel.CREATOR);
    }

    public static final Creator<DailyModel> CREATOR = new Creator<DailyModel>() {
        @Override
        public DailyModel createFromParcel(Parcel source) {
            return new DailyModel(source);
        }

        @Override
        public DailyModel[] newArray(int size) {
            return new DailyModel[size];
        }
    };
}
