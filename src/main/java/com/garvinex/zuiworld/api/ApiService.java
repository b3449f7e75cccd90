/*
 * Declares the app's HTTP API as a Retrofit interface, one method per endpoint. Calling a method
 * only builds the request: nothing is sent until the returned RxJava Observable is subscribed, and
 * each subscription sends a fresh call. Every response is typed as an org.json JSONObject, so the
 * Retrofit instance that creates this interface needs a call adapter for rx.Observable and a
 * converter that produces JSONObject. Most paths are relative and resolve against the base URL,
 * but two start with a slash and one is absolute. Reads and several state changes use GET with
 * path and query values, while every POST sends a form-encoded body built from its @Field
 * parameters.
 */
package com.garvinex.zuiworld.api;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit implements this interface at runtime through its create method, and the methods keep no
 * state. User identity reaches the server only where a path or field carries it explicitly, such
 * as user_id or a user id in the path.
 */
public interface ApiService {
    /**
     * NoNetworkShowCache is a custom, non-standard header sent with the value true, and it has an
     * effect only if some part of the HTTP stack reads it. The leading slash makes Retrofit
     * resolve the path from the host root, dropping any path segments of the base URL. Primitive
     * query values are sent as text, so 0 and false become timestamp=0&is_refresh=false.
     */
    @Headers("NoNetworkShowCache: true")
    @GET("/api/v1/products/daily/")
    Observable<JSONObject> getDailyProducts(@Query("timestamp") long timestamp, @Query("is_refresh") boolean isRefresh);

