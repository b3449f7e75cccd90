/*
 * Models a designer profile. It holds name, avatar, location, counters, follow state, image lists,
 * categories and a product list. It is parsed from JSON with Gson, whose per-field adapters turn
 * the image fields into PictureModel lists and the follow flag into a boolean. It is carried
 * between components as a Parcelable, and two designers are equal when they have the same
 * non-empty id.
 */
package com.garvinex.zuiworld.features.designer.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.adapter.BooleanConverter;
import com.garvinex.zuiworld.common.utils.adapter.ImageListAdapter;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Designer implements Parcelable{

    @SerializedName("name")
    private String name;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("brand")
    private String brand;
    @SerializedName("label")
    private String label;
    @SerializedName("city")
    private String city;
    @SerializedName("id")
    private String id;
    @SerializedName("follow_num")
    private int followNum;
    @SerializedName("concept")
    private String concept;
    /**
     * Both image lists go through ImageListAdapter rather than Gson's default list handling.
     */
    @JsonAdapter(ImageListAdapter.class)
    @SerializedName("recommend_images")
    private List<PictureModel> recommendImages;
    @JsonAdapter(ImageListAdapter.class)
    @SerializedName("introduce_images")
    private List<PictureModel> introduceImages;
    /**
     * BooleanConverter turns the JSON value of "is_followed" into a boolean.
     */
    @JsonAdapter(BooleanConverter.class)
    @SerializedName("is_followed")
    private boolean followed;
    @SerializedName("description")
    private String description;
    @SerializedName("article_num")
    private int articleNum;
    @SerializedName("product_num")
    private int productNum;
    @SerializedName("categories")
    private List<Category> categories;

    private List<ProductModel> products = new ArrayList<>();

    public static Designer parse(JSONObject jsonObject) {

        Gson gson = new Gson();
        // Builds a fresh Gson on each call; the JSON is parsed from the object's string form.
        Type type = new TypeToken<Designer>() {}.getType();
        return gson.fromJson(jsonObject.toString(), type);
    }

    public static List<Designer> parseList(JSONArray jsonArray) {

        Gson gson = new Gson();
        Type type = new TypeToken<List<Designer>>() {}.getType();
        return gson.fromJson(jsonArray.toString(), type);
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isFollowed() {
        return followed;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getConcept() {
        return concept;
    }

    public List<PictureModel> getRecommendImages() {
        return recommendImages;
    }

    public List<PictureModel> getIntroduceImages() {
        return introduceImages;
    }

    public String getDescription() {
        return description;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public int getProductNum() {
        return productNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public Designer() {
    }

    /**
     * Read order must mirror writeToParcel exactly: name, avatarUrl, brand, label, city, id,
     * followNum, concept, both image lists, followed, description, the two counts, categories,
     * then products.
     */
    protected Designer(Parcel in) {
        name = in.readString();
        avatarUrl = in.readString();
        brand = in.readString();
        label = in.readString();
        city = in.readString();
        id = in.readString();
        followNum = in.readInt();
        concept = in.readString();
        recommendImages = in.createTypedArrayList(PictureModel.CREATOR);
        introduceImages = in.createTypedArrayList(PictureModel.CREATOR);
        // The flag travels as one byte: 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        followed = in.readByte() != 0;
        description = in.readString();
        articleNum = in.readInt();
        productNum = in.readInt();
        categories = in.createTypedArrayList(Category.CREATOR);
        products = in.createTypedArrayList(ProductModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(avatarUrl);
        dest.writeString(brand);
        dest.writeString(label);
        dest.writeString(city);
        dest.writeString(id);
        dest.writeInt(followNum);
        dest.writeString(concept);
        dest.writeTypedList(recommendImages);
        dest.writeTypedList(introduceImages);
        dest.writeByte(followed ? (byte) 1 : (byte) 0);
        dest.writeString(description);
        dest.writeInt(articleNum);
        dest.writeInt(productNum);
        dest.writeTypedList(categories);
        dest.writeTypedList(products);
    }

    public static final Parcelable.Creator<Designer> CREATOR = new Parcelable
            .Creator<Designer>() {
        @Override
        public Designer createFromParcel(Parcel source) {
            return new Designer(source);
        }

        @Override
        public Designer[] newArray(int size) {
            return new Designer[size];
        }

    };

    @Override
    public boolean equals(Object o) {
        // A designer with a null or empty id equals nothing, not even itself. Two designers with
        // id "42" are equal whatever their other fields hold.
        return o instanceof Designer && id != null && !TextUtils.isEmpty(id) && id.equals(((Designer) o).getId());
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which agrees with equals because equal designers share a non-null
        // id.
        return id != null ? id.hashCode() : 0;
    }
}
