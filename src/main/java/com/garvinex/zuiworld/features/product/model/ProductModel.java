/*
 * Models one product as Gson decodes it from a server JSON object and as it passes between Android
 * components through a Parcel. The static parse, parseList and parseDiscoverList methods turn
 * org.json values back into text and run Gson over it, and parseDiscoverList also wraps each
 * product in a FeedItem. Most members are plain getters, while a few setters let callers change
 * like, mark, designer, id and comment-tip state after parsing. getLimitTips and getSaleState
 * derive display values from raw fields, and equality and hashing depend only on id. The Parcel
 * constructor and writeToParcel must handle every field in the same order.
 */
package com.garvinex.zuiworld.features.product.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.adapter.BooleanConverter;
import com.garvinex.zuiworld.common.utils.adapter.ImageAdapter;
import com.garvinex.zuiworld.common.utils.adapter.ImageListAdapter;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.discover.model.FeedItem;
import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductModel implements Parcelable {

    @SerializedName(value = "name") private String name;
    /**
     * The class has a no-arg constructor, so Gson keeps this initializer, and likeType stays -1
     * whenever like_type is absent from the JSON.
     */
    @SerializedName(value = "like_type") private int likeType = -1;
    @JsonAdapter(value = BooleanConverter.class)
    @SerializedName(value = "is_marked") private boolean marked;
    @SerializedName(value = "mark_user_num") private int markUserNum;
    @SerializedName(value = "comment_num") private int commentNum;
    @JsonAdapter(value = ImageListAdapter.class)
    @SerializedName(value = "images") private List<PictureModel> images;
    @SerializedName(value = "id") private String id;
    @SerializedName(value = "desc") private String description;
    @SerializedName(value = "designer") private Designer designer;
    @SerializedName(value = "unlike_user_num") private int unlikeNum;
    @SerializedName(value = "like_user_num") private int likeNum;
    @SerializedName(value = "digest") private String digest;
    @JsonAdapter(value = ImageListAdapter.class)
    @SerializedName(value = "cover_images") private List<PictureModel> coverImages;
    @SerializedName(value = "refer_articles") private List<DailyModel> referArticles;
    @SerializedName(value = "shop_urls") private List<ShopInfo> shopUrls;
    @SerializedName(value = "price") private double price;
    @SerializedName(value = "brief") private String brief;
    /**
     * This starts as an empty list, so getReferProducts does not return null when refer_products
     * is missing from the JSON. An explicit JSON null can still replace it with null, and a null
     * list stays null after a Parcel round trip.
     */
    @SerializedName(value = "refer_products") private List<ProductModel> referProducts = new ArrayList<>();
    @SerializedName(value = "comments") private List<Comment> comments;
    @SerializedName(value = "recommend_comments") private List<Comment> recommendComments;
    @SerializedName(value = "publish_at") private long publishAt;
    @SerializedName(value = "desc_types") private List<ProductDescType> descTypes;
    @SerializedName(value = "detail_url") private String detailUrl;
    @SerializedName(value = "stock_num") private int stockNum;
    @SerializedName(value = "is_on_sale") @JsonAdapter(value = BooleanConverter.class) private boolean onSale;
    @SerializedName(value = "logistics_infos") private List<LogisticsInfo> logisticsInfos;
    @SerializedName(value = "default_sku") private Sku defaultSku;
    @SerializedName(value = "skus") private List<Sku> skus;
    @SerializedName(value = "faq_url") private String faqUrl;
    @SerializedName(value = "parameter_names") private SpecOption parameterNames;
    @SerializedName(value = "is_foreign") @JsonAdapter(value = BooleanConverter.class) private boolean foreign;
    @SerializedName(value = "web_url") private String webUrl;
    @SerializedName(value = "new_comments") private List<Comment> newComments;
    @SerializedName(value = "has_evaluation") @JsonAdapter(value = BooleanConverter.class) private boolean hasEvaluation;
    @SerializedName(value = "parameters") private ProductParameters parameters;

    @SerializedName(value = "is_limit_sell") @JsonAdapter(value = BooleanConverter.class) private boolean limitSell;
    @SerializedName(value = "limit_remaining_num") private int limitRemainingNum;
    @SerializedName(value = "limit_end_tips") private String limitEndTips;
    @SerializedName(value = "limit_num") private int limitNum;

    @SerializedName(value = "is_show_activity_tag") @JsonAdapter(value = BooleanConverter.class) private boolean showActivityTag;
    @SerializedName(value = "activity_tag_img_url") private String activityTagImgUrl;
    @SerializedName(value = "is_show_sku_count") @JsonAdapter(value = BooleanConverter.class) private boolean showSkuCount;
    @SerializedName(value = "sale_state") private String saleState;
    @SerializedName(value = "has_want_buy") @JsonAdapter(value = BooleanConverter.class) private boolean hasWantBuy;
    @SerializedName(value = "want_buy_phone_number") private String wantBuyPhone;
    @SerializedName(value = "wx_model") private WxModel wxModel;
    @SerializedName(value = "want_buy_count") private int wantBuyCount;
    @SerializedName(value = "supplier") private Supplier supplier;
    @SerializedName(value = "short_des") private String shortDes;
    @SerializedName(value = "cover_image") @JsonAdapter(value = ImageAdapter.class) private PictureModel coverImage;
    @SerializedName(value = "booking_explain_image") @JsonAdapter(value = ImageAdapter.class) private PictureModel bookingExplainImage;
    @SerializedName(value = "booking") private List<GroupBuying> booking;
    @SerializedName(value = "is_comment_disabled") @JsonAdapter(value = BooleanConverter.class) private boolean commentDisabled;

    private boolean showCommentTips = false;

    public ProductModel() {
    }

    public int getLikeType() {
        return likeType;
    }

    /**
     * Constant names must match the upper-cased sale_state string exactly, because getSaleState
     * resolves it with valueOf.
     */
    public enum SaleState {
        SHOU_QING, //售罄
        XIA_JIA, //下架
        ON_SALE //在售
    }

    public String getName() {
        return name;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public List<PictureModel> getCoverImages() {
        return coverImages;
    }

    public List<DailyModel> getReferArticles() {
        return referArticles;
    }

    /**
     * Creates a new Gson on each call and decodes the object's text form; the TypeToken here
     * resolves to the plain ProductModel class. Fields that are missing from the JSON keep their
     * Java defaults or field initializers.
     */
    public static ProductModel parse(JSONObject response) {
        Gson gson = new Gson();
        Type type = new TypeToken<ProductModel>() {
        }.getType();
        ProductModel model = gson.fromJson(response.toString(), type);
        return model;
    }

    /**
     * The anonymous TypeToken subclass captures the generic type List<ProductModel>, so Gson
     * builds ProductModel elements rather than maps. An empty array yields an empty list.
     */
    public static List<ProductModel> parseList(JSONArray jsonArray) {
        Gson gson = new Gson();

        Type type = new TypeToken<List<ProductModel>>() {
        }.getType();

        List<ProductModel> models = gson.fromJson(jsonArray.toString(), type);

        return models;
    }

    /**
     * Each parsed product becomes one FeedItem built with the constant 0, in array order, so an
     * empty array gives an empty feed list.
     */
    public static List<FeedItem> parseDiscoverList(JSONArray jsonArray) {
        List<ProductModel> productModels = parseList(jsonArray);
        List<FeedItem> feedItems = new ArrayList<>();
        for (ProductModel model : productModels) {
            feedItems.add(new FeedItem(model, 0));
        }
        return feedItems;
    }

    public boolean isLimitSell() {
        return limitSell;
    }

    public boolean isMarked() {
        return marked;
    }

    public List<PictureModel> getImages() {
        return images;
    }

    public String getId() {
        return id;
    }

    public boolean isShowActivityTag() {
        return showActivityTag;
    }

    public String getActivityTagImgUrl() {
        return activityTagImgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public Designer getDesigner() {
        return designer;
    }

    public List<ProductDescType> getDescTypes() {
        return descTypes;
    }

    public List<Comment> getNewComments() {
        return newComments;
    }

    public ProductParameters getParameters() {
        return parameters;
    }

    public String getShortDes() {
        return shortDes;
    }

    public boolean hasEvaluation() {
        return hasEvaluation;
    }

    public boolean isShowSkuCount() {
        return showSkuCount;
    }

    public PictureModel getBookingExplainImage() {
        return bookingExplainImage;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    /**
     * Picks one of three purchase-limit strings and formats each with limitRemainingNum turned
     * into text by + "". If limitRemainingNum equals limitNum (for example 3 and 3), the
     * full-limit string is used. Otherwise, more than 5 remaining (for example 7 of 10) uses the
     * remaining-count string, and 5 or fewer (for example 4 of 10) uses the only-remaining string.
     */
    public String getLimitTips(Context context) {
        String limitTips = null;
        if (limitRemainingNum == limitNum) {
            limitTips = context.getString(R.string.all_could_buy_limit_number, limitRemainingNum + "");
        } else {
            // The test is strict: exactly 5 remaining falls to the only-remaining branch.
            if (limitRemainingNum > 5) {
                limitTips = context.getString(R.string.all_could_buy_limit_remain_number, limitRemainingNum + "");
            } else {
                limitTips = context.getString(R.string.all_could_buy_only_remain_number, limitRemainingNum + "");
            }
        }
        return limitTips;
    }

    public void setUnlikeNum(int unlikeNum) {
        this.unlikeNum = unlikeNum;
    }

    public void setDesigner(Designer designer) {
        this.designer = designer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShowCommentTips(boolean showCommentTips) {
        this.showCommentTips = showCommentTips;
    }

    /**
     * The value is resolved again on each call and is not cached. saleState must be non-null, or
     * toUpperCase throws NullPointerException. After upper-casing it must equal a constant name,
     * or valueOf throws IllegalArgumentException; for example, "on_sale" becomes "ON_SALE" and
     * resolves to ON_SALE.
     */
    public SaleState getSaleState() {
        SaleState state = SaleState.valueOf(saleState.toUpperCase());
        return state;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public boolean hasWantBuy() {
        return hasWantBuy;
    }

    public String getWantBuyPhone() {
        return wantBuyPhone;
    }

    public WxModel getWxModel() {
        return wxModel;
    }

    public List<ProductModel> getReferProducts() {
        return referProducts;
    }

    public List<GroupBuying> getBooking() {
        return booking;
    }

    public SpecOption getParameterNames() {
        return parameterNames;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getStockNum() {
        return stockNum;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public List<LogisticsInfo> getLogisticsInfos() {
        return logisticsInfos;
    }

    public List<Comment> getRecommendComments() {
        return recommendComments;
    }

    public Sku getDefaultSku() {
        return defaultSku;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public long getPublishAt() {
        return publishAt;
    }

    public String getBrief() {
        return brief;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public double getPrice() {
        return price;
    }

    public List<ShopInfo> getShopUrls() {
        return shopUrls;
    }

    public String getDigest() {
        return digest;
    }

    public int getUnlikeNum() {
        return unlikeNum;
    }

    /**
     * Returns likeNum, which Gson fills from like_user_num and setLikeNum overwrites.
     */
    public int getLikeUserNum() {
        return likeNum;
    }

    public boolean isShowCommentTips() {
        return showCommentTips;
    }

    public PictureModel getCoverImage() {
        return coverImage;
    }

    public boolean isCommentDisabled() {
        return commentDisabled;
    }

    /**
     * Returns 0 because the parceled content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two models are equal only when this model's id is non-null and non-empty and equals the
     * other model's getId(). A model with a null or empty id is unequal to every object. All other
     * fields are ignored, so two copies of one product with different like counts still compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ProductModel) {
            return (id != null && !TextUtils.isEmpty(id) && id.equals(((ProductModel) o).getId()));
        }
        return false;
    }

    /**
     * Models that are equal share a non-null id and therefore the same hash; a null id hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Prints only some of the fields, and several labels differ from the field names: price
     * appears as referencePrice and stockNum as stokeNum. Lists and nested objects print through
     * their own toString, so referProducts expands each referenced product in turn.
     */
    @Override
    public String toString() {
        return "ProductModel{" +
                "name='" + name + '\'' +
                ", isMarked=" + marked +
                ", markUserNum=" + markUserNum +
                ", commentNum=" + commentNum +
                ", images=" + images +
                ", id='" + id + '\'' +
                ", desc='" + description + '\'' +
                ", designer=" + designer +
                ", unLikeNum=" + unlikeNum +
                ", likeNum=" + likeNum +
                ", digestString='" + digest + '\'' +
                ", coverImages=" + coverImages +
                ", referDailyArticles=" + referArticles +
                ", shopModels=" + shopUrls +
                ", referencePrice=" + price +
                ", brief='" + brief + '\'' +
                ", referProducts=" + referProducts +
                ", commentModels=" + comments +
                ", publishAt=" + publishAt +
                ", mDescTypeList=" + descTypes +
                ", detailUrl='" + detailUrl + '\'' +
                ", stokeNum=" + stockNum +
                ", isOnSale=" + onSale +
                ", logisticsInfoModelList=" + logisticsInfos +
                ", defaultSku=" + defaultSku +
                ", skuModelList=" + skus +
                ", faqUrl='" + faqUrl + '\'' +
                ", productParam=" + parameterNames +
                ", isForeign=" + foreign +
                ", mNewComments=" + newComments +
                ", mHasEvaluation=" + hasEvaluation +
                ", isShowCommentTips=" + showCommentTips +
                ", likeType=" + likeType +
                '}';
    }

    /**
     * Reads the fields strictly by position, in the order writeToParcel writes them. Booleans come
     * back from single bytes, where any non-zero value means true. Lists are rebuilt through each
     * element type's CREATOR, and single nested objects through readParcelable with that class's
     * loader. Adding, removing or reordering a field here without the same change in writeToParcel
     * shifts every later read.
     */
    protected ProductModel(Parcel in) {
        name = in.readString();
        marked = in.readByte() != 0;
        markUserNum = in.readInt();
        commentNum = in.readInt();
        images = in.createTypedArrayList(PictureModel.CREATOR);
        id = in.readString();
        description = in.readString();
        designer = in.readParcelable(Designer.class.getClassLoader());
        unlikeNum = in.readInt();
        likeNum = in.readInt();
        digest = in.readString();
        coverImages = in.createTypedArrayList(PictureModel.CREATOR);
        referArticles = in.createTypedArrayList(DailyModel.CREATOR);
        shopUrls = in.createTypedArrayList(ShopInfo.CREATOR);
        price = in.readDouble();
        brief = in.readString();
        // Referenced products are read with this class's own CREATOR, so nested products are
        // rebuilt recursively with the same layout.
        referProducts = in.createTypedArrayList(ProductModel.CREATOR);
        comments = in.createTypedArrayList(Comment.CREATOR);
        recommendComments = in.createTypedArrayList(Comment.CREATOR);
        publishAt = in.readLong();
        descTypes = in.createTypedArrayList(ProductDescType.CREATOR);
        detailUrl = in.readString();
        stockNum = in.readInt();
        onSale = in.readByte() != 0;
        logisticsInfos = in.createTypedArrayList(LogisticsInfo.CREATOR);
        defaultSku = in.readParcelable(Sku.class.getClassLoader());
        skus = in.createTypedArrayList(Sku.CREATOR);
        faqUrl = in.readString();
        parameterNames = in.readParcelable(SpecOption.class.getClassLoader());
        foreign = in.readByte() != 0;
        webUrl = in.readString();
        newComments = in.createTypedArrayList(Comment.CREATOR);
        hasEvaluation = in.readByte() != 0;
        parameters = in.readParcelable(ProductParameters.class.getClassLoader());
        limitSell = in.readByte() != 0;
        limitRemainingNum = in.readInt();
        limitEndTips = in.readString();
        limitNum = in.readInt();
        showActivityTag = in.readByte() != 0;
        activityTagImgUrl = in.readString();
        showSkuCount = in.readByte() != 0;
        saleState = in.readString();
        hasWantBuy = in.readByte() != 0;
        wantBuyPhone = in.readString();
        wxModel = in.readParcelable(WxModel.class.getClassLoader());
        wantBuyCount = in.readInt();
        supplier = in.readParcelable(Supplier.class.getClassLoader());
        shortDes = in.readString();
        coverImage = in.readParcelable(PictureModel.class.getClassLoader());
        bookingExplainImage = in.readParcelable(PictureModel.class.getClassLoader());
        booking = in.createTypedArrayList(GroupBuying.CREATOR);
        // These last three values (comment-tip flag, likeType and the comment-disabled flag) must
        // stay last here for as long as writeToParcel ends with them.
        showCommentTips = in.readByte() != 0;
        likeType = in.readInt();
        commentDisabled = in.readByte() != 0;
    }

    /**
     * Android's Parcel machinery looks up this static field to rebuild ProductModel.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of the requested size.
     */
    public static final Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel in) {
            return new ProductModel(in);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };

    /**
     * Writes each field in the order the Parcel constructor reads it. Booleans are written as one
     * byte, 1 for true and 0 for false. Lists go through writeTypedList, which also records a null
     * list so that it reads back as null. Single nested objects go through writeParcelable, which
     * passes the flags on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (marked ? 1 : 0));
        dest.writeInt(markUserNum);
        dest.writeInt(commentNum);
        dest.writeTypedList(images);
        dest.writeString(id);
        dest.writeString(description);
        dest.writeParcelable(designer, flags);
        dest.writeInt(unlikeNum);
        dest.writeInt(likeNum);
        dest.writeString(digest);
        dest.writeTypedList(coverImages);
        dest.writeTypedList(referArticles);
        dest.writeTypedList(shopUrls);
        dest.writeDouble(price);
        dest.writeString(brief);
        dest.writeTypedList(referProducts);
        dest.writeTypedList(comments);
        dest.writeTypedList(recommendComments);
        dest.writeLong(publishAt);
        dest.writeTypedList(descTypes);
        dest.writeString(detailUrl);
        dest.writeInt(stockNum);
        dest.writeByte((byte) (onSale ? 1 : 0));
        dest.writeTypedList(logisticsInfos);
        dest.writeParcelable(defaultSku, flags);
        dest.writeTypedList(skus);
        dest.writeString(faqUrl);
        dest.writeParcelable(parameterNames, flags);
        dest.writeByte((byte) (foreign ? 1 : 0));
        dest.writeString(webUrl);
        dest.writeTypedList(newComments);
        dest.writeByte((byte) (hasEvaluation ? 1 : 0));
        dest.writeParcelable(parameters, flags);
        dest.writeByte((byte) (limitSell ? 1 : 0));
        dest.writeInt(limitRemainingNum);
        dest.writeString(limitEndTips);
        dest.writeInt(limitNum);
        dest.writeByte((byte) (showActivityTag ? 1 : 0));
        dest.writeString(activityTagImgUrl);
        dest.writeByte((byte) (showSkuCount ? 1 : 0));
        dest.writeString(saleState);
        dest.writeByte((byte) (hasWantBuy ? 1 : 0));
        dest.writeString(wantBuyPhone);
        dest.writeParcelable(wxModel, flags);
        dest.writeInt(wantBuyCount);
        dest.writeParcelable(supplier, flags);
        dest.writeString(shortDes);
        dest.writeParcelable(coverImage, flags);
        dest.writeParcelable(bookingExplainImage, flags);
        dest.writeTypedList(booking);
        dest.writeByte((byte) (showCommentTips ? 1 : 0));
        dest.writeInt(likeType);
        dest.writeByte((byte) (commentDisabled ? 1 : 0));
    }
}