    /**
     * Retrofit URL-encodes path values, so an id containing a slash is sent as %2F and does not
     * add a path segment. A null id makes Retrofit throw IllegalArgumentException when the request
     * is created. page and page_size are primitives, so they are always sent.
     */
    @GET("api/v1/products/category/{id}")
    Observable<JSONObject> getCategoryProducts(@Path("id") String id, @Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/article/{id}/")
    Observable<JSONObject> getArticle(@Path("id") int articleId);

    @GET("api/v1/articles/designer/{id}/")
    Observable<JSONObject> getDesignerArticles(@Path("id") String id, @Query("page") int page, @Query("page_size") int page_size, @Query("user_id") long user_id);

    @GET("api/v1/designer/{id}/")
    Observable<JSONObject> getDesigner(@Path("id") String id);

    @GET("api/v1/shops/designer/{id}/")
    Observable<JSONObject> getDesignerShops(@Path("id") String id);

    @GET("api/v1/products/designer/{id}/")
    Observable<JSONObject> getDesignerProducts(@Path("id") String id, @Query("page") int page, @Query("page_size") int page_size, @Query("user_id") long user_id);

    @GET("api/v1/product/{id}/")
    Observable<JSONObject> getProduct(@Path("id") String id, @Query("is_group_booking") int is_group_booking);

    /**
     * This records a purchase interest over GET, so phone_num goes in the query string, and every
     * subscription repeats the request.
     */
    @GET("api/v1/product/wantbuy/{product_id}")
    Observable<JSONObject> submitWantBuy(@Path("product_id") String product_id, @Query("phone_num") String phone_num);

    /**
     * Deletes, defaults, cancels and receipt confirmations here and below go over GET. Because
     * each subscription sends a new request, subscribe once per user action so a delete or cancel
     * is not repeated.
     */
    @GET("api/v1/ecommerce/address/{id}/delete/")
    Observable<JSONObject> deleteAddress(@Path("id") String id);

    @GET("api/v1/ecommerce/address/{id}/default/")
    Observable<JSONObject> setDefaultAddress(@Path("id") String id);

    @GET("api/v1/ecommerce/order/{id}/")
    Observable<JSONObject> getOrder(@Path("id") String id);

    @GET("api/v1/ecommerce/order/{id}/receiveconfirm/")
    Observable<JSONObject> confirmOrderReceipt(@Path("id") String id);

    @GET("api/v1/ecommerce/order/{id}/cancel/")
    Observable<JSONObject> cancelOrder(@Path("id") String id);

    @GET("api/v1/ecommerce/order/{id}/logistics/")
    Observable<JSONObject> getOrderLogistics(@Path("id") String id);

    @GET("api/v1/ecommerce/order/{id}/delete/")
    Observable<JSONObject> deleteOrder(@Path("id") String id);

    /**
     * Four methods post to this same endpoint and differ only in their form fields: article,
     * order, reply and product comments. parent_comment_id is a primitive, so it is always sent,
     * whereas a null String field is dropped from the form body.
     */
    @FormUrlEncoded
    @POST("api/v1/comment/add/")
    Observable<JSONObject> addArticleComment(@Field("article_id") long article_id, @Field("content") String content, @Field("parent_comment_id") long parent_comment_id);

    /**
     * images travels as a single form value, so the caller must combine several images into one
     * string before the call.
     */
    @FormUrlEncoded
    @POST("api/v1/comment/add/")
    Observable<JSONObject> addOrderComment(@Field("order_sku_id") int order_sku_id, @Field("order_no") String order_no, @Field("content") String content, @Field("images") String images);

    @FormUrlEncoded
    @POST("api/v1/comment/add/")
    Observable<JSONObject> addReplyComment(@Field("content") String content, @Field("parent_comment_id") long parent_comment_id);

    @FormUrlEncoded
    @POST("api/v1/comment/add/")
    Observable<JSONObject> addProductComment(@Field("product_id") String product_id, @Field("content") String content, @Field("parent_comment_id") long parent_comment_id);

    @FormUrlEncoded
    @POST("api/v1/designer/{id}/follow/")
    Observable<JSONObject> followDesigner(@Path("id") String id, @Field("user_id") long user_id);

    @FormUrlEncoded
    @POST("api/v1/designer/{id}/follow/cancel/")
    Observable<JSONObject> unfollowDesigner(@Path("id") String id, @Field("user_id") long user_id);

    /**
     * platform fills the path segment, so a value of abc posts to api/v1/user/signin/abc/.
     * expires_in is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("api/v1/user/signin/{platform}/")
    Observable<JSONObject> signInWithPlatform(@Path("platform") String platform, @Field("uid") String uid, @Field("access_token") String access_token, @Field("expires_in") long expires_in);

    /**
     * This URL is absolute, so Retrofit ignores the base URL and calls that host directly. All
     * four values go in the query string, and any null one is omitted.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<JSONObject> getWeixinAccessToken(@Query("appid") String appid, @Query("secret") String secret ,@Query("code") String code ,@Query("grant_type") String grant_type);

    @GET("api/v1/user/syn/")
    Observable<JSONObject> syncUser();

    @GET("api/v1/common/qiniu/upload/token/")
    Observable<JSONObject> getQiniuUploadToken();

    /**
     * Every profile attribute is a String field, and Retrofit leaves a field out of the body when
     * its value is null. Passing null for email therefore omits it, while an empty string sends
     * email= with no value.
     */
    @FormUrlEncoded
    @POST("api/v1/user/{id}/edit/")
    Observable<JSONObject> editUserProfile(@Path("id") long id, @Field("avatar_url") String avatar_url, @Field("username") String username, @Field("gender") String gender, @Field("phone") String phone, @Field("email") String email, @Field("constellation") String constellation, @Field("simple_age") String simple_age);

    @GET("api/v1/user/{id}/")
    Observable<JSONObject> getUser(@Path("id") long id);

    @FormUrlEncoded
    @POST("api/v1/user/phone/bind/")
    Observable<JSONObject> bindPhone(@Field("phone") String phone, @Field("verify_code") String verify_code);

    @FormUrlEncoded
    @POST("api/v1/user/phone/check/bind/")
    Observable<JSONObject> checkPhoneBind(@Field("phone") String phone);

    @GET("api/v1/product/categories/")
    Observable<JSONObject> getProductCategories();

    @GET("api/v1/designer/categories/")
    Observable<JSONObject> getDesignerCategories();

    @GET("api/v1/designers/category/{id}")
    Observable<JSONObject> getCategoryDesigners(@Path("id") String id, @Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/designers/recommend/")
    Observable<JSONObject> getRecommendedDesigners(@Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/designers/mostfavor/")
    Observable<JSONObject> getMostFavoredDesigners(@Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/designers/followuser/{id}/")
    Observable<JSONObject> getFollowedDesigners(@Path("id") long id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * The interface does no range checking, so a sku_count of zero or below reaches the server
     * unchanged.
     */
    @FormUrlEncoded
    @POST("api/v1/ecommerce/shopping/cart/{user_id}/add/")
    Observable<JSONObject> addToShoppingCart(@Path("user_id") long user_id, @Field("sku_id") int sku_id, @Field("sku_count") int sku_count);

    /**
     * sku_data carries the whole cart edit as one pre-built string, and the caller is responsible
     * for its content and format.
     */
    @FormUrlEncoded
    @POST("api/v1/ecommerce/shopping/cart/{user_id}/edit/")
    Observable<JSONObject> editShoppingCart(@Path("user_id") long user_id, @Field("sku_data") String sku_data);

    @GET("api/v1/ecommerce/shopping/cart/{user_id}/")
    Observable<JSONObject> getShoppingCart(@Path("user_id") long user_id);

    @GET("api/v1/product/{id}/like/")
    Observable<JSONObject> likeProduct(@Path("id") String id);

    @GET("api/v1/product/{id}/unlike/")
    Observable<JSONObject> unlikeProduct(@Path("id") String id);

    @GET("api/v1/products/followdesigner/")
    Observable<JSONObject> getFollowedDesignerProducts(@Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/products/likeuser/{id}/")
    Observable<JSONObject> getLikedProductsByUser(@Path("id") long id, @Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/products/markuser/{id}/")
    Observable<JSONObject> getMarkedProductsByUser(@Path("id") long id, @Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/product/{id}/mark/")
    Observable<JSONObject> markProduct(@Path("id") String id);

    @GET("api/v1/product/{id}/mark/cancel/")
    Observable<JSONObject> unmarkProduct(@Path("id") String id);

    @GET("api/v1/ecommerce/orders/")
    Observable<JSONObject> getOrders(@Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/articles/likeuser/{id}/")
    Observable<JSONObject> getLikedArticlesByUser(@Path("id") long id, @Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/articles/favoruser/{id}/")
    Observable<JSONObject> getFavoredArticlesByUser(@Path("id") long id, @Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/article/{id}/like/")
    Observable<JSONObject> likeArticle(@Path("id") int id);

    @GET("api/v1/article/{id}/like/cancel/")
    Observable<JSONObject> unlikeArticle(@Path("id") int id);

    @GET("api/v1/article/{id}/favor/")
    Observable<JSONObject> favorArticle(@Path("id") int id);

    @GET("api/v1/article/{id}/favor/cancel/")
    Observable<JSONObject> unfavorArticle(@Path("id") int id);

    @GET("api/v1/ad/product/daily/")
    Observable<JSONObject> getDailyProductAds();

    /**
     * This path also starts with a slash, so it resolves from the host root. A null position or
     * channel is left out of the query string.
     */
    @GET("/promotion/v2/")
    Observable<JSONObject> getPromotion(@Query("position") String position, @Query("channel") String channel);

    /**
     * Annotation order does not matter to Retrofit, so this call carries the same custom header as
     * the daily products call. is_new_user is sent as true or false.
     */
    @GET("api/v2/articles/daily/simple/")
    @Headers("NoNetworkShowCache: true")
    Observable<JSONObject> getDailySimpleArticles(@Query("page") int page, @Query("is_new_user") boolean is_new_user, @Query("page_size") int page_size, @Query("user_id") long user_id);

    @GET("api/v1/hotfix/")
    Observable<JSONObject> getHotfix(@Query("version_code") int version_code);

    @GET("api/v1/sale/activity/{activity_id}/")
    Observable<JSONObject> getSaleActivity(@Path("activity_id") int activity_id);

    @GET("api/v1/sale/activity/tab/{tab_id}/")
    Observable<JSONObject> getSaleActivityTab(@Path("tab_id") int tab_id);

    @GET("api/v1/sale/activity/tabs/")
    Observable<JSONObject> getSaleActivityTabs();

    @GET("api/v1/sale/activitys/last/")
    Observable<JSONObject> getLastSaleActivity();

    @GET("api/v1/sale/bookings/")
    Observable<JSONObject> getSaleBookings(@Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/sale/activitys/")
    Observable<JSONObject> getSaleActivities(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * This and the next two methods fetch product comments from separate all, common and
     * evaluation lists, and all three page the same way.
     */
    @GET("api/v2/comments/product/{product_id}/all/")
    Observable<JSONObject> getAllProductComments(@Path("product_id") String product_id, @Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v2/comments/product/{product_id}/common/")
    Observable<JSONObject> getProductCommonComments(@Path("product_id") String product_id, @Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v2/comments/product/{product_id}/evaluation/")
    Observable<JSONObject> getProductEvaluationComments(@Path("product_id") String product_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * This and the article comment calls below page through the same product or article in
     * different endpoint versions. Pick one version and use it consistently, since the response
     * shapes may differ.
     */
    @GET("api/v1/comments/product/{id}/")
    Observable<JSONObject> getProductComments(@Path("id") String id, @Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/comment/{id}/delete/")
    Observable<JSONObject> deleteComment(@Path("id") int id);

    @GET("api/v1/comment/{id}/report/")
    Observable<JSONObject> reportComment(@Path("id") int id);

    @GET("api/v1/comments/article/{id}/")
    Observable<JSONObject> getArticleComments(@Path("id") int id, @Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v2/comments/article/{id}/")
    Observable<JSONObject> getArticleCommentsV2(@Path("id") int id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * Pages through what sits beneath one comment, identified by its numeric id.
     */
    @GET("api/v2/comment/{id}/bottom/")
    Observable<JSONObject> getCommentBottom(@Path("id") int id, @Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/messages/")
    Observable<JSONObject> getMessages(@Query("page") int page, @Query("page_size") int page_size);

    @GET("api/v1/messages/unread/count/")
    Observable<JSONObject> getUnreadMessageCount();

    /**
     * A null key is dropped from the query, so the request then goes out with no key parameter at
     * all.
     */
    @GET("api/v1/common/keyvalue/")
    Observable<JSONObject> getKeyValue(@Query("key") String key);

    /**
     * Sends a verification code to the phone, and the code is then submitted with the same phone
     * either to the check call below or to bindPhone.
     */
    @FormUrlEncoded
    @POST("api/v1/user/phone/verifycode/send/")
    Observable<JSONObject> sendPhoneVerifyCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/v1/user/phone/verifycode/check/")
    Observable<JSONObject> checkPhoneVerifyCode(@Field("phone") String phone, @Field("verify_code") String verify_code);

    @GET("api/v1/ecommerce/addresses/")
    Observable<JSONObject> getAddresses();

    @FormUrlEncoded
    @POST("api/v1/ecommerce/address/add/")
    Observable<JSONObject> addAddress(@Field("username") String username, @Field("id_card") String id_card, @Field("phone") String phone, @Field("province") String province, @Field("city") String city, @Field("region") String region, @Field("detail") String detail);

    @FormUrlEncoded
    @POST("api/v1/ecommerce/address/{address_id}/edit/")
    Observable<JSONObject> editAddress(@Path("address_id") String address_id, @Field("username") String username, @Field("id_card") String id_card, @Field("phone") String phone, @Field("province") String province, @Field("city") String city, @Field("region") String region, @Field("detail") String detail);

    /**
     * all_coast is a double that goes out in Java's string form, so 99.5 becomes all_coast=99.5,
     * while 10000000.0 becomes 1.0E7. shop_data is a single pre-built string, as in
     * confirmOrderInfo.
     */
    @FormUrlEncoded
    @POST("api/v2/ecommerce/order/add/")
    Observable<JSONObject> addOrder(@Field("address_id") String address_id, @Field("pay_method") String pay_method, @Field("all_coast") double all_coast, @Field("shop_data") String shop_data);

    /**
     * shop_data is sent unchanged as one form value. The caller builds it, and this interface adds
     * no structure.
     */
    @FormUrlEncoded
    @POST("api/v2/ecommerce/order/confirminfo/")
    Observable<JSONObject> confirmOrderInfo(@Field("shop_data") String shop_data);

    /**
     * Marks several products in one request, with products holding all of them in a single form
     * value.
     */
    @FormUrlEncoded
    @POST("api/v1/product/mark/muilti/")
    Observable<JSONObject> markProductsBatch(@Field("products") String products);
}
